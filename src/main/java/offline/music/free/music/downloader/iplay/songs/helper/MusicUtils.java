/*
 * Imports audio from the device media library and from the download directory into the app's local
 * DAO tables, and keeps playlists, covers and favorites consistent when tracks are added or
 * removed. loadLocalMusic can first ask the system scanner to index audio files, then reads
 * MediaStore rows, creates missing Artist and Album rows, stores the new Music rows in one
 * transaction and appends newly found .mp4 downloads from scanDownloadedMp4. Deletion helpers
 * remove Music rows, their PlayMusicTable links, orphaned artists and albums, files on disk and
 * downloads tracked by LikeManager, and recompute a playlist's cover through getMusicCoverPath.
 * Most playlist operations are RxJava 1 observables that do database work on the io scheduler,
 * deliver on the main thread and end in a DbChangedEvent subscriber. Most methods fetch their DAOs
 * from MusicDataManager's default session, and the class holds no state besides a constant
 * extension table.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.AlbumDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.ArtistDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadManager;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.notification.NotificationHolder;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeRepository;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;

/**
 * Static helpers only: nothing is instantiated and the one field is a constant, so every call
 * works directly on the database, MediaStore or the file system.
 */
public class MusicUtils {


    /**
     * Checked by isAudioFileName with a case-sensitive endsWith, so "track.mp3" is sent to the
     * media scanner while "TRACK.MP3" is not.
     */
    private static final String[] MUSIC_EXTENSIONS = new String[]{".flac", ".mid", ".xmf", ".mxmf", ".rtttl", ".rtx", ".ota", ".imy", ".mp3", ".wav", ".ogg"};


    /**
     * Returns only the tracks this call newly stores, not the whole library: MediaStore rows whose
     * path is already in the Music table are skipped, and .mp4 downloads come from
     * scanDownloadedMp4. Without read permission on external storage it returns an empty list and
     * touches nothing. Because it is static synchronized, concurrent calls, such as one from
     * syncLocalMusic on the io scheduler, run one after another, so two runs never check and
     * insert the same paths at the same time.
     */
    public static synchronized List<Music> loadLocalMusic(Context context, boolean isScanMusic) {

        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }

        // 扫描本地音频文件
        if (isScanMusic) {
            // Each matching file triggers its own scan broadcast, which the system handles
            // asynchronously; nothing here waits for those scans to finish.
            scanAudioFiles(context, Environment.getExternalStorageDirectory());

            try {
                // A fixed 5,000 ms pause gives the broadcasts time to reach MediaStore before the
                // query below. The calling thread is blocked for the whole time, so a scanning
                // call belongs off the UI thread. An interrupt only ends the wait early and is
                // logged.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Logger.logTaggedFormatted("LiteMusicUtils", e.toString());
            }
        }

        List<Music> result = new ArrayList<>();
        MusicDao musicDao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        ArtistDao artistDao = MusicDataManager.getInstance().getDefaultSession().getArtistDao();
        AlbumDao albumDao = MusicDataManager.getInstance().getDefaultSession().getAlbumDao();

        // With both arguments "0" the selection admits every row whose size and duration are
        // non-negative; the real duration cut-off is applied per row in the loop. A null cursor
        // yields the empty result with no database write and no event.
        Cursor cursor = queryAudioMedia(context, MediaStore.Audio.Media.SIZE + " >= ? AND " + MediaStore.Audio.Media.DURATION + " >= ?", new String[]{"0", "0"});
        if (cursor == null) {
            return result;
        }

        while (cursor.moveToNext()) {
            // Every column read in this loop is in the projection built by queryAudioMedia; a
            // column left out there would make getColumnIndex return -1 and the read fail.
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // Durations are in milliseconds, so 10 * 1000 is 10 s: a 9,500 ms clip is skipped and
            // a 10,000 ms one is kept.
            if (duration < 10 * 1000) {
                //时长小于10s
                continue;
            }
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // Rows with no path, or whose path already belongs to a stored Music, are skipped;
            // this per-row lookup is what makes a second run return only files added since the
            // first.
            if (TextUtils.isEmpty(path) || musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(path)).unique() != null) {
                continue;
            }

            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

