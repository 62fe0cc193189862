/*
 * Pages through one online artist's video ids from the cached network API and turns each page into
 * YouTubeVideo objects using the YouTube Data API. loadSongs asks for page number page with 20
 * ids. A non-empty page moves page forward and goes to fetchVideos, which joins the ids, makes a
 * blocking videos.list request, converts the results and appends them to the inherited items list.
 * An empty or missing page sets hasMore to false and emits null. The shared page and hasMore
 * fields make calls depend on order: each non-empty response moves the next loadSongs call to the
 * following page.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import rx.functions.Func1;
import rx.Observable;
import android.text.TextUtils;

import com.free.music.lite.business.network.model.BaseResponse;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.BaseInteractor;

/**
 * youtube视频查询, 根据艺术家的video id
 */

public class OnlineArtistVideosInteractor  extends BaseInteractor<OnlineArtist, YouTubeVideo> {

    /**
     * Page number sent to getSingerSongs, starting at 1. It goes up only after a non-empty
     * response.
     */
    private int page = 1;
    /**
     * Returned by isFirstLoad. It becomes false for good once a page comes back empty or missing.
     */
    private boolean hasMore = true;

    private YouTube youtubeService;

    public OnlineArtistVideosInteractor(OnlineArtist onlineArtist) {
        super(onlineArtist);
        this.youtubeService = YouTubeHelper.buildService();
    }

    @Override
    public boolean isFirstLoad() {
        // Returns hasMore, so this is true until an empty page has been received, not only on the
        // first load.
        return hasMore;
    }

    @Override
    public String getPlayListId() {
        // The id is "ONLINE_ARTIST_" followed by the artist id; for example, artist id 42 gives
        // "ONLINE_ARTIST_42".
        return "ONLINE_ARTIST_" + data.getArtistId();
    }

    @Override
    public Observable<List<YouTubeVideo>> loadSongs() {
        // The mapping function makes a blocking YouTube request through fetchVideos, so it runs on
        // whichever thread the upstream emits on.
        return ApiFactory.getCachedNetworkApi(AppContext.getAppContext())
                .getSingerSongs(data.getArtistId(), page, 20)
                .map(new Func1<BaseResponse<ArrayList<String>>, List<YouTubeVideo>>() {
                    @Override
                    public List<YouTubeVideo> call(BaseResponse<ArrayList<String>> response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            // page goes up before the YouTube lookup, so a lookup that fails and
                            // returns null still moves on to the next page.
                            page += 1;
                            return fetchVideos(response.getData());
                        } else {
                            hasMore = false;
                            return null;
                        }
                    }
                });
    }

    private List<YouTubeVideo> fetchVideos(List<String> videoIds) {

        // Read once per call so that the same key is passed to reportDeprecatedApiKey if the
        // request throws.
        String KEY = AppConfig.getYoutubeApiKey();

        try {
            if (videoIds != null && videoIds.size() > 0) {
                // A joined string that is empty ends the call with null before any request is
                // made.
                String id4List = joinIds(videoIds);
                if (TextUtils.isEmpty(id4List)) return null;

                YouTube.Videos.List videoList = youtubeService.videos().list("snippet");
                videoList.setId(id4List);
                // The server page size of 20 ids stays within the 50 the request allows, and
                // joinIds also cuts input to 50.
                videoList.setMaxResults(50L);
                videoList.setKey(KEY);

                VideoListResponse response = videoList.execute();

                List<Video> config = response.getItems();

                List<YouTubeVideo> youTubeVideos = new ArrayList<>();
                for (Video video : config) {
                    YouTubeVideo v = new YouTubeVideo();
                    v.setSimpleTitle(video.getSnippet().getTitle());
                    ThumbnailDetails thumbnailDetails = video.getSnippet().getThumbnails();
                    // A video with no thumbnail details is skipped completely, so the result can
                    // hold fewer videos than there were ids.
                    if (thumbnailDetails == null) continue;
                    if (thumbnailDetails.getDefault() != null) {
                        v.setThumbnailUrl(thumbnailDetails.getDefault().getUrl());
                    }
                    // The large thumbnail prefers maxres, then high, then standard. If none of
                    // these exist, the large URL stays unset.
                    if (thumbnailDetails.getMaxres() != null) {//16:9  1280x720
                        v.setThumbnailLargeUrl(thumbnailDetails.getMaxres().getUrl());
                    } else if (thumbnailDetails.getHigh() != null) { // 480  360
                        v.setThumbnailLargeUrl(thumbnailDetails.getHigh().getUrl());
                    } else if (thumbnailDetails.getStandard() != null) { // 640x480
                        v.setThumbnailLargeUrl(thumbnailDetails.getStandard().getUrl());
                    }
                    v.setVideoId(video.getId());
                    v.setDuration(100L);
                    youTubeVideos.add(v);
                }
                // items, inherited from the base class, builds up across pages, while the return
                // value holds only this page's videos.
                items.addAll(youTubeVideos);
                return youTubeVideos;
            }
        } catch (Exception e) {
            // Any exception ends the call with null after the key and exception have been
            // reported.
            e.printStackTrace();

            // 上报无效的APIkey
            YouTubeHelper.reportDeprecatedApiKey(KEY, e);
        }
        return null;
    }


    /**
     * Builds the id parameter from List.toString by removing the brackets, so ["a","b"] becomes
     * "[a, b]" and then "a, b", with a space after each comma. Only the first 50 ids are used, and
     * null or empty input gives "".
     */
    private String joinIds(List<String> mVideoIds) {

        if (mVideoIds != null && mVideoIds.size() > 0) {
            //  yt 每次请求50个视频
            List<String> sub;
            if (mVideoIds.size() > 50) {
                sub = mVideoIds.subList(0, 50);
            } else {
                sub = mVideoIds;
            }

            String mListString = sub.toString();

            // 从列表的toString中截取其中参数
            if (mListString.startsWith("[")
                    && mListString.endsWith("]")) {
                return mListString.substring(1, mListString.length() - 1);
            }
            return mListString;
        }
        return "";
    }
}
