/*
 * Loads the songs of a playlist stored in the local database. RECENT_ADD lists are delegated to
 * MusicUtils; other lists read the join-table rows for the playlist id and resolve each row to its
 * Music. RECENT_PLAY rows are sorted descending by order and creation time, and every other list
 * ascending by order, then descending by id. Rows whose Music no longer exists are deleted while
 * mapping, and each loaded Music is tagged with the playing-list id. Work runs on io, results
 * arrive on the main thread, and completion clears needsLoad.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;

/**
 * 本地歌单加载
 */
public class LocalPlayListInteractor extends BaseInteractor<PlayList, Music> {
    /**
     * Stays true until a load stream completes, so isFirstLoad() reports whether any load has
     * finished.
     */
    private boolean needsLoad = true;
    private String playListId;

    public LocalPlayListInteractor(PlayList playList) {
        super(playList);
        // Attaches the default session so the entity can resolve its relations through it.
        this.data.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
    }

    @Override
    public boolean isFirstLoad() {
        return needsLoad;
    }

    @Override
    public rx.Observable<List<Music>> loadSongs() {
        if (data == null) {
            // The typed cast lets a null list be emitted as List<Music>.
            return rx.Observable.just((List<Music>) null);
        }
        // The RECENT_ADD path does not add its results to items.
        if (data.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
            return MusicUtils.loadPlayListMusic(getPlayListId())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> needsLoad = false);
        }

        PlayMusicTableDao playMusicTableDao
                = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();

        rx.Observable<List<PlayMusicTable>> woo;
        if (data.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
            woo = playMusicTableDao.queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(data.getPlayListId()))
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                            PlayMusicTableDao.Properties.PlayMusicCreateTime)
                    .rx()
                    .list();
        } else {
            woo = playMusicTableDao.queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(data.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx()
                    .list();
        }

        return woo.<List<Music>>map(playMusicTables -> {
            // An empty or missing result maps to null, not an empty list, and leaves items
            // unchanged.
            if (playMusicTables == null || playMusicTables.size() <= 0) {
                return null;
            }
            ArrayList<Music> list = new ArrayList<>();
            for (PlayMusicTable info : playMusicTables) {
                Music music = info.getMusic();
                if (music == null) {
                    // Removes the dangling join row on the io thread so later loads no longer meet
                    // it.
                    playMusicTableDao.delete(info);
                } else {
                    // Tags each Music with the playlist it was loaded from.
                    music.playListId = getPlayListId();
                    list.add(music);
                }
            }
            items.addAll(list);
            return list;
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(() -> needsLoad = false);
    }

    @Override
    public String getPlayListId() {
        // Computed on first call and reused afterwards.
        if (playListId == null) {
            playListId = data.getPlayingListId();
        }
        return playListId;
    }
}
