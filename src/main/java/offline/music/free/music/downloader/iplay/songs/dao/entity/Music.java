/*
 * Models one track that may be a local audio file, a local video, or an online stream, stored
 * through generated DAOs, passed between Android components as a Parcelable, and handed to the
 * downloader as a DownloadItem. getMusicPlayPath picks the path to play from the type, the
 * downloaded flag and the local proxy cache. YOUTUBE entries resolve a fresh stream through
 * StreamExtractor, keep it in streamMetaData and write it back with an asynchronous DAO update.
 * Artist and album are to-one relations loaded lazily from the DaoSession by artistId and albumId.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.free.music.lite.business.exception.BusinessException;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.business.media.MediaFormat;
import com.free.music.lite.business.video.StreamMetaData;
import com.free.music.lite.business.video.VideoResolution;
import com.free.music.lite.business.video.StreamExtractor;
import com.free.music.lite.business.video.StreamExtractorFactory;
import com.liulishuo.filedownloader.FileDownloader;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.AdConfigManager;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.StringUtils2;
import offline.music.free.music.downloader.iplay.songs.helper.TitleArtistParser;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;

/**
 * 音乐的Entity
 */
public class Music implements MusicEntity, DownloadItem {
    /**
     * The parcel form writes value, and createFromParcel uses it as an index into values(). This
     * round-trips only because each constant's value equals its ordinal (0 to 3), so new or
     * reordered constants must keep that match.
     */
    public enum MusicType implements Parcelable {
        LOCAL_MP3(0),

        SOUND_CLOUD(1),

        YOUTUBE(2),

        //下面从本地MP4创建的Music
        LOCAL_MP4(3);
        /**
         * Number written to a Parcel; it matches the ordinal, not an independent code.
         */
        private int value;

        MusicType(int value) {
            this.value = value;
        }

        public static final Creator<MusicType> CREATOR = new Creator<MusicType>() {
            @Override
            public MusicType createFromParcel(Parcel in) {
                // A parcel holding 2 yields YOUTUBE; a number outside 0..3 throws
                // ArrayIndexOutOfBoundsException here.
                return MusicType.values()[in.readInt()];
            }

            @Override
            public MusicType[] newArray(int size) {
                return new MusicType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(value);
        }
    }

