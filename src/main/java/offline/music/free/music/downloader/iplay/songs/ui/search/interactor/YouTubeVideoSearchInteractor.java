/*
 * Runs a keyword video search against YouTube search.list, 50 results per page, keeping the
 * keyword in data and the paging position in pageToken. search either restarts with a new keyword
 * or continues, then calls loadSongs, which fetches one page, appends the plain videos to items
 * and returns them with native ads inserted by AdUtils. The request is built once in the
 * constructor, runs on the io scheduler and delivers on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.util.Log;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.ads.AdUtils;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetch {@link YouTubeVideo} by keyword from youtube
 */
public class YouTubeVideoSearchInteractor extends BaseInteractor<String, YouTubeVideo> implements ListLoader<YouTubeVideo> {
    /**
     * Empty string means the first page; null means the last response had no next page.
     */
    private String pageToken;
    private String playListId;
    private YouTube youTube;
    /**
     * One request object, reused and updated in place by every loadSongs call.
     */
    private YouTube.Search.List searchRequest;

    YouTubeVideoSearchInteractor(String data) {
        super(data);
        pageToken = "";
        youTube = YouTubeHelper.buildService();
        initSearch();
    }

    private void initSearch() {
        try {
            searchRequest = youTube.search().list("id,snippet");
            searchRequest.setType("video");
            searchRequest.setMaxResults(50L);
            // Limits the response to these fields; nextPageToken must stay in the list, or every
            // page would look like the last one.
            searchRequest.setFields("items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/channelTitle,snippet/thumbnails/maxres/url,snippet/thumbnails/high/url,snippet/thumbnails/standard/url),nextPageToken,pageInfo,prevPageToken");
            // The key is read from AppConfig only once, when the request is built.
            searchRequest.setKey(AppConfig.getYoutubeApiKey());
        } catch (IOException e) {
            // On failure searchRequest stays null and only a debug log records it.
            Log.d("YoutubeConnector", "Could not initialize: " + e);
        }

    }

    @Override
    public boolean isFirstLoad() {
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        if (playListId == null) {
            // A fixed id built from the LOCAL enum constant name plus a suffix, cached after the
            // first call.
            playListId = OnlinePlayList.OnlinePlayListType.LOCAL.name() + "NONE_PLAY_LIST_ID";
        }
        return playListId;
    }

    @Override
    public Observable<List<YouTubeVideo>> loadSongs() {
        return Observable
                .just(data)
                .map(new Func1<String, List<YouTubeVideo>>() {
                    @Override
                    public List<YouTubeVideo> call(String keyword) {
                        if (pageToken == null) return null; // past the last page: a null token would fetch page one again
                        // Reads the data field rather than the map argument; both hold the same
                        // keyword because the chain starts from just(data).
                        searchRequest.setQ(data);
                        searchRequest.setPageToken(pageToken);
                        searchRequest.setMaxResults(50L);
                        try {
                            SearchListResponse searchResponse = searchRequest.execute();
                            List<SearchResult> searchResults = searchResponse.getItems();
                            pageToken = searchResponse.getNextPageToken();
                            List<YouTubeVideo> musicList = new ArrayList<>();
                            for (SearchResult result : searchResults) {
                                YouTubeVideo video = new YouTubeVideo();
                                video.setSimpleTitle(result.getSnippet().getTitle());
                                ThumbnailDetails thumbnail = result.getSnippet().getThumbnails();
                                if (thumbnail != null) {
                                    if (thumbnail.getDefault() != null) {
                                        video.setThumbnailUrl(thumbnail.getDefault().getUrl());
                                    }
                                    // The large URL takes maxres, else high, else standard, else
                                    // default; the small URL is default when present.
                                    if (thumbnail.getMaxres() != null) {
                                        video.setThumbnailLargeUrl(thumbnail.getMaxres().getUrl());
                                    } else if (thumbnail.getHigh() != null) {
                                        video.setThumbnailLargeUrl(thumbnail.getHigh().getUrl());
                                    } else if (thumbnail.getStandard() != null) {
                                        video.setThumbnailLargeUrl(thumbnail.getStandard().getUrl());
                                    } else if (thumbnail.getDefault() != null) {
                                        video.setThumbnailLargeUrl(thumbnail.getDefault().getUrl());
                                    }
                                }
                                video.setVideoId(result.getId().getVideoId());
                                video.setDuration(100L);
                                musicList.add(video);
                            }

                            // items receives only videos, added before AdUtils inserts ads, so
                            // positions in items and in the returned list can differ.
                            items.addAll(musicList);
                            musicList = AdUtils.insertNativeAds(musicList);
                            return musicList;
                        } catch (IOException e) {
                            // Only IOException is caught; it is printed, the request's key is
                            // reported, and the subscriber receives null.
                            e.printStackTrace();
                            YouTubeHelper.reportDeprecatedApiKey(searchRequest.getKey(), e);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<YouTubeVideo>> search(boolean isLoadMore, String keyword) {
        // When isLoadMore is true the token is cleared and the keyword replaced, so the next load
        // starts a new search at page one; when false the keyword argument is ignored and the next
        // page of the stored keyword is fetched.
        if (isLoadMore) {
            pageToken = "";
            setData(keyword);
        }
        return loadSongs();
    }
}
