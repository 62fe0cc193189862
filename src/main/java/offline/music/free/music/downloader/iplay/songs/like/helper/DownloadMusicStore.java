/*
 * Repository for downloaded Music, backed by database sessions and exposed as RxJava Observables.
 * getAll and exists first find the single playlist whose type is the DOWNLOAD ordinal, through
 * unique(). getAll also records that playlist's id in the static downloadPlayListId, and exists
 * links a music to it. save and delete only update existing Music rows.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import com.free.music.lite.business.video.StreamMetaData;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;

public class DownloadMusicStore implements TaskRepository<Music> {

    // Id of the download playlist, set when the downloaded musics are loaded
    public static String downloadPlayListId;

    @Override
    public Observable<Music> save(Music item) {
        // This is an update, not an insert, so the row must already exist.
        return MusicDataManager.getInstance().getSession(false).getMusicDao().rx().update(item);
    }

    @Override
    public Observable<List<Music>> getAll() {
        // The returned list holds every Music marked Downloaded, not only members of the download
        // playlist; the playlist itself is read only for its id.
        return MusicDataManager.getInstance().getDefaultSession().getPlayListDao()
                .queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).rx().unique().map(new Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList playList) {
                        downloadPlayListId = playList.getPlayingListId();
                        return MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                                .where(MusicDao.Properties.Downloaded.eq(true))
                                .list();
                    }
                });
    }

    @Override
    public Observable<Boolean> exists(final Music music) {
        final DaoSession session =  MusicDataManager.getInstance().getSession(false);
        return session.getPlayListDao()
                .queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).rx().unique()
                .map(new Func1<PlayList, Boolean>() {
                    @Override
                    public Boolean call(PlayList playList) {
                        // The network type is read each time the map runs, so the result follows
                        // the connection at that moment.
                        int networkType = NetworkUtils.getNetworkType(AppContext.getAppContext());
                        // With the Wi-Fi-only setting on and network type 4, report success without inserting
                        if(AppConfig.isWifiDownloadOnly() && networkType == 4) {
                            return true;
                        }

                        // Membership relies on the list's contains and so on Music equality. A new
                        // link row gets a null id, the playlist id, the music id and the current
                        // time.
                        if (!playList.getMusics().contains(music)) {
                            PlayMusicTable playMusicTable = new PlayMusicTable(null, playList.getPlayListId(), 0,
                                    System.currentTimeMillis(), music.getMusicId(), 0, 0);
                            session.getPlayMusicTableDao().insert(playMusicTable);
                            return true;
                        }
                        // false means the music was already in the download playlist and nothing
                        // was written.
                        return false;
                    }
                });
    }

    /**
     * Clears the stream URL but keeps the Music row and its metadata, then saves that change. A
     * null music or missing metadata emits a single null instead of failing.
     */
    @Override
    public Observable<Music> delete(Music music) {
        if(music == null) {
            return Observable.just(null);
        }
        StreamMetaData streamMetaData = music.getStreamMetaData();
        if(streamMetaData == null) {
            return Observable.just(null);
        }
        streamMetaData.setUrl(null);
        return MusicDataManager.getInstance().getSession(false).getMusicDao().rx().update(music);
    }
}
