/*
 * Loads an online playlist whose video ids come from a network API. The online address is parsed
 * as a numeric list id, and a code 200 response leads to one YouTube snippet request for up to 50
 * of the returned ids. Each video with thumbnails becomes a YouTubeVideo added to the inherited
 * items. Any other response, an empty id list or an exception yields null. Work runs on io and
 * results arrive on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;

public class RemoteIdListInteractor extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {

    private boolean firstLoad = true;
    private YouTube youTube;

    /**
     * Package-private, so only code in this package, such as InteractorFactory, can create it.
     */
    RemoteIdListInteractor(IOnlinePlayList playList) {
        super(playList);
        youTube = YouTubeHelper.buildService();
    }

    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public rx.Observable<List<YouTubeVideo>> loadSongs() {
        return ApiFactory.getCachedNetworkApi(LiteMusicApplication.getInstance())
                .getLocalSongList(Long.parseLong(data.getOnlineAddress()))
                .map(resp -> {
                    if (resp != null && resp.getCode() == 200) {
                        // Cleared as soon as the id list arrives, even if the video request that
                        // follows fails.
                        firstLoad = false;
                        return fetchVideos(resp.getData());
                    }
                    return null;
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<YouTubeVideo> fetchVideos(List<String> ids) {
        String apiKey = AppConfig.getYoutubeApiKey();
        try {
            // A null or empty id list skips the network call.
            if (ids == null || ids.size() <= 0) {
                return null;
            }
            String videoIds = joinIds(ids);
            if (TextUtils.isEmpty(videoIds)) {
                return null;
            }

            YouTube.Videos.List req = youTube.videos().list("snippet");
            req.setId(videoIds);
            req.setMaxResults(50L);
            req.setKey(AppConfig.getYoutubeApiKey());
            VideoListResponse resp = req.execute();
            List<Video> vidResults = resp.getItems();

            List<YouTubeVideo> finalResult = new ArrayList<>();

            for (Video d : vidResults) {
                YouTubeVideo youTubeVideo = new YouTubeVideo();
                youTubeVideo.setSimpleTitle(d.getSnippet().getTitle());
                ThumbnailDetails details = d.getSnippet().getThumbnails();
                // A video without thumbnails is dropped from the result entirely.
                if (details == null) {
                    continue;
                }
                if (details.getDefault() != null) {
                    youTubeVideo.setThumbnailUrl(details.getDefault().getUrl());
                }
                if (details.getMaxres() != null) {
                    youTubeVideo.setThumbnailLargeUrl(details.getMaxres().getUrl());
                } else if (details.getHigh() != null) {
                    youTubeVideo.setThumbnailLargeUrl(details.getHigh().getUrl());
                } else if (details.getStandard() != null) {
                    youTubeVideo.setThumbnailLargeUrl(details.getStandard().getUrl());
                }
                youTubeVideo.setVideoId(d.getId());
                youTubeVideo.setDuration(100L);
                finalResult.add(youTubeVideo);
            }
            // Only results from a successful request are added to items.
            items.addAll(finalResult);
            return finalResult;
        } catch (Exception e) {
            e.printStackTrace();
            YouTubeHelper.reportDeprecatedApiKey(apiKey, e);
            return null;
        }
    }

    /**
     * Uses List.toString and strips the brackets, so ids are separated by a comma and a space:
     * ["a","b"] gives "[a, b]", then "a, b". A null or empty list gives "".
     */
    private String joinIds(List<String> ids) {
        if (ids != null && ids.size() > 0) {
            String idsStr;
            if (ids.size() > 50) {
                // at most 50 ids per request
                List<String> newIds = ids.subList(0, 50);
                idsStr = newIds.toString();
            } else {
                idsStr = ids.toString();
            }
            if (idsStr.startsWith("[") && idsStr.endsWith("]")) {
                idsStr = idsStr.substring(1, idsStr.length() - 1);
            }
            return idsStr;
        }
        return "";
    }
}
