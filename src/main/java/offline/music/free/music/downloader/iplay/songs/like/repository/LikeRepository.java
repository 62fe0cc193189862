/*
 * Reads, removes and cancels music entries on top of MusicDao and LikeManager. A query loads
 * either the Music rows marked as downloaded or LikeManager's pending tasks as a list. addLikes
 * and likeMusic each remove a song's downloaded record and delete its file as their Observable
 * runs, and addLike and unlikeMusic only cancel the song in LikeManager. The add methods do
 * nothing until a caller subscribes.
 */
package offline.music.free.music.downloader.iplay.songs.like.repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;

public class LikeRepository implements LikeDataSource<Music> {

    public LikeRepository() {
    }

    /**
     * Goes through unlikeMusic, so a single add only cancels this song in LikeManager and writes
     * nothing.
     */
    public void addLike(final Music music) {
        unlikeMusic(music);
    }

    /**
     * With liked true, returns Music rows whose Downloaded flag is set, loaded on subscription.
     * With liked false, reads LikeManager's pending tasks at call time, then builds the list on an
     * io thread and delivers it on the main thread.
     */
    public Observable<List<Music>> queryLikes(boolean liked) {
        if (liked) {
            MusicDao musicDao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
            return musicDao.queryBuilder()
                    .where(MusicDao.Properties.Downloaded.eq(true))
                    .rx()
                    .list();
        }

        // the pending set is emitted as one item, not item by item
        return Observable
                .just((Object) LikeManager.getInstance().getPendingTasks())
                .map(new Func1<Object, List<Music>>() {
                    // Clears the select flag on the Music objects in the set itself, then copies
                    // them into a new list. A null or empty set gives an empty list.
                    public List<Music> collectDeselected(Set<Music> set) {
                        List<Music> sets = new ArrayList<>();
                        if (set != null && set.size() > 0) {
                            for (Music music:set
                                 ) {
                                music.setSelect(false);
                                sets.add(music);
                            }
                        }
                        return sets;
                    }

                    @Override
                    public List<Music> call(Object musics) {
                        return collectDeselected((Set<Music>) musics);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For each song in order, removes it from the downloaded records, deletes its file and emits
     * it. onBackpressureBuffer holds songs when the subscriber requests fewer than are produced.
     * An empty list completes with no items.
     */
    public Observable<Music> addLikes(List<Music> musicList) {
        return Observable.from(musicList)
                .onBackpressureBuffer()
                .map(new Func1<Music, Music>() {
                    public Music saveMusic(Music music) {
                        MusicUtils.removeDownloadedMusic(music);
                        MusicUtils.deleteMusicFile(AppContext.getAppContext(), music);

                        return music;
                    }

                    @Override
                    public Music call(Music music) {
                        return saveMusic(music);
                    }
                });
    }

    /**
     * Single-song form of addLikes: on subscription it removes the downloaded record, deletes the
     * file and emits the same song once. The fragment's unlikeMusic subscribes to it.
     */
    public Observable<Music> likeMusic(final Music music) {
        return Observable
                .just(music)
                .map(new Func1<Music, Music>() {
                    public Music saveMusic(Music music) {
                        MusicUtils.removeDownloadedMusic(music);
                        MusicUtils.deleteMusicFile(AppContext.getAppContext(), music);

                        return music;
                    }

                    @Override
                    public Music call(Music music) {
                        return saveMusic(music);
                    }
                });
    }

    /**
     * Only cancels the song in LikeManager; this method leaves the song's file and database record
     * untouched.
     */
    public void unlikeMusic(Music music) {
        LikeManager.getInstance().cancel(music);
    }
}
