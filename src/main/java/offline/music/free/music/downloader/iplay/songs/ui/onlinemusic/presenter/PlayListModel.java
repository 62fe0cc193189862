/*
 * Data side of the playlist screen. It saves YouTubeVideo items as Music entities through
 * MusicEntityStore and loads playlist videos through one LocalCustomInteractor that is reused
 * across calls. It also attaches or detaches a single listener on the four playlist native ad
 * slots kept by NativeAdManager. convertToMusic does its work only when its Observable is
 * subscribed. getMusic saves the video while it is being called and then only wraps the result.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter;

import android.content.Context;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.PlaylistModel;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalCustomInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityConverter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;

public class PlayListModel implements PlaylistModel {

    private Context context;

    public PlayListModel(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<Music>> convertToMusic(final List<YouTubeVideo> videos) {

        // The saveAll call sits inside map, so it runs when the caller subscribes and on the
        // caller's scheduler. PlayListPresenter subscribes on computation.
        return Observable.<List<YouTubeVideo>>just(videos).map(new Func1<List<YouTubeVideo>, List<Music>>() {
            @Override
            public List<Music> call(List<YouTubeVideo> videos) {
                return saveMusic(videos);
            }

            List<Music> saveMusic(List<YouTubeVideo> models) {
                // A new store is created for each conversion, separate from the cached
                // songInteractor.
                return MusicEntityStore.create().saveAll(models, false);
            }
        });
    }

    @Override
    public synchronized Observable<Music> getMusic(YouTubeVideo video) {
        // A null from the save is filtered out, so subscribers get no item rather than a null
        // Music.
        return fetchMusic(video, true).filter(new Func1<Music, Boolean>() {
            @Override
            public Boolean call(Music music) {
                return music != null;
            }
        });
    }

    public synchronized Observable<Music> fetchMusic(YouTubeVideo video, boolean save) {
        // Observable.just takes an already computed value, so the save runs right away on the
        // calling thread, not on subscription. Being synchronized, calls on one model run one at a
        // time.
        return Observable.just(getSongInteractor().save(video, save));
    }

    @Override
    public Observable<List<YouTubeVideo>> loadVideos(Context context, PlayListData playListData, boolean refresh) {
        // The first call builds the interactor and later calls only swap its data, so any state it
        // holds carries over between playlists.
        if (playListInteractor == null) {
            playListInteractor = new LocalCustomInteractor(playListData);
        } else {
            playListInteractor.setData(playListData);
        }
        return playListInteractor.loadData(refresh);
    }


    private LocalCustomInteractor playListInteractor;
    private MusicEntityConverter songInteractor;

    private MusicEntityConverter getSongInteractor() {
        // Built lazily once per model and reused by every fetchMusic call.
        if (songInteractor == null) {
            songInteractor = MusicEntityStore.create();
        }
        return songInteractor;
    }

    @Override
    public void setAdListener(BaseAd.AdEventListener listener) {
        // Each of the four playlist slots is looked up on its own, and slots with no ad yet are
        // skipped.
        BaseAd baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_item_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(listener);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_second_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(listener);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_three_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(listener);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_four_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(listener);
        }

    }

    @Override
    public void clearAdListener() {
        // Mirrors setAdListener, clearing the listener on the same four slots so they stop calling
        // back into the presenter.
        BaseAd baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_item_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(null);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_second_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(null);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_three_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(null);
        }
        baseAd = NativeAdManager.getInstance().getAd(R.array.playlist_four_native_ad_ids);
        if (baseAd != null) {
            baseAd.setListener(null);
        }
    }
}
