/*
 * Loads, reorders and deletes online playlists, leaving out YouTube-imported ones, through the
 * PlayableListRepository contract. Database work runs on Schedulers.io() and results arrive on the
 * Android main thread. loadAll and delete return Observables that the caller must subscribe to.
 * saveOrder subscribes by itself and signals completion through a DbChangedEvent subscriber.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import rx.schedulers.Schedulers;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class OnlinePlayListRepository implements PlayableListRepository<OnlinePlayList> {


    @Override
    public Observable<List<OnlinePlayList>> loadAll() {
        // Sorted by stored OnlinePlayListOrder ascending, with the newest CreateTime first among
        // equal orders. This is the same filter and order MusicStoreMenuProvider uses for its
        // online group.
        Observable<List<OnlinePlayList>> listObservable = MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().queryBuilder()
                                                                           // 不查询YouTube导入列表
                                                                           .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT
                                                                                   .ordinal()))
                                                                           .orderAsc(OnlinePlayListDao.Properties.OnlinePlayListOrder)
                                                                           .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                                                                           .rx()
                                                                           .list();

        return listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrder(List<OnlinePlayList> list) {
        // Each list's position becomes its stored order (index i gets order i) through
        // setPlayListOrder. This changes the caller's objects in place, and all rows are then
        // updated in one transaction. The write starts as soon as saveOrder is called, because it
        // subscribes here.
        Observable.just(list).map(new Func1<List<OnlinePlayList>, List<OnlinePlayList>>() {
            @Override
            public List<OnlinePlayList> call(List<OnlinePlayList> onlinePlayLists) {
                for (int i = 0; i < onlinePlayLists.size(); i++) {
                    onlinePlayLists.get(i).setPlayListOrder(i);
                }
                MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().updateInTx(onlinePlayLists);
                return onlinePlayLists;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent());
    }

    @Override
    public Observable<Void> delete(List<OnlinePlayList> list) {
        // deleteOnlinePlayLists emits OnlinePlayList values, and each one is mapped to null so the
        // stream fits Observable<Void>. The result emits one null for every item the helper emits.
        return MusicUtils.deleteOnlinePlayLists(list.toArray(new OnlinePlayList[list.size()]))
                         .map(new Func1<OnlinePlayList, Void>() {
                             @Override
                             public Void call(OnlinePlayList onlinePlayList) {
                                 return null;
                             }
                         })
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread());
    }

}
