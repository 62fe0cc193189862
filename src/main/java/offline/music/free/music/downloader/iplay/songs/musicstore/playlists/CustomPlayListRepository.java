/*
 * Loads, reorders and deletes the user's own playlists, meaning rows of type CUSTOM or YOUTUBE,
 * through the PlayableListRepository contract. Each method runs its database work on
 * Schedulers.io() and delivers results on the Android main thread. loadAll and delete return
 * Observables that the caller must subscribe to. saveOrder subscribes by itself and reports
 * completion through a DbChangedEvent subscriber.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import rx.schedulers.Schedulers;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class CustomPlayListRepository implements PlayableListRepository<PlayList> {

    @Override
    public Observable<List<PlayList>> loadAll() {
        // Rows of either type are sorted by stored PlayListOrder ascending, and lists with the
        // same order show the newest CreateTime first.
        Observable<List<PlayList>> queryBuilder =
                MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                                .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM
                                        .ordinal()), PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.YOUTUBE.ordinal()))
                                .orderAsc(PlayListDao.Properties.PlayListOrder)
                                .orderDesc(PlayListDao.Properties.CreateTime)
                                .rx()
                                .list();
        // Query runs on the scheduler chosen by Schedulers.io() and results are delivered on
        // AndroidSchedulers.mainThread().
        return queryBuilder.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrder(List<PlayList> list) {
        // Each list's position becomes its stored order: index 0 gets 0 and index 3 gets 3. This
        // changes the caller's objects in place, and updateInTx then writes every row in one
        // transaction. Because the subscription happens here, calling saveOrder starts the write
        // at once.
        Observable.just(list).map(new Func1<List<PlayList>, List<PlayList>>() {
            @Override
            public List<PlayList> call(List<PlayList> playLists) {
                for (int i = 0; i < playLists.size(); i++) {
                    playLists.get(i).setPlayListOrder(i);
                }
                MusicDataManager.getInstance().getDefaultSession().getPlayListDao().updateInTx(playLists);
                return playLists;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent());
    }

    @Override
    public Observable<Void> delete(List<PlayList> list) {
        // The list is copied into an array for MusicUtils.deletePlayLists. An empty list gives an
        // empty array.
        return MusicUtils.deletePlayLists(list.toArray(new PlayList[list.size()]))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread());
    }
}