    /**
     * Stores MusicType as its ordinal; a missing or unknown value reads back as null.
     */
    public static class MusicTypeConverter implements PropertyConverter<MusicType, Integer> {
        @Override
        public MusicType convertToEntityProperty(Integer databaseValue) {
            MusicType[] types = MusicType.values();
            // Example: a stored 3 gives LOCAL_MP4, while 4 or -1 give null rather than an
            // exception.
            return databaseValue == null || databaseValue < 0 || databaseValue >= types.length ? null : types[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(MusicType entityProperty) {
            // Writes the ordinal, not the value field; the two agree for every current constant.
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }

    /**
     * Stores the stream metadata (url, format, resolution) as JSON text.
     */
    public static class StreamMetaDataConverter implements PropertyConverter<StreamMetaData, String> {
        /**
         * One shared Gson instance; the JSON keys follow StreamMetaData's field names, so renaming
         * those fields changes how stored rows read back.
         */
        private static final Gson GSON = new Gson();

        @Override
        public StreamMetaData convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : GSON.fromJson(databaseValue, StreamMetaData.class);
        }

        @Override
        public String convertToDatabaseValue(StreamMetaData entityProperty) {
            return entityProperty == null ? null : GSON.toJson(entityProperty);
        }
    }

    /**
     * Drives nearly every branch below: play path, caching, download URL, file extension and title
     * parsing.
     */
    private MusicType musicType;
    /**
     * Boxed so it can be null; equals compares it only when this side is non-null.
     */
    private Long musicId;
    private String title;
    private long artistId;
    private Artist artist;
    private long albumId;
    private Album album;
    private long duration;
    /**
     * For LOCAL_MP3 it is played as is; for online types it is the source handed to
     * StreamExtractorFactory and the base of getOnlineMusicUrl.
     */
    private String path;
    private String fileName;
    private long fileSize;
    private long dateAdded;
    private long dateModified;

    @Deprecated
    private String youtubeUrl;

    private long cloudMusicId;

    /**
     * Resolved stream URL, format and resolution; setQuality clears the URL when the resolution
     * changes, so that it is resolved again.
     */
    private StreamMetaData streamMetaData;

    /**
     * Only read in getMusicPlayPath, where it allows playback through the proxy cache when
     * AppConfig.needsUpdate is true.
     */
    private boolean needCache;

    /**
     * Passed with getDownloadPath to FileDownloader to look up the download status.
     */
    private int downloadId;

    /**
     * When true, getMusicPlayPath and getYouTubePath use the local download path instead of any
     * network URL.
     */
    private boolean downloaded;

    /**
     * UI selection state; writeToParcel does not write it, so it resets to false after a parcel
     * round trip.
     */
    public transient boolean isSelected;

    /**
     * Also not parceled; it falls back to this sentinel when the entity is rebuilt.
     */
    public transient String playListId = "NONE_PLAY_LIST_ID";

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MusicDao myDao;

    /**
     * Album key last loaded by getAlbum; null means never loaded, and a value different from
     * albumId forces a reload.
     */
    private transient Long album__resolvedKey;

    /**
     * Same role as album__resolvedKey, for getArtist and artistId.
     */
    private transient Long artist__resolvedKey;

    /**
     * Reads in writeToParcel's order, and -1 restores a null type. The session and resolved keys
     * are not restored, so the rebuilt entity is detached until __setDaoSession is called, even
     * though any parceled artist and album objects are kept.
     */
    protected Music(Parcel in) {
        int tmpMusicType = in.readInt();
        musicType = tmpMusicType == -1 ? null : MusicType.values()[tmpMusicType];
        musicId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        artistId = in.readLong();
        artist = in.readParcelable(Artist.class.getClassLoader());
        albumId = in.readLong();
        album = in.readParcelable(Album.class.getClassLoader());
        duration = in.readLong();
        path = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        youtubeUrl = in.readString();
        cloudMusicId = in.readLong();
        streamMetaData = in.readParcelable(StreamMetaData.class.getClassLoader());
        needCache = in.readByte() != 0;
        downloadId = in.readInt();
        downloaded = in.readByte() != 0;
    }

    public Music() {
    }

    /**
     * Takes only persisted columns; the artist and album objects stay null until loaded lazily or
     * set.
     */
    public Music(MusicType musicType, Long musicId, String title,
                 long artistId, long albumId, long duration, String path, String fileName,
                 long fileSize, long dateAdded, long dateModified, String youtubeUrl, long cloudMusicId,
                 StreamMetaData streamMetaData, boolean needCache, int downloadId, boolean downloaded) {
        this.musicType = musicType;
        this.musicId = musicId;
        this.title = title;
        this.artistId = artistId;
        this.albumId = albumId;
        this.duration = duration;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.youtubeUrl = youtubeUrl;
        this.cloudMusicId = cloudMusicId;
        this.streamMetaData = streamMetaData;
        this.needCache = needCache;
        this.downloadId = downloadId;
        this.downloaded = downloaded;
    }

    /**
     * Two entries are equal when their paths match (two null paths also match) or when this
     * musicId is non-null and equals the other's. Example: a row and its parceled copy with the
     * same path compare equal even if one has no id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Music) {
            Music music = (Music) o;
            if (TextUtils.equals(this.getPath(), music.getPath())) {
                return true;
            } else if (this.musicId != null && this.musicId.equals(music.getMusicId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the play source in a fixed order: a LOCAL_MP3 path as is; then the download path for
     * downloaded entries or LOCAL_MP4; then the raw path for YOUTUBE; otherwise the online URL.
     * The online URL is wrapped in the cache server's proxy URL unless isInIpLib is true, and only
     * if it is already cached or both needsUpdate and needCache hold. Example: SOUND_CLOUD, not
     * downloaded, not in the IP lib, already cached, returns the proxy URL.
     */
    public String getMusicPlayPath(Context context) {
        if (this.musicType == MusicType.LOCAL_MP3) {
            return getPath();
        }
        // Checked before the YOUTUBE branch so that a downloaded YOUTUBE entry plays its local mp4
        // file instead of a network source.
        if (isDownloaded() || musicType == MusicType.LOCAL_MP4) {
            return getDownloadPath();
        }
        if (this.musicType == MusicType.YOUTUBE) {
            return getPath();
        } else if (!AdConfigManager.getAdConfigInstance().isInIpLib() && (isCached(context) || (AppConfig.needsUpdate(context) && needCache))) {
            return LiteMusicApplication.getCacheServer(context).getProxyUrl(getOnlineMusicUrl());
        } else {
            return getOnlineMusicUrl();
        }
    }

    /**
     * 判断是否已经缓存好
     */
    public boolean isCached(Context context) {
        // Only SOUND_CLOUD entries can be cached; every other type returns false without asking
        // the cache server.
        boolean result = false;
        if (this.musicType == MusicType.SOUND_CLOUD) {
            String onlineUrl = getOnlineMusicUrl();
            if (!TextUtils.isEmpty(onlineUrl)) {
                result = LiteMusicApplication.getCacheServer(context).isCached(onlineUrl);
            }
        }
        return result;
    }

    /**
     * 判断是否已经存在临时缓存
     */
    public boolean hasTempCache(Context context) {
        // Same rule as isCached, but it asks about a partial (temporary) cache file.
        boolean result = false;
        if (this.musicType == MusicType.SOUND_CLOUD) {
            String onlineUrl = getOnlineMusicUrl();
            if (!TextUtils.isEmpty(onlineUrl)) {
                result = LiteMusicApplication.getCacheServer(context).hasTempCache(onlineUrl);
            }
        }
        return result;
    }

    /**
     * 判断是否在收藏或自定义歌单中，在则需要缓存
     */
    public boolean needCached() {
        // Looks at each join row linking this musicId to a playlist and asks for a playlist with
        // that id whose stored type ordinal is FAVORITE or CUSTOM. It returns true at the first
        // match and false when there are no join rows. unique expects at most one playlist per id.
        PlayMusicTableDao playMusicTableDao = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();
        PlayListDao playListDao = MusicDataManager.getInstance().getDefaultSession().getPlayListDao();
        List<PlayMusicTable> playMusicTables =
                playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(this.getMusicId())).list();
        for (PlayMusicTable playMusicTable : playMusicTables) {
            PlayList playList =
                    playListDao.queryBuilder()
                            .where(PlayListDao.Properties.PlayListId.eq(
                                    playMusicTable.getPlayListId()),
                                    playListDao.queryBuilder().or(
                                            PlayListDao.Properties.PlayListType.eq(
                                                    PlayList.PlayListType.FAVORITE.ordinal()),
                                            PlayListDao.Properties.PlayListType.eq(
                                                    PlayList.PlayListType.CUSTOM.ordinal()))).unique();
            if (playList != null) {
                return true;
            }
        }
        return false;
    }

