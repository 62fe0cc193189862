/*
 * Loads a custom list of YouTube videos. The pipeline emits the stored custom entries, their ids
 * are joined (at most 50) and sent in one snippet request, and each returned video becomes a
 * YouTubeVideo. Results are cached in VideoCache under the playlist's online address and reused on
 * later loads unless loadData(false) skips the cache for one load. Each load appends its list to
 * the inherited items. Work runs on the io scheduler and results arrive on the Android main
 * thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.CustomVideoData;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.VideoCache;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;

public class LocalCustomInteractor extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {

    /**
     * Created on first use by getPipeline and reused for every later load.
     */
    private CustomVideoInteractor pipeline;
    private boolean firstLoad = true;
    /**
     * Reset to true after every non-cached load, so loadData(false) bypasses the cache for exactly
     * one load.
     */
    private boolean useCache = true;
    private YouTube youTube;

    public LocalCustomInteractor(IOnlinePlayList playList) {
        super(playList);
        // One YouTube service per instance, shared by all fetchVideos calls.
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
        // The custom entries are read again on every load, even when the cache answers.
        return getPipeline()
                .getCustomVideos()
                .map(videos -> {
                    // A cache hit returns the cached list without touching firstLoad or the stored
                    // music count, and still adds the list to items.
                    if (useCache && data != null
                            && VideoCache.getInstance().contains(data.getOnlineAddress())) {
                        List<YouTubeVideo> list
                                = VideoCache.getInstance().get(data.getOnlineAddress());
                        items.addAll(list);
                        return list;
                    }
                    useCache = true;
                    // Only the first 50 entries are used; for example, 60 entries give a request
                    // for entries 0 to 49.
                    String ids = joinVideoIds(videos);
                    return fetchVideos(ids);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Lets a caller force a network fetch, e.g. loadData(false) to refresh, before delegating to
     * loadSongs.
     */
    public rx.Observable<List<YouTubeVideo>> loadData(boolean useCache) {
        this.useCache = useCache;
        return loadSongs();
    }

    private List<YouTubeVideo> fetchVideos(String ids) {
        String apiKey = AppConfig.getYoutubeApiKey();
        try {
            // The snippet part carries the title and thumbnails but no duration, which is why
            // every video below gets the same fixed duration value.
            YouTube.Videos.List req = youTube.videos().list("snippet");
            req.setId(ids);
            // 50 matches the 50-id cap applied in joinVideoIds.
            req.setMaxResults(50L);
            req.setKey(apiKey);
            VideoListResponse resp = req.execute();
            List<Video> vidResults = resp.getItems();

            List<YouTubeVideo> finalResult = new ArrayList<>();

            for (Video d : vidResults) {
                YouTubeVideo youTubeVideo = new YouTubeVideo();
                youTubeVideo.setSimpleTitle(d.getSnippet().getTitle());
                ThumbnailDetails details = d.getSnippet().getThumbnails();
                if (details != null) {
                    // The small thumbnail uses the default size only; if that is absent the URL
                    // stays unset.
                    if (details.getDefault() != null) {
                        youTubeVideo.setThumbnailUrl(details.getDefault().getUrl());
                    }
                    // The large thumbnail prefers maxres, then high, then standard; with none of
                    // them the large URL stays unset.
                    if (details.getMaxres() != null) {
                        youTubeVideo.setThumbnailLargeUrl(details.getMaxres().getUrl());
                    } else if (details.getHigh() != null) {
                        youTubeVideo.setThumbnailLargeUrl(details.getHigh().getUrl());
                    } else if (details.getStandard() != null) {
                        youTubeVideo.setThumbnailLargeUrl(details.getStandard().getUrl());
                    }
                }
                youTubeVideo.setVideoId(d.getId());
                youTubeVideo.setDuration(100L);
                finalResult.add(youTubeVideo);
            }
            // The stored count is only changed for a non-empty result that differs from it. The
            // database update runs asynchronously on io and its outcome is not awaited.
            if (data instanceof OnlinePlayList) {
                OnlinePlayList online = (OnlinePlayList) data;
                int size = finalResult.size();
                if (size > 0 && online.getMusicCount() != size) {
                    online.setMusicCount(size);
                    MusicDataManager.getInstance()
                            .getSession(false)
                            .getOnlinePlayListDao()
                            .rx()
                            .update(online)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.schedulers.Schedulers.io())
                            .subscribe(new SimpleSubscriber());
                }
            }
            // Cleared only after a successful fetch, so a failed first request keeps isFirstLoad()
            // true.
            firstLoad = false;

            if (data != null) {
                // Keyed by online address, so a later load of the same address is served from this
                // list while useCache is true.
                VideoCache.getInstance().put(data.getOnlineAddress(), finalResult);
            }
            items.addAll(finalResult);
            return finalResult;
        } catch (Exception e) {
            e.printStackTrace();
            YouTubeHelper.reportDeprecatedApiKey(apiKey, e);
            return null;
        }
    }

    /**
     * Joins the music ids with commas and no trailing separator: ids a, b, c give "a,b,c"; an
     * empty list gives "".
     */
    private String joinVideoIds(List<CustomVideoData> videos) {
        StringBuilder ids = new StringBuilder();
        int length = videos.size();
        if (length > 50) {
            length = 50;
        }
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                ids.append(videos.get(i).getMusicId());
            } else {
                ids.append(videos.get(i).getMusicId()).append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Lazily creates the single pipeline this instance uses.
     */
    private CustomVideoInteractor getPipeline() {
        if (pipeline == null) {
            pipeline = new CustomVideoInteractorImpl();
        }
        return pipeline;
    }
}
