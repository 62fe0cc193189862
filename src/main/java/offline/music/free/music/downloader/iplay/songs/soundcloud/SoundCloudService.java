/*
 * Declares the SoundCloud endpoints as Retrofit methods that return RxJava Observables: keyword
 * search over tracks and over playlists, a single playlist, and a playlist's tracks. Every call is
 * paged by limit and offset and sends the client_id fixed in the path template plus a
 * linked_partitioning flag. Retrofit appends the query parameters after the ones already in the
 * template.
 */
package offline.music.free.music.downloader.iplay.songs.soundcloud;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import offline.music.free.music.downloader.iplay.songs.data.SoundCloudCollection;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudPlayList;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.TrackCollection;

public interface SoundCloudService {

    /**
     * The leading slash makes Retrofit resolve each path against the host root of the base URL,
     * which drops any path segment the base URL carries. The result maps into TrackCollection,
     * whose next_href tells whether another page exists.
     */
    @GET("/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackCollection> searchTracks(@Query("linked_partitioning") int isLinkedPartitioning,
                                      @Query("q") String q,
                                      @Query("limit") int limit,
                                      @Query("offset") int offset);

    @GET("/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudCollection> searchPlaylists(@Query("linked_partitioning") int isLinkedPartitioning,
                                              @Query("q") String q,
                                              @Query("limit") int limit,
                                              @Query("offset") int offset);


    @GET("/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudPlayList> getPlaylist(@Path("playlistId") String playlistId,
                                        @Query("linked_partitioning") int isLinkedPartitioning,
                                        @Query("limit") int limit,
                                        @Query("offset") int offset);

    @GET("/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackCollection> getPlaylistTracks(@Path("playlistId") String playlistId,
                                           @Query("linked_partitioning") int isLinkedPartitioning,
                                           @Query("limit") int limit,
                                           @Query("offset") int offset);

}
