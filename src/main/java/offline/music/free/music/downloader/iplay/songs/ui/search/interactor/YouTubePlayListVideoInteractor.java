/*
 * Fetches details for the video ids stored in a PlayListData with one YouTube Data API videos.list
 * request per loadSongs call, turning each video into a YouTubeVideo with title, small and large
 * thumbnail URLs and video id. Results are appended to items; the request runs on the io scheduler
 * and results arrive on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetch {@link YouTubeVideo} entities of a play list from youtube into a {@link List}
 */
public class YouTubePlayListVideoInteractor extends BaseInteractor<PlayListData, YouTubeVideo> {

    /**
     * Empty before the first load; afterwards the response's next page token, or null when none.
     */
    private String pageToken;
    private String playListId;
    private YouTube youTube;

    public YouTubePlayListVideoInteractor(PlayListData data) {
        super(data);
        youTube = YouTubeHelper.buildService();
        pageToken = "";
    }

    @Override
    public boolean isFirstLoad() {
        // True until a response reports no next page.
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        // Cached from data on first use; null while data is null.
        if (playListId == null && data != null) {
            playListId = data.getPlayingListId();
        }
        return playListId;
    }

    @Override
    public Observable<List<YouTubeVideo>> loadSongs() {
        // Null data turns into an empty string, which the filter drops, so nothing is emitted.
        return Observable
                .just(data != null ? data.getSortVideoId() : "")
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String ids) {
                        return !TextUtils.isEmpty(ids);
                    }
                })
                .map(new Func1<String, List<YouTubeVideo>>() {
                    @Override
                    public List<YouTubeVideo> call(String ids) {
                        String youtubeApiKey = AppConfig.getYoutubeApiKey();
                        try {
                            YouTube.Videos.List videoList = youTube.videos().list("snippet");
                            videoList.setId(ids);
                            videoList.setMaxResults(50L);
                            videoList.setKey(youtubeApiKey);
                            // A blocking network call, kept off the main thread by
                            // subscribeOn(Schedulers.io()).
                            VideoListResponse response = videoList.execute();
                            // Read only by isFirstLoad.
                            pageToken = response.getNextPageToken();
                            List<Video> videos = response.getItems();
                            List<YouTubeVideo> youTubeVideos = new ArrayList<>();
                            for (Video video : videos) {
                                YouTubeVideo youTubeVideo = new YouTubeVideo();
                                youTubeVideo.setSimpleTitle(video.getSnippet().getTitle());
                                ThumbnailDetails thumbnail = video.getSnippet().getThumbnails();
                                // A video without thumbnail details is left out entirely, since
                                // everything below is inside this check.
                                if (thumbnail != null) {
                                    if (thumbnail.getDefault() != null) {
                                        youTubeVideo.setThumbnailUrl(thumbnail.getDefault().getUrl());
                                    }
                                    // The large URL takes maxres, else high, else standard, with
                                    // no fallback to default, so it stays unset when only the
                                    // default thumbnail exists.
                                    if (thumbnail.getMaxres() != null) {
                                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getMaxres().getUrl());
                                    } else if (thumbnail.getHigh() != null) {
                                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getHigh().getUrl());
                                    } else if (thumbnail.getStandard() != null) {
                                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getStandard().getUrl());
                                    }
                                    youTubeVideo.setVideoId(video.getId());
                                    youTubeVideo.setDuration((long) 100);
                                    youTubeVideos.add(youTubeVideo);
                                }
                            }
                            // Appended before returning, so repeated calls keep growing the shared
                            // items list.
                            items.addAll(youTubeVideos);
                            return youTubeVideos;
                        } catch (Exception e) {
                            e.printStackTrace();
                            YouTubeHelper.reportDeprecatedApiKey(youtubeApiKey, e);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
