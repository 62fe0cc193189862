/*
 * Opens one named database, makes sure it holds exactly one playlist row for each built-in type
 * (favorite, recent play, recent add, download), and keeps two in-memory caches: saved online
 * playlists and favorite songs. The constructor runs initDatabase. initDatabase opens the database
 * and fixes the built-in rows on the calling thread. It then starts the cache loads, which query
 * on the io scheduler and append their results on the main thread. The contains, add and remove
 * methods change only these caches. For the main database, when the helper reports an old version
 * of 12 or lower, a one-off pass marks finished downloads as downloaded.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import android.content.Context;
import android.text.TextUtils;

import com.free.music.lite.business.media.MediaFormat;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.business.video.StreamMetaData;
import com.free.music.lite.business.video.VideoResolution;
import com.free.music.lite.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoMaster;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.notification.NotificationHolder;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DaoDataSource implements LocalDataSource {

    private Context context;
    private String databaseName;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Filled asynchronously, so it can still be empty right after construction until the io query
     * delivers its results.
     */
    private ArrayList<IOnlinePlayList> onlinePlayLists;
    /**
     * Favorite songs cache, filled the same asynchronous way from the favorite playlist's music
     * list.
     */
    private ArrayList<Music> favoriteMusics;

    public DaoDataSource(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
        this.onlinePlayLists = new ArrayList<>();
        this.favoriteMusics = new ArrayList<>();
        // The database open and the built-in row inserts happen here, blocking the caller, before
        // the constructor returns.
        initDatabase();
    }

    /**
     * Calling this again replaces daoMaster and daoSession with new ones and clears and reloads
     * both caches.
     */
    public void initDatabase() {
        MusicOpenHelper helper = new MusicOpenHelper(context, databaseName);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        // Keep exactly one playlist of each built-in type
        List<PlayList> favoriteLists = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).list();
        // A new row gets a null id so the database assigns one, empty strings, the current time
        // and zero counters.
        if (favoriteLists == null || favoriteLists.size() <= 0) {
            playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.FAVORITE, 0L, 0L));
        } else if (favoriteLists.size() > 1) {
            // Duplicates collapse to the row the query returned first; for example, three favorite
            // rows leave one and delete two in a single transaction.
            favoriteLists.remove(0);
            playListDao.deleteInTx(favoriteLists);
        }
        List<PlayList> recentPlayList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).list();
        if (recentPlayList == null || recentPlayList.size() <= 0) {
            playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.RECENT_PLAY, 0L, 0L));
        } else if (recentPlayList.size() > 1) {
            recentPlayList.remove(0);
            playListDao.deleteInTx(recentPlayList);
        }
        List<PlayList> activeAddList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_ADD.ordinal())).list();
        if (activeAddList == null || activeAddList.size() <= 0) {
            playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.RECENT_ADD, 0L, 0L));
        } else if (activeAddList.size() > 1) {
            activeAddList.remove(0);
            playListDao.deleteInTx(activeAddList);
        }
        List<PlayList> downloads = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).list();
        if (downloads == null || downloads.size() <= 0) {
            playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.DOWNLOAD, 0L, 0L));
        } else if (downloads.size() > 1) {
            downloads.remove(0);
            playListDao.deleteInTx(downloads);
        }
        // Both loads only subscribe and return at once; the caches fill later on the main thread.
        loadOnlinePlayLists();
        loadFavoriteMusics();
        // Runs only for the main database, "music-db", and only when the helper's reported old
        // version is 12 or lower, so the backup database is never touched.
        if (helper.getOldVersion() <= 12 && TextUtils.equals(databaseName, "music-db")) {
            fixDownloadedStatus();
        }
    }

    private void loadOnlinePlayLists() {
        // Clearing first makes a reload replace the cache rather than append to it; the refill
        // comes later from the subscriber.
        onlinePlayLists.clear();
        daoSession.getOnlinePlayListDao().queryBuilder().rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        // A null or empty result leaves the cache empty.
                        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
                            DaoDataSource.this.onlinePlayLists.addAll(onlinePlayLists);
                        }
                    }
                });
    }

    private void loadFavoriteMusics() {
        favoriteMusics.clear();
        // unique() expects a single favorite row, which initDatabase guarantees by inserting one
        // or deleting the extras.
        daoSession.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
                .rx().unique().map(new Func1<PlayList, List<Music>>() {
            @Override
            public List<Music> call(PlayList playList) {
                return playList.getMusics();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<List<Music>>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (musics != null && musics.size() > 0) {
                            favoriteMusics.addAll(musics);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        NotificationHolder.getManager().refresh();
                    }
                });
    }

    @Override
    public DaoSession getSession() {
        // Created lazily from getDaoMaster when no session exists; after initDatabase this branch
        // is not taken.
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        // Opens the database with a fresh helper only when no master exists yet; this path skips
        // the built-in row setup and the cache loads.
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new MusicOpenHelper(context, databaseName);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
        // A null argument gives false; otherwise membership is by equals.
        return onlinePlayList != null && onlinePlayLists.contains(onlinePlayList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
        // Skips an item already present by equals, so adding twice keeps one entry.
        if (!onlinePlayLists.contains(onlinePlayList)) {
            onlinePlayLists.add(onlinePlayList);
        }
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList onlinePlayList) {
        if (onlinePlayLists.contains(onlinePlayList)) {
            onlinePlayLists.remove(onlinePlayList);
        }
    }

    @Override
    public void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists) {
        // Unlike addOnlinePlayList, this does no duplicate check, so items already cached are
        // added again.
        this.onlinePlayLists.addAll(onlinePlayLists);
    }

    @Override
    public boolean containsMusic(Music music) {
        return music != null && favoriteMusics.contains(music);
    }

    @Override
    public void addMusic(Music music) {
        // Only the in-memory cache changes; nothing is written to the database here.
        if (!favoriteMusics.contains(music)) {
            favoriteMusics.add(music);
        }
    }

    @Override
    public void removeMusic(Music music) {
        if (favoriteMusics.contains(music)) {
            favoriteMusics.remove(music);
        }
    }

    @Override
    public void refreshFavorites() {
        // Re-reads the favorite playlist, replacing the cache once the query delivers.
        loadFavoriteMusics();
    }

    // Marks finished downloads of older databases as downloaded and gives them stream metadata
    private void fixDownloadedStatus() {
        // The chain loads the download playlist's songs, drops a null or empty list, updates the
        // matching songs, and reports whether any song changed.
        getSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                .rx().unique().map(new Func1<PlayList, List<Music>>() {
            @Override
            public List<Music> call(PlayList playList) {
                return playList.getMusics();
            }
        }).filter(new Func1<List<Music>, Boolean>() {
            @Override
            public Boolean call(List<Music> musics) {
                return musics != null && musics.size() > 0;
            }
        }).map(new Func1<List<Music>, Boolean>() {
            @Override
            public Boolean call(List<Music> musics) {
                ArrayList<Music> toFixList = new ArrayList<>();
                for (Music music : musics) {
                    if (music.getDownloadId() != 0 && music.getStatus() == -3) {
                        // Each matched song gets stream metadata built from its YouTube URL with
                        // MPEG-4 format at 720p.
                        StreamMetaData streamMetaData = new StreamMetaData(music.getYoutubeUrl(), MediaFormat.MPEG_4, VideoResolution.RES_720P);
                        music.setStreamMetaData(streamMetaData);
                        music.setDownloaded(true);
                        toFixList.add(music);
                    }
                }
                if (toFixList.size() > 0) {
                    // The changed songs are written in one transaction through the manager's main
                    // session, which is not cleared first.
                    MusicDataManager.getInstance().getSession(false).getMusicDao().updateInTx(toFixList);
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if(success) {
                            // The event is posted only when at least one song was updated.
                            EventBusManager.getInstance().postEvent(new DbChangedEvent<>());
                        }
                    }
                });
    }
}