            long dataAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));

            long lastModify = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));

            Music music = new Music();
            // The MediaStore _ID is stored as the Music id, the same id saveMusicFromCursor later
            // looks rows up by.
            music.setMusicId(id);
            music.setMusicType(Music.MusicType.LOCAL_MP3);
            music.setTitle(title);
            // An artist is looked up by the MediaStore ARTIST_ID and created under that same id on
            // first sight, so all tracks of one MediaStore artist share one Artist row and the
            // Music keeps the MediaStore id as its artist reference.
            Artist artist = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(artistId)).unique();
            if (artist == null) {
                artist = new Artist();
                artist.setArtist(artistName);
                artist.setArtistId(artistId);
                artistDao.insertOrReplace(artist);
            }
            music.setArtistId(artist.getArtistId());
            // Albums follow the same rule as artists, keyed by the MediaStore ALBUM_ID;
            // getMusicCoverPath later turns this id into an album-art URI.
            Album ai = albumDao.queryBuilder().where(AlbumDao.Properties.AlbumId.eq(albumId)).unique();
            if (ai == null) {
                ai = new Album();
                ai.setAlbum(album);
                ai.setAlbumId(albumId);
                albumDao.insertOrReplace(ai);
            }
            music.setAlbumId(ai.getAlbumId());
            music.setDuration(duration);
            music.setPath(path);
            music.setFileName(fileName);
            music.setFileSize(size);
            music.setDateAdded(dataAdded);
            music.setDateModified(lastModify);

            result.add(music);
        }
        // The cursor is closed before the database write, so it is released whether or not the
        // transaction below succeeds.
        cursor.close();

        try {
            // All collected rows are written in one transaction and observers get a single
            // DbChangedEvent afterwards. If the write throws, the error is only printed, no event
            // is posted, and the collected tracks are still returned.
            musicDao.insertOrReplaceInTx(result);
            DbChangedEvent event = new DbChangedEvent();
            EventBusManager.getInstance().postEvent(event);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Downloaded .mp4 files are handled last and inserted one by one inside addMp4File, so
        // they are not part of the transaction or the event above.
        List<Music> downloadedMp4Music = scanDownloadedMp4(context);
        result.addAll(downloadedMp4Music);

        return result;
    }


    /**
     * Reconciles downloaded videos with the Music table in three steps: collect rows flagged
     * Downloaded, drop LOCAL_MP4 rows whose file is gone, then insert a row for each new .mp4 in
     * the download directory. Only the newly inserted rows are returned. The Downloaded query runs
     * before the permission check, so it happens even when the method then returns an empty list.
     */
    public static List<Music> scanDownloadedMp4(Context context) {
        List<Music> downloadedMp3s = MusicDataManager.getInstance().
                getDefaultSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Downloaded.eq(true)).list();
        ArrayList<Music> result = new ArrayList<>();

        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return result;
        }

        MusicDao musicDao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        ArtistDao artistDao = MusicDataManager.getInstance().getDefaultSession().getArtistDao();
        List<Music> downloadedMp4List = musicDao.queryBuilder().where(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP4.ordinal())).list();
        // A LOCAL_MP4 row whose download path no longer exists on disk is deleted from the table,
        // so a file removed outside the app disappears from the library on the next scan.
        for (Music each : downloadedMp4List) {
            File file = new File(each.getDownloadPath());
            if (!file.exists()) {
                FileUtils.deleteFile(file);
                musicDao.delete(each);
            }
        }
        // Only the direct entries of the download directory are examined; nothing below it is
        // walked.
        File file = new File(FileUtils.getDownloadDir());
        if (file.exists()) {
            File[] fileArray = file.listFiles();
            for (File f : fileArray) {
                addMp4File(f, result, downloadedMp3s, musicDao, downloadedMp4List, artistDao);
            }
        }
        return result;
    }

    /**
     * Adds one file only when its name ends with .mp4 and its absolute path matches no download
     * path in either list, so files already known as downloads or as videos are left alone.
     */
    private static void addMp4File(File f, List<Music> currentList, List<Music> downloadMp3List, MusicDao musicDao, List<Music> downloadMp4List, ArtistDao artistDao) {
        if (!f.getName().endsWith(".mp4")) {
            return;
        }
        for (Music each : downloadMp3List) {
            if (f.getAbsolutePath().equals(each.getDownloadPath())) {
                return;
            }
        }
        for (Music each : downloadMp4List) {
            if (f.getAbsolutePath().equals(each.getDownloadPath())) {
                return;
            }
        }
        Music m = new Music();
        m.setMusicType(Music.MusicType.LOCAL_MP4);
        // Drops the four-character ".mp4" suffix, so "live set.mp4" becomes the title "live set".
        m.setTitle(f.getName().substring(0, f.getName().length() - 4));
        m.setPath(f.getAbsolutePath());
        m.setFileSize(f.length());
        m.setDownloaded(true);
        // The artist key is the hashCode of getYoutubeArtistName(), widened to long through its
        // decimal string: a hashCode of -5 gives the string "-5" and the key -5L. The same name
        // always yields the same key, so all such files share one Artist row, created here on
        // first use.
        Artist artist = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(Long.parseLong(m.getYoutubeArtistName().hashCode() + ""))).unique();
        if (artist == null) {
            artist = new Artist();
            artist.setArtist(m.getYoutubeArtistName());
            artist.setArtistId(Long.parseLong(m.getYoutubeArtistName().hashCode() + ""));
            artistDao.insertOrReplace(artist);
        }
        m.setArtistId(artist.getArtistId());

        try {
            // The DAO assigns the row id on insert and it becomes the music id; if the insert
            // throws, the file is silently left out of the returned list.
            long id = musicDao.insert(m);
            m.setMusicId(id);
            currentList.add(m);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the tree depth first; listFiles returns null for a path it cannot list, and the null
     * check makes such a folder contribute nothing.
     */
    private static void scanAudioFiles(Context context, File path) {
        File[] files = path.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    scanAudioFiles(context, files[i]);
                } else if (isAudioFileName(files[i].getName())) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + files[i].getAbsolutePath())));
                }
            }
        }
    }

    private static boolean isAudioFileName(String name) {
        for (String extension : MUSIC_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过 {@link Cursor} 保存音乐并返回
     *
     * @param daoSession {@link DaoSession}
     * @param cursor     {@link Cursor}
     * @return {@link Music}
     */
    public static Music saveMusicFromCursor(DaoSession daoSession, Cursor cursor) {
        // Returns null for a missing or empty cursor and, further down, for a track shorter than
        // 10 s, so callers must handle null.
        if (cursor == null || cursor.getCount() <= 0) {
            return null;
        }

        MusicDao musicDao = daoSession.getMusicDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        AlbumDao albumDao = daoSession.getAlbumDao();

        // Moves one row forward from the cursor's current position, which for a fresh cursor is
        // the first row; only that row is read and any later rows are ignored.
        cursor.moveToNext();

        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        if (duration < 10 * 1000) {
            //时长小于10s
            return null;
        }
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
        // Unlike loadLocalMusic, which deduplicates by path, this looks the track up by its
        // MediaStore _ID; an existing row is returned as it is and no event is posted.
        Music musicDb = musicDao.queryBuilder().where(MusicDao.Properties.MusicId.eq(id)).unique();
        if (musicDb != null) {
            return musicDb;
        }

        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        String artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
        long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));

        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle(title);

        Artist artist = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(artistId)).unique();
        if (artist == null) {
            artist = new Artist();
            artist.setArtist(artistName);
            artist.setArtistId(artistId);
            // A plain insert suffices because the lookup just found no Artist with this id; the
            // album below is handled the same way.
            artistDao.insert(artist);
        }
        music.setArtistId(artist.getArtistId());

        Album ai = albumDao.queryBuilder().where(AlbumDao.Properties.AlbumId.eq(albumId)).unique();
        if (ai == null) {
            ai = new Album();
            ai.setAlbum(album);
            ai.setAlbumId(albumId);
            albumDao.insert(ai);
        }
        music.setAlbumId(ai.getAlbumId());

        music.setDuration(duration);
        music.setPath(path);
        music.setFileName(fileName);
        music.setFileSize(fileSize);
        music.setDateAdded(dateAdded);
        music.setDateModified(dateModified);

        // The row is inserted before the DbChangedEvent is posted, so listeners that reload on the
        // event already see it.
        musicDao.insert(music);

        DbChangedEvent event = new DbChangedEvent();
        EventBusManager.getInstance().postEvent(event);

        return music;
    }

    /**
     * 通过ContentProvider获取本地音乐库
     *
     * @param context       {@link Context}
     * @param selection     筛选条件
     * @param selectionArgs 筛选值
     * @return {@link Cursor}
     */
    public static Cursor queryAudioMedia(Context context, String selection, String[] selectionArgs) {
        // Requests the twelve columns the readers in this class use, from external-storage audio,
        // sorted by the title_key column. The resolver may return null, and the caller owns the
        // cursor and must close it.
        return context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "title", "artist", "artist_id", "album", "album_id", "_data", "_display_name", "_size", "duration", "date_added", "date_modified"},
                selection,
                selectionArgs,
                "title_key");
    }

    /**
     * Appends the album id as the last path segment of the album-art base URI, so album 42 gives a
     * URI ending in /42; getMusicCoverPath resolves that URI to a file path for local tracks.
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * From KitKat on, the external storage root and then the given file are handed to
     * MediaScannerConnection with no mime types and an empty completion listener, so the caller
     * never learns when indexing ends. Older versions instead broadcast ACTION_MEDIA_MOUNTED for
     * the storage root to trigger a full rescan. deleteMusicFile calls this after removing a file
     * so MediaStore can drop its entry.
     */
    public static void notifyMediaScanner(Context context, File audioFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().toString()}, null, null);
            MediaScannerConnection.scanFile(context, new String[]{audioFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Removes database state only; the file itself is removed by deleteMusicFile. The Music row is
     * deleted first so the counts below no longer include it: if the track was the last one of
     * artist 7, the count is 0 and Artist 7 is deleted, whereas counting before the delete would
     * always find at least 1 and keep the row.
     */
    public static void deleteMusic(Music music) {
        DaoSession daoSession = MusicDataManager.getInstance().getDefaultSession();
        MusicDao musicDao = daoSession.getMusicDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        AlbumDao albumDao = daoSession.getAlbumDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

        musicDao.delete(music);

        // Every link from any playlist to this track is removed in one transaction, so no playlist
        // keeps pointing at the deleted row.
        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
        playMusicTableDao.deleteInTx(playMusicTables);

        long musicCountOfThisArtist = musicDao.queryBuilder().where(MusicDao.Properties.ArtistId.eq(music.getArtistId())).count();
        if (musicCountOfThisArtist <= 0) {
            artistDao.deleteByKey(music.getArtistId());
        }

        long musicCountOfThisAlbum = musicDao.queryBuilder().where(MusicDao.Properties.AlbumId.eq(music.getAlbumId())).count();

        if (musicCountOfThisAlbum <= 0) {
            albumDao.deleteByKey(music.getAlbumId());
        }

        // LikeManager.getInstance() must return a DownloadManager, or this cast throws
        // ClassCastException; a download still tracked under the track's primary key is cancelled.
        DownloadManager downloadManager = (DownloadManager) LikeManager.getInstance();
        if (downloadManager.containsPrimaryKey(music.getPrimarykey())) {
            LikeManager.getInstance().cancel(music);
        }
    }

    /**
     * Returns true when the file is gone afterwards, either because this call deleted it or
     * because it did not exist; only a failed delete returns false. LOCAL_MP3 tracks use their
     * media path, all other types their download path, and the media scanner is notified only
     * after an actual delete.
     */
    public static boolean deleteMusicFile(Context context, Music music) {
        boolean success = false;
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
            File file = new File(music.getPath());
            if (file.exists()) {
                if (file.delete()) {
                    success = true;
                    notifyMediaScanner(context, file);
                }
            } else {
                success = true;
            }
        } else {
            File file = new File(music.getDownloadPath());
            if (file.exists()) {
                if (file.delete()) {
                    success = true;
                    notifyMediaScanner(context, file);

                }
            } else {
                success = true;
            }
            // For downloaded types the temporary file that FileDownloadUtils.getTempPath derives
            // from the download path is also removed if present; its outcome does not affect the
            // returned value.
            File hashFile = new File(FileDownloadUtils.getTempPath(music.getDownloadPath()));
            if (hashFile.exists()) {
                hashFile.delete();
            }
        }
        return success;
    }

    /**
     * Unlinks the track from the DOWNLOAD playlist, which must exist, since unique() may return
     * null and getPlayListId is then called on it. If no other playlist still links the track, its
     * row is deleted and a MusicHolder event announces the removal; otherwise the row stays and
     * only its downloaded flag is cleared. The download playlist's cover is then recomputed.
     */
    public static void removeDownloadedMusic(Music music) {
        DaoSession daoSession = MusicDataManager.getInstance().getDefaultSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        PlayList download = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        List<PlayMusicTable> data = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()), PlayMusicTableDao.Properties.PlayListId.eq(download.getPlayListId())).list();
        playMusicTableDao.deleteInTx(data);
        // Counted after the delete above, so a track that was only in the download list gives 0,
        // while one also in a favorite list gives 1 and keeps its row.
        long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
        if (count <= 0) {
            musicDao.delete(music);
            MusicHolder holder = new MusicHolder(music);
            EventBusManager.getInstance().postEvent(holder);
        } else {
            music.setDownloaded(false);
            musicDao.update(music);
        }
        MusicUtils.refreshDownloadPlayList();
    }

    public static void refreshDownloadPlayList() {
        refreshPlayList(PlayList.PlayListType.DOWNLOAD, true);
    }

    public static void refreshRecentPlayList() {
        refreshPlayList(PlayList.PlayListType.RECENT_PLAY, false);
    }

    /**
     * Picks the playlist cover: picPath is first cleared, then set to the first member with a
     * non-empty cover path, skipping members not downloaded when checkDownload is true. Example:
     * members A (not downloaded, has cover), B (downloaded, no cover) and C (downloaded, has
     * cover) give C's cover for DOWNLOAD and A's for RECENT_PLAY. With no match picPath stays
     * empty. A playlist of the given type must exist.
     */
    public static void refreshPlayList(PlayList.PlayListType type, boolean checkDownload) {
        DaoSession daoSession = MusicDataManager.getInstance().getDefaultSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayList playList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(type.ordinal())).unique();
        List<Music> musics = playList.getMusics();
        playList.setPicPath("");
        for (Music m : musics) {
            if (checkDownload) {
                if (!m.isDownloaded()) {
                    continue;
                }
            }
            String path = MusicUtils.getMusicCoverPath(AppContext.getAppContext(), m);
            if (!TextUtils.isEmpty(path)) {
                playList.setPicPath(path);
                break;
            }
        }
        // resetMusics drops the cached member list so the next getMusics reloads it, and update
        // writes the new picPath.
        playList.resetMusics();
        playList.update();
    }

    /**
     * Always returns exactly three strings: the first three non-blank cover paths in list order,
     * with empty strings filling the remaining slots. Example: covers "", "a", " ", "b" give ["a",
     * "b", ""]. A null or empty list gives three empty strings.
     */
    public static List<String> getCoverPaths(Context context, List<Music> musics) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i <= 2; i++) {
            result.add("");
        }
        if (ListUtils.isEmpty(musics)) {
            return result;
        }
        int i = 0;
        for (Music each : musics) {
            String path = MusicUtils.getMusicCoverPath(context, each);
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(path.trim())) {
                // The slot limit is checked only when a fourth non-blank cover turns up, so covers
                // are computed for members until then.
                if (i > 2) {
                    break;
                }
                result.set(i++, path);
            }
        }
        return result;
    }

    /**
     * Returns the first cover that is neither empty nor whitespace-only, or "" when there is none;
     * the list itself must not be null.
     */
    public static String getFirstCoverPath(Context context, List<Music> musics) {
        for (Music each : musics) {
            String path = MusicUtils.getMusicCoverPath(context, each);
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(path.trim())) {
                return path;
            }
        }
        return "";
    }

    /**
     * Chooses the cover source by type. LOCAL_MP3 resolves the album-art URI to a file path and
     * may return null when there is no art. LOCAL_MP4 builds a path in the download directory from
     * the sanitized simple title plus ".mp4", without checking that the file exists. Other types
     * attach the default session to the entity before reading getAvatarPath, so a detached entity
     * has a session for that call.
     */
    public static String getMusicCoverPath(Context context, Music music) {
        String coverPath;
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
            Uri uri = MusicUtils.getAlbumArtUri(music.getAlbumId());
            coverPath = CropUtils.getRealPathFromUri(context, uri);
            if (coverPath == null) {
                //没有封面，设置成不需要封面
                coverPath = null;
            }
        } else if (music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            String fileName = FileUtils.sanitizeFileName(music.getSimpleTitle()) + ".mp4";
            // The trim runs after the suffix is added, so only leading blanks go: a sanitized
            // title " clip" gives "clip.mp4", while "clip " keeps its space before ".mp4".
            coverPath = FileUtils.getDownloadDir() + fileName.trim();
        } else {
            music.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
            coverPath = music.getAvatarPath();
        }
        return coverPath;
    }

    /**
     * A non-negative music id means the track is already stored and nothing happens. Otherwise an
     * existing row with the same path lends its id; failing that, the artist is matched by name
     * and the album by cover path, the track's own Artist and Album objects are inserted when no
     * match exists, and the track itself is inserted. Each path that reaches the database attaches
     * the default session to the track. getMusicArtist and getMusicAlbum must be non-null.
     */
    public static void insertMusicIfAbsent(Music track) {
        if (track.getMusicId() != null && track.getMusicId() >= 0) {
            return;
        }
        DaoSession daoSession = MusicDataManager.getInstance().getDefaultSession();
        AlbumDao albumDao = daoSession.getAlbumDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        MusicDao musicDao = daoSession.getMusicDao();

        Music dbTrack = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(track.getPath())).unique();
        if (dbTrack != null) {
            track.setMusicId(dbTrack.getMusicId());
            track.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
            return;
        }

        Album musicAlbum = track.getMusicAlbum();
        Artist musicArtist = track.getMusicArtist();
        String artistName = musicArtist.getArtist();
        // An empty artist name is looked up as "<unknown>", so such tracks can match a stored
        // artist of that name; an object inserted below keeps its own name.
        if (TextUtils.isEmpty(artistName)) {
            artistName = "<unknown>";
        }

        Artist artist = artistDao.queryBuilder().where(ArtistDao.Properties.Artist.eq(artistName)).unique();
        if (artist == null) {
            // Clearing the id first makes the insert generate a fresh key, which insert returns
            // and which is written back to the object and to the track; the album and the track
            // below follow the same pattern.
            musicArtist.setArtistId(null);
            musicArtist.setArtistId(artistDao.insert(musicArtist));
            track.setArtistId(musicArtist.getArtistId());
        } else {
            track.setArtistId(artist.getArtistId());
        }

        String coverPath = musicAlbum.getCoverPath();
        // A null or empty cover path is looked up as the empty string.
        if (TextUtils.isEmpty(coverPath)) {
            coverPath = "";
        }
        Album ai = albumDao.queryBuilder().where(AlbumDao.Properties.CoverPath.eq(coverPath)).unique();
        if (ai == null) {
            musicAlbum.setAlbumId(null);
            musicAlbum.setAlbumId(albumDao.insert(musicAlbum));
            track.setAlbumId(musicAlbum.getAlbumId());
        } else {
            track.setAlbumId(ai.getAlbumId());
        }

        track.setMusicId(null);
        track.setMusicId(musicDao.insert(track));
        track.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
    }

    /**
     * Prefetches videos for the first online category: each level (type list, first type, its
     * first content entry, its playlist data) must be present, and the playlist data must hold
     * exactly one entry, or the method returns without a network call. fetchVideos returns its
     * list directly, so the request runs on the calling thread. Results are saved only when at
     * least one video comes back, leaving earlier saved videos in place otherwise.
     */
    public static void cacheOnlineMusic(Context context) {
        ArrayList<OnlineMusicBean.OnlineTypeData> onlineTypeDatas = PreferenceStore.getOnlineTypeList();
        if (onlineTypeDatas == null || onlineTypeDatas.size() <= 0) {
            return;
        }
        OnlineMusicBean.OnlineTypeData firstTypeData = onlineTypeDatas.get(0);
        if (firstTypeData == null) {
            return;
        }
        List<OnlineSecondType> list = firstTypeData.getContents();
        if (list == null || list.size() <= 0) {
            return;
        }
        OnlineSecondType secondType = list.get(0);
        if (secondType == null) {
            return;
        }
        ArrayList<PlayListData> playlistDatas = secondType.getPlayListData();
        if (playlistDatas == null || playlistDatas.size() != 1) {
            return;
        }
        PlayListData playListData = playlistDatas.get(0);
        String keyword = playListData.getSortVideoId();
        YouTubeRepository repository = new YouTubeRepository();
        // The entry's sort video id is the search keyword, and 50 is the largest number of videos
        // requested.
        List<YouTubeVideo> youTubeVideos = repository.fetchVideos(keyword, 50L);
        if (youTubeVideos == null || youTubeVideos.size() <= 0) {
            return;
        }
        PreferenceStore.saveYouTubeVideos(youTubeVideos);
    }

    /**
     * Nothing happens until the returned Observable is subscribed, and with no scheduler set it
     * runs on the subscribing thread. For each playlist the playlist row is deleted first, and its
     * link rows, read through getPlayMusicTables, are then deleted in one transaction; one null is
     * emitted per playlist.
     */
    public static Observable<Void> deletePlayLists(final PlayList... playLists) {
        final DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        return Observable.from(playLists)
                .map(new Func1<PlayList, List<PlayMusicTable>>() {
                    @Override
                    public List<PlayMusicTable> call(PlayList playList) {
                        playListDao.delete(playList);
                        return playList.getPlayMusicTables();
                    }
                }).onBackpressureBuffer(100L).map(new Func1<List<PlayMusicTable>, Void>() {
                    // Runs after onBackpressureBuffer(100), which queues at most 100 link lists
                    // for a slow consumer and signals an overflow error beyond that.
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        playMusicTableDao.deleteInTx(playMusicTables);
                        return null;
                    }
                });
    }

    /**
     * Cold like deletePlayLists: on subscription each list's row is deleted, then doOnNext removes
     * the same object from MusicDataManager before it is emitted to the subscriber.
     */
    public static Observable<OnlinePlayList> deleteOnlinePlayLists(OnlinePlayList... playLists) {
        return Observable.from(playLists).map(new Func1<OnlinePlayList, OnlinePlayList>() {
            @Override
            public OnlinePlayList call(OnlinePlayList onlinePlayList) {
                DaoSession session = MusicDataManager.getInstance().getDefaultSession();
                session.getOnlinePlayListDao().deleteInTx(onlinePlayList);
                return onlinePlayList;
            }
        }).doOnNext(new Action1<OnlinePlayList>() {
            @Override
            public void call(OnlinePlayList onlinePlayList) {
                MusicDataManager.getInstance().removeOnlinePlayList(onlinePlayList);
            }
        });
    }

    /**
     * Does not filter by playlist: it loads every Music that is LOCAL_MP3 or flagged Downloaded,
     * then stamps playListId on each returned object. The query runs on the io scheduler and the
     * list arrives on the main thread.
     */
    public static Observable<List<Music>> loadPlayListMusic(final String playListId) {

        return MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .whereOr(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()), MusicDao.Properties.Downloaded.eq(true))
                .rx()
                .list().map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicDataList) {
                        // A null id or an empty list is passed through unchanged.
                        if (null != playListId && null != musicDataList && musicDataList.size() > 0) {
                            for (Music each : musicDataList) {
                                each.playListId = playListId;
                            }
                        }
                        return musicDataList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same query, stamping and threading as loadPlayListMusic; the id is only written into each
     * object, never used to filter.
     */
    public static Observable<List<Music>> loadPlayListMusicById(final String playListId) {


        return MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .whereOr(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()), MusicDao.Properties.Downloaded.eq(true))
                .rx()
                .list().map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicDataList) {
                        if (null != playListId && null != musicDataList && musicDataList.size() > 0) {
                            for (Music each : musicDataList) {
                                each.playListId = playListId;
                            }
                        }
                        return musicDataList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Toggles membership in the FAVORITE playlist, which must exist. On the io scheduler an
     * existing link is deleted and the track removed from MusicDataManager, emitting false;
     * otherwise a link is added and the track added, emitting true. A null track is ignored.
     */
    public static void toggleFavorite(final Music music) {
        if (music == null) {
            return;
        }
        Observable.just(music)
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        MusicDataManager dataManager = MusicDataManager.getInstance();
                        // Uses getSession(false) instead of the default session used by the rest
                        // of this class.
                        DaoSession session = dataManager.getSession(false);
                        PlayListDao playListDao = session.getPlayListDao();
                        PlayList playList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();
                        PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
                        PlayMusicTable record = playMusicTableDao.queryBuilder().where(
                                PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                        ).unique();
                        if (record != null) {
                            playMusicTableDao.delete(record);
                            MusicDataManager.getInstance().removeMusic(music);
                            return false;
                        } else {
                            List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                            // The link is built with a null key, which the DAO fills on insert,
                            // and System.currentTimeMillis() as its time value.
                            PlayMusicTable pm = new PlayMusicTable(null, playList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId(), 0, 0);
                            // The query above already found no link; this second check compares
                            // against the playlist's cached links by equals, and true is emitted
                            // even when that check skips the insert.
                            if (playMusicTables == null || !playMusicTables.contains(pm)) {
                                playMusicTableDao.insert(pm);
                                AppConfig.recordFavorite();
                                MusicDataManager.getInstance().addMusic(music);
                            }
                            return true;
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent<Boolean>("MUSIC_FAVORITE_EVENT") {
            // Runs on the main thread: the DbChangedEvent base handling tagged
            // "MUSIC_FAVORITE_EVENT" comes first, then a toast matching the new state, then a
            // notification refresh handed to a background task.
            @Override
            public void onNext(Boolean isFavorite) {
                super.onNext(isFavorite);
                Toast.makeText(LiteMusicApplication.getInstance(), isFavorite ?
                                R.string.favorite_success : R.string.unfavorite_success
                        , Toast.LENGTH_SHORT).show();

                TaskUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        NotificationHolder.getManager().refresh();
                    }
                });
            }
        });
    }

    /**
     * Runs only while PreferenceStore reports that a sync is needed. loadLocalMusic is called
     * without the file scan, so there is no 5 s wait, and it runs on the io scheduler.
     */
    public static void syncLocalMusic(final Context context) {
        if (PreferenceStore.needSyncLocalMusic()) {
            Observable.create(new Observable.OnSubscribe<List<Music>>() {
                @Override
                public void call(Subscriber<? super List<Music>> subscriber) {
                    subscriber.onNext(loadLocalMusic(context, false));
                    subscriber.onCompleted();
                }
            }).map(new Func1<List<Music>, List<Music>>() {
                @Override
                public List<Music> call(List<Music> list) {
                    // The synced flag is set only once a list has been emitted; if loadLocalMusic
                    // throws, this step is skipped and the next call tries again.
                    PreferenceStore.setLocalMusicSynced();
                    return list;
                }
            }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<List<Music>>() {
                // After the list is delivered, LikeManager reloads its downloaded set, still on an
                // io thread.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    LikeManager.getInstance().loadDownloaded();
                }
            });
        }
    }

    /**
     * Removes one track from one playlist in three stages: database cleanup on the io scheduler, a
     * cover recompute when the removed track supplied the cover, and in-memory favorite cleanup on
     * the main thread, ending in a DbChangedEvent subscriber.
     */
    public static void removeMusicFromPlayList(final PlayList playList, final Music music, final Context context) {
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        final MusicDao musicDao = session.getMusicDao();
        Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                List<PlayMusicTable> data = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
                playMusicTableDao.deleteInTx(data);
                // For SOUND_CLOUD and YOUTUBE tracks the row itself is deleted, together with its
                // cached data, once no playlist links it; other types keep their rows.
                if (music.getMusicType() == Music.MusicType.SOUND_CLOUD || music.getMusicType() == Music.MusicType.YOUTUBE) {
                    long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
                    if (count <= 0) {
                        music.deleteCached(context);
                        musicDao.delete(music);
                    } else {
                        // Writes back the value needCached() reports and persists it with update,
                        // so the stored flag matches it.
                        if (music.needCached()) {
                            music.setNeedCache(true);
                        } else {
                            music.setNeedCache(false);
                        }
                        music.update();
                    }
                }
                return music;
            }
        }).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                String path = MusicUtils.getMusicCoverPath(context, music);
                // TextUtils.equals also treats two nulls as equal, so removing a track without a
                // cover from a playlist without a cover triggers the recompute as well.
                if (TextUtils.equals(playList.getPicPath(), path)) {
                    // The playlist row is reloaded and its cover cleared; the first member with a
                    // non-empty cover becomes the new cover, otherwise it stays empty, and update
                    // saves the result.
                    playList.refresh();
                    playList.setPicPath("");
                    List<Music> musicDataList = playList.getMusics();
                    if (null != musicDataList && musicDataList.size() > 0) {
                        for (Music m : musicDataList) {
                            String p = MusicUtils.getMusicCoverPath(context, m);
                            if (!TextUtils.isEmpty(p)) {
                                playList.setPicPath(p);
                                playList.resetMusics();
                                break;
                            }
                        }
                    }
                    playList.update();
                }
                return music;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Music>() {
            @Override
            public void call(Music m) {
                // When removed from the favorite playlist, a track still counted as favorite in
                // memory is dropped from that set.
                boolean removed = playList.getPlayListType() == PlayList.PlayListType.FAVORITE
                        && MusicDataManager.getInstance().containsMusic(m);
                if (removed) {
                    MusicDataManager.getInstance().removeMusic(m);
                    // This callback runs on the main thread, so the notification refresh is moved
                    // to a background task.
                    TaskUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            NotificationHolder.getManager().refresh();
                        }
                    });
                }
            }
        }).subscribe(new DbChangedEvent());
    }

    /**
     * With saved recent videos, they are stored as Music through MusicEntityStore, filtered with
     * isPlayable, and the first kept item is marked selected when it is the track of the newest
     * RECENT_PLAY link. Without saved videos a single null is emitted, so subscribers must accept
     * a null list. The work runs on io and delivers on the main thread.
     */
    public static Observable<List<Music>> getRecentYoutubeMusic() {
        final ArrayList<YouTubeVideo> recentYouTubeVideos = PreferenceStore.getRecentYouTubeVideos();
        if (recentYouTubeVideos != null && recentYouTubeVideos.size() > 0) {
            // emit the whole list as a single item
            return Observable.<ArrayList<YouTubeVideo>>just(recentYouTubeVideos).map(new Func1<ArrayList<YouTubeVideo>, List<Music>>() {
                @Override
                public List<Music> call(ArrayList<YouTubeVideo> youTubeVideos) {
                    List<Music> result = MusicEntityStore.create().saveAll(youTubeVideos, true);
                    return result;
                }
            }).map(new Func1<List<Music>, List<Music>>() {
                @Override
                public List<Music> call(List<Music> musicList) {
                    DaoSession session = MusicDataManager.getInstance().getDefaultSession();
                    PlayListDao playListDao = session.getPlayListDao();
                    PlayList recentPlayList = playListDao.queryBuilder().
                            where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).unique();
                    PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
                    // Ordering links by creation time descending and limiting to one yields the
                    // newest: links created at 100, 250 and 180 give the one at 250.
                    List<PlayMusicTable> data = playMusicTableDao.queryBuilder().
                            limit(1)
                            .where(PlayMusicTableDao.Properties.PlayListId.eq(recentPlayList.getPlayListId()))
                            .orderDesc(PlayMusicTableDao.Properties.PlayMusicCreateTime).list();
                    List<Music> result = new ArrayList<>();
                    if (musicList != null && musicList.size() > 0) {
                        for (Music each : musicList) {
                            if (MusicUtils.isPlayable(each)) {
                                result.add(each);
                            }
                        }
                    }
                    if (data != null && data.size() > 0) {
                        PlayMusicTable pm = data.get(0);
                        // Only the first playable track is compared; others are never marked.
                        if (result.size() > 0) {
                            Music m = result.get(0);
                            if (pm != null && pm.getMusicId() == m.getMusicId()) {
                                m.isSelected = true;
                            }
                        }
                    }
                    return result;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.<List<Music>>just((List<Music>) null);
    }

    /**
     * Evaluates as (non-null and not YOUTUBE) or not blocked: a YOUTUBE entry is playable only
     * when isYoutubeBlocked is false, and in that case every entry, null included, counts as
     * playable.
     */
    public static boolean isPlayable(MusicEntity musicData) {
        return musicData != null && musicData.getMusicType() != Music.MusicType.YOUTUBE || !isYoutubeBlocked();
    }

    /**
     * Blocked only when the "USE_IN_APP_PLAYER" preference, false by default, is off and
     * AppConfig.isYoutubeUnlocked is false; either one being true allows playback.
     */
    public static boolean isYoutubeBlocked() {
        if (!PreferenceStore.getBoolean("USE_IN_APP_PLAYER", false) && !AppConfig.isYoutubeUnlocked()) {
            // should block youtube play
            return true;
        }
        return false;
    }

    /**
     * Batch form of removeMusicFromPlayList. The first stage, on io, unlinks each track, deletes
     * orphaned SOUND_CLOUD or YOUTUBE rows, collects cloud ids of the deleted links, updates the
     * in-memory favorite set, cancels tracked downloads and notes whether any removed track
     * supplied the cover. The second stage recomputes the cover once for the whole batch, and the
     * result reaches a DbChangedEvent subscriber tagged "DELETE_MUSIC_EVENT" on the main thread.
     */
    public static void removeMusicsFromPlayList(final PlayList playList, final List<Music> musics, final Context context) {
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        final MusicDao musicDao = session.getMusicDao();
        // emit the whole list as a single item
        Observable.<List<Music>>just(musics).map(new Func1<List<Music>, Boolean>() {
            @Override
            public Boolean call(List<Music> musicData) {
                boolean coverChange = false;
                List<Long> needDeleteCloudMusicId = new ArrayList<>();
                for (Music each : musicData) {
                    // Only this playlist's links to the track are removed; links from other
                    // playlists stay.
                    List<PlayMusicTable> data = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                            PlayMusicTableDao.Properties.MusicId.eq(each.getMusicId())).list();
                    playMusicTableDao.deleteInTx(data);
                    if (each.getMusicType() != Music.MusicType.LOCAL_MP3) {
                        // A single link is read directly; otherwise every link found, possibly
                        // none, is read in the loop.
                        if (data.size() == 1) {
                            long cloudMusicId = data.get(0).getCloudMusicId();
                            needDeleteCloudMusicId.add(cloudMusicId);
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                long cloudMusicId = data.get(i).getCloudMusicId();
                                needDeleteCloudMusicId.add(cloudMusicId);
                            }
                        }
                    }
                    // Same orphan rule as removeMusicFromPlayList: the count covers the links left
                    // in every playlist after the delete above.
                    if (each.getMusicType() == Music.MusicType.SOUND_CLOUD || each.getMusicType() == Music.MusicType.YOUTUBE) {
                        long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(each.getMusicId())).count();
                        if (count <= 0) {
                            each.deleteCached(context);
                            musicDao.delete(each);
                        } else {
                            if (each.needCached()) {
                                each.setNeedCache(true);
                            } else {
                                each.setNeedCache(false);
                            }
                            each.update();
                        }
                    }
                    String path = MusicUtils.getMusicCoverPath(context, each);
                    // A single removed track whose cover equals the playlist's is enough to flag a
                    // recompute.
                    if (TextUtils.equals(playList.getPicPath(), path)) {
                        coverChange = true;
                    }
                    // Unlike the single-track method, this favorite cleanup runs inside the
                    // io-scheduled map, still handing the notification refresh to a background
                    // task.
                    if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                        if (MusicDataManager.getInstance().containsMusic(each)) {
                            MusicDataManager.getInstance().removeMusic(each);
                            TaskUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationHolder.getManager().refresh();
                                }
                            });
                        }
                    }
                    // As in deleteMusic, LikeManager's instance must be a DownloadManager for this
                    // cast to succeed.
                    DownloadManager downloadManager = (DownloadManager) LikeManager.getInstance();
                    if (downloadManager.containsPrimaryKey(each.getPrimarykey())) {
                        LikeManager.getInstance().cancel(each);
                    }
                }
                if (needDeleteCloudMusicId.size() > 0) {
                    long[] array = new long[needDeleteCloudMusicId.size()];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = needDeleteCloudMusicId.get(i);
                    }
                }
                return coverChange;
            }
        }).map(new Func1<Boolean, Void>() {
            @Override
            public Void call(Boolean coverChange) {
                // Only when a removed track supplied the cover is the playlist reloaded and its
                // cover recomputed from the remaining members; update persists the result.
                if (coverChange) {
                    playList.refresh();
                    playList.setPicPath("");
                    List<Music> musicData = playList.getMusics();
                    if (null != musicData && musicData.size() > 0) {
                        for (Music m : musicData) {
                            String path = MusicUtils.getMusicCoverPath(context, m);
                            if (!TextUtils.isEmpty(path)) {
                                playList.setPicPath(path);
                                playList.resetMusics();
                                break;
                            }
                        }
                    }
                    playList.update();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent("DELETE_MUSIC_EVENT"));
    }

}
