/*
 * Searches YouTube for playlists matching a keyword, 50 results per page, through one search
 * request built by initSearch in the constructor. pageToken carries the position between calls: a
 * refresh resets it to the first page, and each response stores the next token. Each result
 * becomes a YouTubePlayList with title, cover and playlist id; the request runs on the io
 * scheduler and results arrive on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import com.free.music.lite.logger.Logger;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.YouTubePlayList;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetch {@link IPlayList} from youtube
 */
public class YouTubePlayListSearchInteractor extends AbstractPlayListSearchInteractor {
    /**
     * Empty string asks for the first page; null means the previous response had no further page.
     */
    private String pageToken;
    private YouTube youTube;
    private YouTube.Search.List searchRequest;//第一次请求查询列表

    public YouTubePlayListSearchInteractor() {
        pageToken = "";
        youTube = YouTubeHelper.buildService();
        initSearch();
    }

    @Override
    public Observable<List<IPlayList>> search(boolean isPullToRefresh, final String keyword) {
        // Without a refresh the stored token is kept, so the call fetches the page after the last
        // one.
        if (isPullToRefresh) {
            pageToken = "";//第一次刷新时pageToken为空
        }
        return Observable
                .just(keyword)
                .map(new Func1<String, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(String keyword) {
                        // After the last page the response token is null, so the next non-refresh
                        // call returns null, which ends paging; a null token would fetch page one again.
                        if (pageToken == null) return null;
                        // The single request object is updated in place, so each call replaces the
                        // token and query of the previous one.
                        searchRequest.setPageToken(pageToken);
                        searchRequest.setQ(keyword);
                        // Sets the same 50 as initSearch on every call.
                        searchRequest.setMaxResults(50L);
                        try {
                            SearchListResponse page = searchRequest.execute();
                            List<SearchResult> searchResults = page.getItems();
                            pageToken = page.getNextPageToken();//下次需要设置get PageToken
                            List<IPlayList> playLists = new ArrayList<>();//准备返回实体
                            for (SearchResult result : searchResults) {
                                YouTubePlayList youTubePlayList = new YouTubePlayList();
                                youTubePlayList.setTitle(result.getSnippet().getTitle());
                                ThumbnailDetails thumbnail = result.getSnippet().getThumbnails();
                                // The cover ends as the maxres URL, else high, else standard, else
                                // default, and stays unset when none exist.
                                if (thumbnail != null) {
                                    if (thumbnail.getDefault() != null) {
                                        youTubePlayList.setCover(thumbnail.getDefault().getUrl());
                                    }
                                    if (thumbnail.getMaxres() != null) {
                                        youTubePlayList.setCover(thumbnail.getMaxres().getUrl());
                                    } else if (thumbnail.getHigh() != null) {
                                        youTubePlayList.setCover(thumbnail.getHigh().getUrl());
                                    } else if (thumbnail.getStandard() != null) {
                                        youTubePlayList.setCover(thumbnail.getStandard().getUrl());
                                    } else if (thumbnail.getDefault() != null) {
                                        youTubePlayList.setCover(thumbnail.getDefault().getUrl());
                                    }
                                }
                                // Since initSearch sets the type to playlist, each result id
                                // carries a playlist id.
                                youTubePlayList.setPlayListId(result.getId().getPlaylistId());
                                playLists.add(youTubePlayList);//add as has searched!
                            }
                            return playLists;
                        } catch (IOException e) {
                            e.printStackTrace();
                            YouTubeHelper.reportDeprecatedApiKey(searchRequest.getKey(), e);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private void initSearch() {
        try {
            searchRequest = youTube.search().list("snippet");
            // Type, size and key are set once here; the key is read from AppConfig only at
            // construction.
            searchRequest.setType("playlist");
            searchRequest.setMaxResults(50L);
            searchRequest.setKey(AppConfig.getYoutubeApiKey());
        } catch (IOException e) {
            // On failure searchRequest stays null and only a log line records it.
            Logger.logTaggedFormatted("YouTubePlayListInteractorImpl", "Could not initialize: " + e);
        }
    }
}
