/*
 * Wraps YouTube Data API calls as RxJava observables and saves imported playlists in the local
 * database. fetchPlaylists uses the caller's authenticated client to list the user's own
 * playlists. importPlaylists matches them against stored YouTube-import playlists by name.
 * searchVideos and fetchVideos use the key-based client from YouTubeHelper to look up videos by
 * id, and a failed lookup reports its key. The two Observable.create methods set no schedulers, so
 * callers choose the threads; searchVideos subscribes on io and observes on the main thread
 * itself.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public class YouTubeRepository {

    /**
     * Key-based client built once when the repository is constructed.
     */
    private YouTube youtube;

    public YouTubeRepository() {
        this.youtube = YouTubeHelper.buildService();
    }

    /**
     * Emits either a List of OnlinePlayList or the caught IOException as one item, then completes,
     * so subscribers must branch on the item's type.
     */
    public Observable<Object> fetchPlaylists(final YouTube service) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                java.util.List<OnlinePlayList> onlinePlayLists = new ArrayList<>();
                try {
                    // Get the user's playlists.
                    YouTube.Playlists.List request = service.playlists().list("snippet");
                    request.setMine(true);
                    // Only the first page of at most 25 playlists is requested, and no page token
                    // is followed, so an account with 30 playlists yields 25.
                    request.setMaxResults(25L);
                    PlaylistListResponse response = request.execute();
                    java.util.List<Playlist> youtubePlaylists = response.getItems();
                    for (Playlist youtubePlaylist : youtubePlaylists) {
                        // A missing thumbnail anywhere along the chain leaves an empty URL instead
                        // of failing the whole list.
                        String url = "";
                        try {
                            url = youtubePlaylist.getSnippet().getThumbnails().getDefault().getUrl();
                        } catch (Exception ignored) {
                        }
                        // Each new entry has a null id, which is assigned on insert. Its created
                        // and updated times are both now, and it carries the YouTube playlist id.
                        onlinePlayLists.add(new OnlinePlayList(null,
                                youtubePlaylist.getSnippet().getTitle(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                url,
                                OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT,
                                0L, 0L, youtubePlaylist.getId(), -1));
                    }

                    subscriber.onNext(onlinePlayLists);
                } catch (IOException e) {
                    // The error is delivered as an item so the subscriber can handle recoverable auth errors.
                    subscriber.onNext(e);
                }
                // Runs after either branch. A runtime exception thrown above skips this and
                // reaches the subscriber's onError through RxJava's subscribe.
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Playlists are matched by name only among YOUTUBE_IMPORT entries. For example, importing
     * "Workout" twice inserts it once with some id, then the second time reuses that id without
     * inserting.
     */
    public Observable<java.util.List<OnlinePlayList>> importPlaylists(final java.util.List<OnlinePlayList> playLists) {
        return Observable.create(new Observable.OnSubscribe<java.util.List<OnlinePlayList>>() {
            @Override
            public void call(Subscriber<? super java.util.List<OnlinePlayList>> subscriber) {
                for (OnlinePlayList onlinePlayList : playLists) {
                    OnlinePlayListDao onlinePlayListDao = MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao();
                    // unique() expects at most one matching row; duplicate names of this type
                    // already in the table make the query throw.
                    OnlinePlayList localExist = onlinePlayListDao.queryBuilder()
                            .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                            .where(OnlinePlayListDao.Properties.PlayListName.eq(onlinePlayList.getPlayListName()))
                            .unique();
                    if (localExist == null) {
                        long id = onlinePlayListDao.insert(onlinePlayList);
                        onlinePlayList.setOnlinePlayListId(id);
                    } else {
                        onlinePlayList.setOnlinePlayListId(localExist.getOnlinePlayListId());
                    }
                }
                // The same list objects are emitted, now carrying database ids.
                subscriber.onNext(playLists);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The whole ids string goes into one request's id parameter. The emitted list is null when
     * fetchVideos fails.
     */
    public Observable<List<YouTubeVideo>> searchVideos(String ids, final long maxResults) {
        return Observable.just(ids)
                .map(new Func1<String, List<YouTubeVideo>>() {
                    @Override
                    public List<YouTubeVideo> call(String s) {
                        return queryVideos(s);
                    }

                    private List<YouTubeVideo> queryVideos(String s) {
                        return fetchVideos(s, maxResults);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public java.util.List<YouTubeVideo> fetchVideos(String query, long maxResult) {
        // The key is read on every call, so a new key from AppConfig applies to the next search.
        String apiKey = AppConfig.getYoutubeApiKey();
        try {
            YouTube.Videos.List listVideos = youtube.videos().list("snippet");
            listVideos.setId(query);
            listVideos.setMaxResults(maxResult);
            listVideos.setKey(apiKey);
            VideoListResponse response = listVideos.execute();

            java.util.List<Video> videos = response.getItems();
            List<YouTubeVideo> list = new ArrayList<>();
            for (Video rawVideo : videos) {
                YouTubeVideo youTubeVideo = new YouTubeVideo();
                youTubeVideo.setSimpleTitle(rawVideo.getSnippet().getTitle());
                // The small thumbnail comes from default. The large one prefers maxres, then high,
                // then standard; for example, a video with only default and high thumbnails gets
                // high as its large URL. With none of the three the large URL stays unset.
                ThumbnailDetails thumbnail = rawVideo.getSnippet().getThumbnails();
                if (thumbnail != null) {
                    if (thumbnail.getDefault() != null) {
                        youTubeVideo.setThumbnailUrl(thumbnail.getDefault().getUrl());
                    }
                    if (thumbnail.getMaxres() != null) {
                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getMaxres().getUrl());
                    } else if (thumbnail.getHigh() != null) {
                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getHigh().getUrl());
                    } else if (thumbnail.getStandard() != null) {
                        youTubeVideo.setThumbnailLargeUrl(thumbnail.getStandard().getUrl());
                    }
                }
                youTubeVideo.setVideoId(rawVideo.getId());
                list.add(youTubeVideo);
            }

            System.out.println(response);

            return list;
        } catch (Exception e) {
            e.printStackTrace();
            YouTubeHelper.reportDeprecatedApiKey(apiKey, e);
            return null;
        }
    }

}
