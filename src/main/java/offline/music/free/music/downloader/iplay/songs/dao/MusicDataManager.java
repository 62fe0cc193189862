/*
 * Process-wide singleton that opens two databases, a main one and a backup. Every repository
 * method forwards to the main one. init must run before getSession or any forwarding call, because
 * musicDb stays null until then.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import java.util.Collection;

import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;

public class MusicDataManager implements PlayListRepository {

    private static MusicDataManager instance;

    private LocalDataSource musicDb;
    private LocalDataSource backupDb;

    private MusicDataManager() {
    }

    /**
     * A full-disk error is swallowed. If the main open fails, both sources stay null; if only the
     * backup open fails, the main one is kept.
     */
    public void init(Context context) {
        try {
            musicDb = new DaoDataSource(context, "music-db");
            backupDb = new DaoDataSource(context, "backup-music-db");
        } catch (SQLiteFullException e) {
        }
    }

    /**
     * Creates the single instance lazily and checks again inside the lock, so two threads racing
     * here do not both create one.
     */
    public static MusicDataManager getInstance() {
        if(instance == null) {
            synchronized (MusicDataManager.class) {
                if(instance == null) {
                    instance = new MusicDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the main session after clearing its cache of loaded entities.
     */
    public DaoSession getDefaultSession() {
        return getSession(true);
    }

    /**
     * With shouldClear true, the session's identity cache is cleared, so later queries rebuild
     * entities from the database instead of returning objects already held.
     */
    public DaoSession getSession(boolean shouldClear) {
        DaoSession session = musicDb.getSession();
        if (shouldClear)
            session.clear();
        return session;
    }


    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
        return musicDb.containsOnlinePlayList(onlinePlayList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
        musicDb.addOnlinePlayList(onlinePlayList);
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList onlinePlayList) {
        musicDb.removeOnlinePlayList(onlinePlayList);
    }

    @Override
    public void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists) {
        musicDb.addAllOnlinePlayLists(onlinePlayLists);
    }

    @Override
    public boolean containsMusic(Music music) {
        return musicDb.containsMusic(music);
    }

    @Override
    public void addMusic(Music music) {
        musicDb.addMusic(music);
    }

    @Override
    public void removeMusic(Music music) {
        musicDb.removeMusic(music);
    }

    @Override
    public void refreshFavorites() {
        musicDb.refreshFavorites();
    }
}
