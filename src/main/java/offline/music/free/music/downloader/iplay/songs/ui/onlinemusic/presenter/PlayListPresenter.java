/*
 * Presenter for the playlist screen. It loads a playlist's videos either through a
 * YouTubePlayListVideoInteractor backed by VideoCache (loadPlayList) or through the model
 * (loadVideos). It can insert native ads into the list and sends the outcome and song count to
 * ContractView. It also turns videos into Music for playback and refreshes the list whenever a
 * playlist ad loads, with registerAdListener and releaseAds used as a pair. Static helpers tell
 * whether a playlist needs special handling.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

import com.free.music.lite.business.observer.SimpleSubscriber;
import offline.music.free.music.downloader.iplay.songs.ads.AdUtils;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.ContractView;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.PlaylistModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.PlaylistPresenter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.VideoCache;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.BaseInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.FavoritePlayListInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.OnlinePlayListListener;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

public class PlayListPresenter implements PlaylistPresenter {

    private ContractView view;
    private PlaylistModel model;
    /**
     * When false, applyAds hands lists back unchanged, so no native ads are inserted.
     */
    private boolean applyRecommendationFilter;
    /**
     * Online address of the playlist most recently loaded by either load path.
     */
    private String lastAddress;
    private OnlinePlayListListener searchInteractor;

    /**
     * Stays null until the first loadPlayList call, so getInteractor returns null before then.
     */
    private YouTubePlayListVideoInteractor playListInteractor;

    @Override
    public BaseInteractor getInteractor() {
        return getPlayListInteractor();
    }

    public PlayListPresenter(ContractView view, PlaylistModel model, boolean applyRecommendationFilter) {
        this.view = view;
        this.model = model;
        this.applyRecommendationFilter = applyRecommendationFilter;
    }

    public YouTubePlayListVideoInteractor getPlayListInteractor() {
        return playListInteractor;
    }

    @Override
    public void loadPlayList(final PlayListData playList) {
        // The interactor is created once and then only re-pointed, so it keeps its state,
        // including the songs list, between calls.
        if (playListInteractor == null) {
            playListInteractor = new YouTubePlayListVideoInteractor(playList);
        } else {
            playListInteractor.setData(playList);
        }
        // A null playlist is filtered out here, so the chain completes without onNext or onError
        // and the view gets no callback at all.
        Observable.just(playList).filter(new Func1<PlayListData, Boolean>() {
            @Override
            public Boolean call(PlayListData playListData) {
                return playListData != null;
            }
        }).flatMap(new Func1<PlayListData, Observable<List<YouTubeVideo>>>() {
            @Override
            public Observable<List<YouTubeVideo>> call(PlayListData playListData) {
                // On a cache hit, the cached videos are also appended to the interactor's songs so
                // its state matches, and no network load happens.
                if (VideoCache.getInstance().contains(playListData.getOnlineAddress())) {
                    List<YouTubeVideo> cacheVideos = VideoCache.getInstance().get(playListData.getOnlineAddress());
                    playListInteractor.getSongs().addAll(cacheVideos);
                    return Observable.<List<YouTubeVideo>>just(cacheVideos);
                }
                return playListInteractor.loadSongs();
            }
        }).map(new Func1<List<YouTubeVideo>, List<YouTubeVideo>>() {
            @Override
            public List<YouTubeVideo> call(List<YouTubeVideo> videos) {
                // The cache entry written here is what the song count below reads.
                VideoCache.getInstance().put(playList.getOnlineAddress(), videos);
                if (lastAddress == null || !TextUtils.equals(lastAddress, playList.getOnlineAddress())) {
                    lastAddress = playList.getOnlineAddress();
                }
                return applyAds(videos);
            }
        }).subscribe(new SimpleSubscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext(List<YouTubeVideo> videos) {
                super.onNext(videos);
                // An empty result counts as a failure on this path.
                if (!videos.isEmpty()) {
                    view.showVideoList(videos);

                    if (VideoCache.getInstance().contains(playList.getOnlineAddress())) {
                        List<YouTubeVideo> cahceVideos = VideoCache.getInstance().get(playList.getOnlineAddress());
                        view.showMusicCount(cahceVideos == null ? 0 : cahceVideos.size());
                    }
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onLoadFailed();
            }
        });
    }

    @Override
    public void loadVideos(Context context, final PlayListData playListData, boolean force) {
        // With no data or no model the call returns silently and the view is never told.
        if (playListData == null || model == null) return;
        model.loadVideos(context, playListData, force).map(new Func1<List<YouTubeVideo>, List<YouTubeVideo>>() {
            @Override
            public List<YouTubeVideo> call(List<YouTubeVideo> videos) {
                if (lastAddress == null || !TextUtils.equals(lastAddress, playListData.getOnlineAddress())) {
                    lastAddress = playListData.getOnlineAddress();
                }

                return applyAds(videos);

            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext(List<YouTubeVideo> videos) {
                super.onNext(videos);
                if (view != null) {
                    // Unlike loadPlayList, only null counts as a failure here, so an empty list is
                    // still shown.
                    if (videos != null) {
                        view.showVideoList(videos);

                        if (VideoCache.getInstance().contains(playListData.getOnlineAddress())) {
                            List<YouTubeVideo> cahceVideos = VideoCache.getInstance().get(playListData.getOnlineAddress());
                            view.showMusicCount(cahceVideos == null ? 0 : cahceVideos.size());
                        }
                    } else {
                        view.onLoadFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onLoadFailed();
                }
            }
        });
    }

    @Override
    public void loadMusicList(PlayService playService, final int index, List<YouTubeVideo> videos) {
        if (model == null) return;
        // Conversion and saving run on computation, then the view starts playback at the given
        // index with the converted songs.
        model.convertToMusic(videos).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> songs) {
                super.onNext(songs);
                if (view != null) {
                    view.playMusicList(index, songs);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error only calls the inner onCompleted, which delegates to super, so the view
                // gets no callback.
                onCompleted();
            }
        });
    }

    @Override
    public void loadMusic(YouTubeVideo list, final int position) {
        if (model == null) return;
        // The model has already saved the video by the time getMusic returns, and its filter means
        // onMusicAction only receives a non-null song.
        model.getMusic(list).subscribe(new DbChangedEvent<Music>() {
            @Override
            public void onNext(Music song) {
                super.onNext(song);
                view.onMusicAction(song, position);
            }
        });
    }

    @Override
    public void refreshPlayList(OnlineSecondType type, PlayListData playListData) {
        // The playlist is passed to a lazily created FavoritePlayListInteractor.
        getSearchInteractor().onPlayListReady(playListData);
    }

    public static boolean isCustomizedType(String serviceId) {
        // A customized category is recognised by its service id equalling the simple class name
        // "CustomizedSecondType".
        return CustomizedSecondType.class.getSimpleName().equals(serviceId);
    }

    public static boolean isSpecialList(PlayListData data, String serviceId) {
        // Both arguments must be non-null, so a null serviceId gives false even when the data's
        // category would match.
        if (data != null && serviceId != null) {
            return isSpecialCategory(data) || isCustomizedType(serviceId);
        }
        return false;
    }

    public static boolean isSpecialCategory(PlayListData data) {
        // Matched by exact string on the data's service id. A null data or null id gives false.
        return data != null && ("31".equals(data.getServiceId()) || "32".equals(data.getServiceId()) || "341".equals(data.getServiceId()));
    }

    private OnlinePlayListListener getSearchInteractor() {
        if (searchInteractor == null) {
            searchInteractor = new FavoritePlayListInteractor();
        }
        return searchInteractor;
    }

    private List<YouTubeVideo> applyAds(List<YouTubeVideo> models) {
        if (!applyRecommendationFilter) {
            return models;
        }
        // Only playlists with the recommendation filter get AdUtils native ad entries mixed in.
        List<YouTubeVideo> nativeAds = AdUtils.insertNativeAds(models);
        return nativeAds;
    }

    @Override
    public void registerAdListener() {
        if (model != null) {
            // When a playlist ad finishes loading, the view refreshes its list so the ad rows can
            // be drawn.
            model.setAdListener(new BaseAd.AdEventListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    if (view != null) {
                        view.refreshList();
                    }
                }
            });
        }
    }

    @Override
    public void releaseAds() {
        if (model != null) {
            model.clearAdListener();
        }
    }
}
