/*
 * Retrofit interface for the Last.fm web service; each call returns an RxJava Observable of the
 * reply parsed into ArtistResponse.
 */
package offline.music.free.music.downloader.iplay.songs.lastfm;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import offline.music.free.music.downloader.iplay.songs.lastfm.model.ArtistResponse;

/**
 * LastFm api
 * {@link ArtistResponse}
 * */

public interface LastFmApi {

    /**
     * LastFmClient passes this through HostConfig.rebase rather than using it directly as the base
     * URL.
     */
    String BASE_API = "http://ws.audioscrobbler.com/";

    /**
     * Queries the 2.0 endpoint for artist information.
     *
     * @return getArtistInfo
     */
    @GET("2.0")
    Observable<ArtistResponse> getArtistInfo(@Query("method") String method, @Query("api_key") String apiKey, @Query("artist") String artist, @Query("format") String format);

}
