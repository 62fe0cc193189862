/*
 * Process-wide download manager for Music, built on the generic DownloadManager. It is a lazily
 * created singleton bound to the application context. Apart from createHolder, createCallback and
 * createMusicItem, its overrides only forward to the superclass, exposing those methods through
 * LikeListenerRegistry. createHolder supplies the queue backed by DownloadMusicStore, and
 * createCallback wraps each queued Music in a MusicHolder.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import android.content.Context;

import java.util.Set;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.event.DataHolder;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.like.listener.DownloadTaskListener;
import offline.music.free.music.downloader.iplay.songs.like.listener.LikeStateListener;

public class LikeManager extends DownloadManager<Music> implements LikeListenerRegistry {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LikeManager instance;

    @Override
    public void addStateListener(LikeStateListener listener) {
        super.addStateListener(listener);
    }

    @Override
    public void addListener(DownloadTaskListener listener) {
        super.addListener(listener);
    }

    @Override
    public void stopAll(boolean pause) {
        super.stopAll(pause);
    }

    @Override
    public boolean isBusy() {
        return super.isBusy();
    }

    @Override
    public boolean containsPrimaryKey(String key) {
        return super.containsPrimaryKey(key);
    }

    @Override
    public void removeStateListener(LikeStateListener listener) {
        super.removeStateListener(listener);
    }

    @Override
    public void removeListener(DownloadTaskListener listener) {
        super.removeListener(listener);
    }

    @Override
    public void stopIfWifiOff(boolean flag) {
        super.stopIfWifiOff(flag);
    }

    @Override
    public boolean hasCompleted() {
        return super.hasCompleted();
    }

    @Override
    public void resumeAll() {
        super.resumeAll();
    }

    @Override
    public String getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public Set<Music> getPendingTasks() {
        return super.getPendingTasks();
    }

    /**
     * Delegates to createMusicItem, so the holder type is chosen in one place.
     */
    @Override
    protected DataHolder<Music> createCallback(Music item) {
        return createMusicItem(item);
    }

    @Override
    public int getPrimaryKeyCount() {
        return super.getPrimaryKeyCount();
    }

    @Override
    public void loadDownloaded() {
        super.loadDownloaded();
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private LikeManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from each building a manager.
     */
    public static LikeManager getInstance() {
        if (instance == null) {
            synchronized (LikeManager.class) {
                if (instance == null) {
                    instance = new LikeManager(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each holder gets its own new DownloadMusicStore; the numeric settings are fixed here rather
     * than read from configuration.
     */
    @Override
    protected QueueHolder createHolder() {
        return new QueueHolder(new DownloadMusicStore(), 6, 5, 0);
    }

    protected DataHolder<Music> createMusicItem(Music data) {
        return new MusicHolder(data);
    }
}