    public void deleteCached(Context context) {
        // Removes the finished cache file behind the online URL; a missing file leaves nothing to
        // do, and the result of delete is ignored.
        if (!isCached(context)) {
            return;
        }
        if (this.musicType != MusicType.SOUND_CLOUD) {
            return;
        }
        String onlineUrl = getOnlineMusicUrl();
        File cacheFile = LiteMusicApplication.getCacheServer(context).getCacheFile(onlineUrl);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    public void deleteTempCached(Context context) {
        // Same as deleteCached, but for the partial cache file; saveNewYouTubeUrl calls it before
        // replacing the stream metadata.
        if (!hasTempCache(context)) {
            return;
        }
        if (this.musicType != MusicType.SOUND_CLOUD) {
            return;
        }
        String onlineUrl = getOnlineMusicUrl();
        File cacheFile = LiteMusicApplication.getCacheServer(context).getTempCacheFile(onlineUrl);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    /**
     * The work runs on the computation scheduler and the result arrives on the main thread. A
     * downloaded entry emits its local path. Otherwise the stream is re-extracted and its URL
     * emitted, which may be null if no metadata is resolved. ContentNotAvailableException is
     * turned into BusinessException and reaches the subscriber's onError. Keep the returned
     * Subscription so the caller can unsubscribe.
     */
    public Subscription getYouTubePath(Context context, SimpleSubscriber<String> subscriber) {
        return Observable.just(context)
                .map(new Func1<Context, String>() {
                    @Override
                    public String call(Context context) {
                        if (isDownloaded()) {
                            return getDownloadPath();
                        }
                        try {
                            saveNewYouTubeUrl(context);
                        } catch (ContentNotAvailableException e) {
                            throw new BusinessException();
                        }
                        return getStreamMetaDataUrl();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Does nothing for non-YOUTUBE entries. The extraction runs on the calling thread and blocks
     * it. When the result differs from the stored metadata (by StreamMetaData.equals), the
     * in-memory value is replaced at once and the row update is started on the io scheduler
     * without waiting for it. A null result keeps the old metadata.
     */
    public void saveNewYouTubeUrl(Context context) throws ContentNotAvailableException {
        if (this.musicType != MusicType.YOUTUBE) {
            return;
        }
        StreamMetaData newMetaData = parseStreamMetaData();

        if (newMetaData != null && !newMetaData.equals(this.streamMetaData)) {
            deleteTempCached(context);
            this.streamMetaData = newMetaData;
            MusicDao musicDao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
            musicDao.rx().update(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<>());
        }
    }

    /**
     * Starts a new extraction from path on each call. With no stored metadata it takes the default
     * stream; otherwise it picks the stream for the stored resolution, so a quality chosen through
     * setQuality carries over.
     */
    public StreamMetaData parseStreamMetaData() throws ContentNotAvailableException {
        StreamExtractor extractor = new StreamExtractorFactory(getPath()).fetchStreams();
        if (this.streamMetaData == null) {
            return extractor.getDefault();
        } else {
            return extractor.select(this.streamMetaData.getResolution());
        }
    }

    public StreamMetaData getStreamMetaData() {
        return streamMetaData;
    }

    public void setStreamMetaData(StreamMetaData streamMetaData) {
        this.streamMetaData = streamMetaData;
    }

    public String getStreamMetaDataUrl() {
        if (this.streamMetaData == null) {
            return null;
        }
        return streamMetaData.getUrl();
    }

    /**
     * Both the cache-server key and the SOUND_CLOUD download URL. isCached, hasTempCache and the
     * delete methods must all build this same string, or they will look up different cache
     * entries.
     */
    private String getOnlineMusicUrl() {
        String url;
        url = getPath() + "?client_id=YOUR_SOUNDCLOUD_CLIENT_ID";
        return url;
    }

    @Override
    public String getDownloadPath() {
        // The file name is joined directly to this directory with no separator added, so the
        // directory string must already end with one.
        String path = FileUtils.getDownloadDir();
        boolean isVideo = getMusicType() == MusicType.YOUTUBE
                || getMusicType() == MusicType.LOCAL_MP4;

        // The name comes only from the title. Example: a YOUTUBE entry titled "Song A" (if
        // sanitizeFileName leaves it unchanged) maps to the download directory plus "Song A.mp4".
        // Two entries with the same title and type share one file, and through getPrimarykey one
        // key.
        String title = FileUtils.sanitizeFileName(getSimpleTitle());
        path += (title + "." + (isVideo ? "mp4" : "mp3")).trim();
        return path;
    }

    @Override
    public String getDownloadUrl() {
        String url;
        if (this.musicType == MusicType.SOUND_CLOUD) {
            url = getOnlineMusicUrl();
        } else if (this.musicType == MusicType.YOUTUBE) {
            // A missing or cleared URL (for example after setQuality) triggers a synchronous
            // extraction on the calling thread. On failure the trace is printed and the method
            // returns "".
            if (this.streamMetaData == null
                    || TextUtils.isEmpty(this.streamMetaData.getUrl())) {
                try {
                    saveNewYouTubeUrl(AppContext.getAppContext());
                } catch (ContentNotAvailableException e) {
                    e.printStackTrace();
                }
            }
            url = this.streamMetaData == null ? "" : this.streamMetaData.getUrl();
        } else {
            url = getPath();
        }
        return url;
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int getStatus() {
        // Status lookup keyed by both downloadId and the current download path, so a title change
        // points it at a different file.
        return FileDownloader.getImpl().getStatus(downloadId, getDownloadPath());
    }

    public Artist getMusicArtist() {
        // Like getMusicAlbum, a detached entity is attached to the default session when no artist
        // is held, so getArtist does not throw on a detached entity.
        if (this.artist == null && daoSession == null) {
            __setDaoSession(MusicDataManager.getInstance().getDefaultSession());
        }
        return this.artist == null ? getArtist() : this.artist;
    }

    /**
     * A held album is returned without touching the DAO. Otherwise a detached entity is first
     * attached to the default session so getAlbum does not throw.
     */
    public Album getMusicAlbum() {
        if (this.album == null) {
            if (daoSession == null) {
                __setDaoSession(MusicDataManager.getInstance().getDefaultSession());
            }
            return getAlbum();
        } else {
            return this.album;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MusicType getMusicType() {
        return musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public String getSimpleTitle() {
        return this.title;
    }

    public String getYoutubeArtistName() {
        // Index 0 of the split title is taken as the artist; getShowTitle uses index 1 as the song
        // name. A title with no split part gives "".
        String artistName = TitleArtistParser.splitByDelimiter(title, 0);
        if (artistName != null) {
            return artistName;
        } else {
            return "";
        }
    }

    @Override
    public boolean isSupportQuality() {
        return this.musicType == MusicType.YOUTUBE;
    }

    @Override
    public void setQuality(VideoResolution quality) {
        // With no metadata, it creates one with no URL, MPEG_4 format and the chosen resolution. A
        // different resolution clears the URL so the next getDownloadUrl or getYouTubePath
        // resolves a new stream. The same resolution keeps the URL. Nothing is persisted here.
        if (this.streamMetaData == null) {
            this.streamMetaData = new StreamMetaData(null, MediaFormat.MPEG_4, quality);
        } else if (this.streamMetaData.getResolution() != quality) {
            this.streamMetaData.setResolution(quality);
            this.streamMetaData.setUrl((String) null);
        }
    }

    public VideoResolution getQuality() {
        // RES_480P is reported when no quality has been chosen yet.
        return this.streamMetaData == null ? VideoResolution.RES_480P : this.streamMetaData.getResolution();
    }

    @Override
    public String getPrimarykey() {
        // The download path serves as the key, so it changes whenever the title or type changes.
        return getDownloadPath();
    }

    @Override
    public String getAvatarPath() {
        Artist musicArtist = this.getMusicArtist();
        // Returns a single space, not null, when no artist is found.
        return musicArtist == null ? " " : musicArtist.getAvatarPath();
    }

    @Override
    public String getArtistName() {
        // Calls getArtist directly, so a detached entity whose artist key is not yet resolved
        // throws DaoException. A missing artist row gives "<unknown>"; the second getArtist call
        // reuses the resolved key.
        return this.getArtist() == null ? "<unknown>" : this.getArtist().getArtist();
    }

    public Observable<String> getArtistNameRx() {
        // With no artist held, the lookup, which may query the database, runs on the io scheduler
        // and is delivered on the main thread.
        if (artist == null) {
            return Observable.create(new Observable.OnSubscribe<String>() {
                                         @Override
                                         public void call(Subscriber<? super String> subscriber) {
                                             subscriber.onNext(getArtistName());
                                             subscriber.onCompleted();
                                         }
                                     }
            ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        }
        // getArtistName runs right away on the calling thread. An artist restored from a parcel
        // has no resolved key, so getArtist may still query the database and needs a session.
        return Observable.just(getArtistName());
    }

    /**
     * getAlbum is called directly, so this throws on a detached entity; a missing album does not
     * match.
     */
    public boolean contain(String keyword) {
        // Title, artist name and album name are each checked ignoring spaces; getArtistName also
        // needs an attached session.
        return StringUtils2.containsIgnoreSpaces(this.title, keyword)
                || StringUtils2.containsIgnoreSpaces(this.getArtistName(), keyword)
                || (this.getAlbum() != null && StringUtils2.containsIgnoreSpaces(this.getAlbum().getAlbum(), keyword));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getArtistId() {
        return this.artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public long getAlbumId() {
        return this.albumId;
    }

    @Override
    public String getCoverPath() {
        Album musicAlbum = this.getMusicAlbum();
        return musicAlbum == null ? " " : musicAlbum.getCoverPath();
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String getShowTitle() {
        // For video types the song part (index 1) of the split title is shown, falling back to the
        // full title or "" if the title is null. Other types return the raw title, which can be
        // null.
        String title;
        if (getMusicType() == MusicType.YOUTUBE
                || getMusicType() == MusicType.LOCAL_MP4) {
            //解析出歌名
            title = TitleArtistParser.splitByDelimiter(this.title, 1);
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return this.title == null ? "" : this.title;
        }
        return this.title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Deprecated
    public String getYoutubeUrl() {
        return this.youtubeUrl;
    }

    @Deprecated
    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Artist getArtist() {
        // The load runs outside the lock and only the assignment is synchronized. Changing
        // artistId makes the next call reload, and a missing row leaves artist null.
        long __key = this.artistId;
        if (artist__resolvedKey == null || !artist__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            Artist artistNew = targetDao.load(__key);
            synchronized (this) {
                artist = artistNew;
                artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /**
     * The artist, artistId and resolved key are updated together, so the next getArtist call needs
     * no reload; null is rejected.
     */
    public void setArtist(Artist artist) {
        if (artist == null) {
            throw new DaoException(
                    "To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            artistId = artist.getArtistId();
            artist__resolvedKey = artistId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Album getAlbum() {
        // Same lazy rule as getArtist: it reloads whenever albumId differs from the last resolved
        // key.
        long __key = this.albumId;
        if (album__resolvedKey == null || !album__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlbumDao targetDao = daoSession.getAlbumDao();
            Album albumNew = targetDao.load(__key);
            synchronized (this) {
                album = albumNew;
                album__resolvedKey = __key;
            }
        }
        return album;
    }

    /**
     * Keeps album, albumId and the resolved key in step; null is rejected.
     */
    public void setAlbum(Album album) {
        if (album == null) {
            throw new DaoException(
                    "To-one property 'albumId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.album = album;
            albumId = album.getAlbumId();
            album__resolvedKey = albumId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Needs __setDaoSession first. saveNewYouTubeUrl does not use this method; it takes the
        // default session's DAO, so it works on detached entities.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public boolean getNeedCache() {
        return this.needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    @Override
    public int getDownloadId() {
        return downloadId;
    }

    @Override
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public long getCloudMusicId() {
        return this.cloudMusicId;
    }

    public void setCloudMusicId(long cloudMusicId) {
        this.cloudMusicId = cloudMusicId;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    /**
     * Rebuilt entities come back without a session; see the Parcel constructor.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(musicType == null ? -1 : musicType.ordinal());
        dest.writeValue(musicId);
        dest.writeString(title);
        dest.writeLong(artistId);
        dest.writeParcelable(artist, flags);
        dest.writeLong(albumId);
        dest.writeParcelable(album, flags);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(youtubeUrl);
        dest.writeLong(cloudMusicId);
        dest.writeParcelable(streamMetaData, flags);
        dest.writeByte((byte) (needCache ? 1 : 0));
        dest.writeInt(downloadId);
        dest.writeByte((byte) (downloaded ? 1 : 0));
    }

    /**
     * Passing null detaches both the relation session and the DAO used by delete, refresh and
     * update.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMusicDao() : null;
    }
}
