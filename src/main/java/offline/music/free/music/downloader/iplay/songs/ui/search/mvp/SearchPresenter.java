/*
 * Implements the search results contract on top of a PlayListInteractor built from the given
 * playlist. getMusics returns the interactor's song stream. showMusics and saveMusic convert
 * MusicEntity objects to Music on an io thread through a converter created on first use. They
 * deliver results on the main thread, showMusics to the ResultListener and saveMusic to the
 * caller's subscriber. addToPlayList passes online playlists to a FavoritePlayListInteractor, also
 * created on first use.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.mvp;

import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.FavoritePlayListInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.InteractorFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityConverter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.OnlinePlayListListener;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class SearchPresenter implements SearchContract.View2 {

    private PlayListInteractor pager;
    private SearchContract.ResultListener listener;
    private MusicEntityConverter converter;
    private OnlinePlayListListener playListManager;

    public SearchPresenter(IPlayList playList) {
        // InteractorFactory chooses the concrete interactor from the playlist, and every paging
        // call in this class goes through it.
        pager = InteractorFactory.create(playList);
    }

    @Override
    public void execute() {
    }

    @Override
    public void setListener(SearchContract.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Observable<List<MusicEntity>> getMusics() {
        return pager.loadSongs();
    }

    @Override
    public void saveMusic(final MusicEntity entity, final DbChangedEvent<Music> event) {
        // The conversion runs on an io thread once subscribed, and the resulting Music is
        // delivered to event on the main thread.
        Observable.create(new Observable.OnSubscribe<Music>() {

            @Override
            public void call(Subscriber<? super Music> subscriber) {
                // Passing true here is the only difference from showMusics, which passes false for
                // each entity.
                Music m = getConverter().save(entity, true);
                subscriber.onNext(m);
                subscriber.onCompleted();
            }

        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event);
    }

    /**
     * subscribeOn placed after observeOn still moves the emission and the map onto the io
     * scheduler, because subscribeOn acts on subscription; only delivery switches to the main
     * thread.
     */
    @Override
    public void showMusics(final int requestCode, List<MusicEntity> data) {
        // the whole list is emitted as a single item
        Observable.<List<MusicEntity>>just(data).map(new rx.functions.Func1<List<MusicEntity>, List<Music>>() {
            @Override
            public List<Music> call(List<MusicEntity> entities) {
                // Null or empty input maps to null, which the subscriber below ignores, so the
                // listener hears nothing for an empty page.
                if (null == entities || entities.size() <= 0) {
                    return null;
                }
                List<Music> result = new ArrayList<>();
                for (MusicEntity entity : entities) {
                    // Entities are converted in order, so result positions match the input list.
                    result.add(getConverter().save(entity, false));
                }
                return result;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // The listener is called only when one is set and at least one Music came
                        // back, and it receives the requestCode captured from this call.
                        if (null != listener && null != musics && musics.size() > 0) {
                            listener.onMusicsReady(requestCode, musics);
                        }
                    }
                });
    }

    @Override
    public boolean hasMore() {
        return pager.isFirstLoad();
    }

    @Override
    public void addToPlayList(IOnlinePlayList entity) {
        getPlayListManager().onPlayListReady(entity);
    }

    @Override
    public PlayListInteractor getPager() {
        return pager;
    }

    /**
     * Created on first use and then reused by both save paths.
     */
    private MusicEntityConverter getConverter() {
        if (null == converter) {
            converter = MusicEntityStore.create();
        }
        return converter;
    }

    /**
     * Created on first use, so every addToPlayList call shares this one instance.
     */
    private OnlinePlayListListener getPlayListManager() {
        if (null == playListManager) {
            playListManager = new FavoritePlayListInteractor();
        }
        return playListManager;
    }
}
