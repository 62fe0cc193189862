/*
 * Searches local music and saves entities into it. searchEntities loads every Music row through
 * greenDAO's rx query and keeps those whose contain accepts the query; saveToMusic hands an entity
 * to a lazily created MusicEntityConverter. Both run on the io scheduler and deliver on the main
 * thread, and the DAO and converter are created on first use and reused.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.database.sqlite.SQLiteFullException;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base interactor implement for searching local {@link Music} from local {@link MusicDao}
 */
public abstract class LocalMusicInteractor<V extends MusicEntity> implements MusicSearcher<V> {
    private MusicDao musicDao;
    private MusicEntityConverter musicStore;

    LocalMusicInteractor() {
    }

    @Override
    public Observable<List<MusicEntity>> searchEntities(final String query) {
        // The whole table is read and filtered in memory, so each search costs time in proportion
        // to the number of stored songs.
        QueryBuilder<Music> queryBuilder = getMusicDao2().queryBuilder();
        return queryBuilder.rx().list().flatMap(new Func1<List<Music>, Observable<List<MusicEntity>>>() {
            @Override
            public Observable<List<MusicEntity>> call(List<Music> songs) {
                List<MusicEntity> dataList = new ArrayList<>();
                for (Music entity : songs) {
                    if (entity.contain(query))
                        dataList.add(entity);
                }
                return Observable.<List<MusicEntity>>just(dataList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveToMusic(MusicEntity entity, DbChangedEvent<Music> saveObserver) {
        try {
            // Errors thrown inside map on the io thread reach saveObserver through onError; the
            // catch only sees a SQLiteFullException raised while the chain is assembled and
            // subscribed on this thread.
            Observable
                    .just(entity)
                    .map(new Func1<MusicEntity, Music>() {
                        @Override
                        public Music call(MusicEntity musicEntity) {
                            return getMusicStore().save(musicEntity, true);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveObserver);
        } catch (SQLiteFullException e) {
            saveObserver.onError(e);
        }
    }


    private MusicEntityConverter getMusicStore() {
        // Created on the first save and reused afterwards.
        if (musicStore == null) {
            musicStore = MusicEntityStore.create();
        }
        return musicStore;
    }

    protected MusicDao getMusicDao2() {
        // Cached after the first call, so later session changes in MusicDataManager do not reach
        // this interactor.
        if (musicDao == null) {
            musicDao = MusicDataManager.getInstance().getSession(false).getMusicDao();
        }
        return musicDao;
    }


}
