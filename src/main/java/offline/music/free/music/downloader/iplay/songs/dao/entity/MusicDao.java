/*
 * Maps Music objects to the MUSIC table for greenDAO and resolves the two relations that point at
 * tracks: the tracks of an artist and the tracks of a playlist. Most fields are copied directly,
 * but the track type goes through MusicTypeConverter as an integer, the stream metadata through
 * StreamMetaDataConverter as text, and booleans are stored as 1 or 0. The key _id is the second
 * column, not the first, so every key read uses offset+1. attachEntity hands the DaoSession to
 * each Music, and the two relation queries are built once, cached in fields and rerun per thread
 * with a new parameter.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MUSIC".
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music, in the order of Music's full constructor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Stored as the enum ordinal through MusicTypeConverter.
         */
        public final static Property MusicType = new Property(0, Integer.class, "musicType", false, "MUSIC_TYPE");
        /**
         * Ordinal 1 is the key and ordinal 0 is the type column, so code that assumes the key is
         * column 0 would read MUSIC_TYPE instead.
         */
        public final static Property MusicId = new Property(1, Long.class, "musicId", true, "_id");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * A long.class type marks a NOT NULL column, and MusicOpenHelper gives such a column
         * DEFAULT 0 when it adds it on upgrade.
         */
        public final static Property ArtistId = new Property(3, long.class, "artistId", false, "ARTIST_ID");
        public final static Property AlbumId = new Property(4, long.class, "albumId", false, "ALBUM_ID");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property FileName = new Property(7, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(8, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DateAdded = new Property(9, long.class, "dateAdded", false, "DATE_ADDED");
        public final static Property DateModified = new Property(10, long.class, "dateModified", false, "DATE_MODIFIED");
        public final static Property YoutubeUrl = new Property(11, String.class, "youtubeUrl", false, "YOUTUBE_URL");
        public final static Property CloudMusicId = new Property(12, long.class, "cloudMusicId", false, "CLOUD_MUSIC_ID");
        /**
         * Stored as text through StreamMetaDataConverter.
         */
        public final static Property StreamMetaData = new Property(13, String.class, "streamMetaData", false, "STREAM_META_DATA");
        public final static Property NeedCache = new Property(14, boolean.class, "needCache", false, "NEED_CACHE");
        public final static Property DownloadId = new Property(15, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Downloaded = new Property(16, boolean.class, "downloaded", false, "DOWNLOADED");
    }

    /**
     * One converter instance of each kind, reused for every bind and read this DAO performs.
     */
    private final Music.MusicTypeConverter musicTypeConverter = new Music.MusicTypeConverter();
    private final Music.StreamMetaDataConverter streamMetaDataConverter = new Music.StreamMetaDataConverter();
    private DaoSession daoSession;
    /**
     * Built lazily under this DAO's lock, then shared by all threads through forCurrentThread
     * copies.
     */
    private Query<Music> playList_MusicsQuery;
    private Query<Music> artist_MusicListQuery;

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" + //
                "\"MUSIC_TYPE\" INTEGER," + // 0: musicType
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: musicId
                "\"TITLE\" TEXT," + // 2: title
                "\"ARTIST_ID\" INTEGER NOT NULL ," + // 3: artistId
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 4: albumId
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"PATH\" TEXT," + // 6: path
                "\"FILE_NAME\" TEXT," + // 7: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 8: fileSize
                "\"DATE_ADDED\" INTEGER NOT NULL ," + // 9: dateAdded
                "\"DATE_MODIFIED\" INTEGER NOT NULL ," + // 10: dateModified
                "\"YOUTUBE_URL\" TEXT," + // 11: youtubeUrl
                "\"CLOUD_MUSIC_ID\" INTEGER NOT NULL ," + // 12: cloudMusicId
                "\"STREAM_META_DATA\" TEXT," + // 13: streamMetaData
                "\"NEED_CACHE\" INTEGER NOT NULL ," + // 14: needCache
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 15: downloadId
                "\"DOWNLOADED\" INTEGER NOT NULL );"); // 16: downloaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clearing is needed because the statement is reused; each nullable field skipped below
        // then binds as NULL rather than the previous row's value.
        stmt.clearBindings();

        Music.MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            // A null type leaves MUSIC_TYPE NULL, which readEntity turns back into a null type
            // without calling the converter.
            stmt.bindLong(1, musicTypeConverter.convertToDatabaseValue(musicType));
        }

        Long musicId = entity.getMusicId();
        if (musicId != null) {
            // Null lets SQLite assign _id on insert; updateKeyAfterInsert then copies it back.
            stmt.bindLong(2, musicId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(4, entity.getArtistId());
        stmt.bindLong(5, entity.getAlbumId());
        stmt.bindLong(6, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(8, fileName);
        }
        stmt.bindLong(9, entity.getFileSize());
        stmt.bindLong(10, entity.getDateAdded());
        stmt.bindLong(11, entity.getDateModified());

        String youtubeUrl = entity.getYoutubeUrl();
        if (youtubeUrl != null) {
            stmt.bindString(12, youtubeUrl);
        }
        stmt.bindLong(13, entity.getCloudMusicId());

        com.free.music.lite.business.video.StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(14, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
        // For example needCache true binds 1 and false binds 0; readEntity maps any nonzero value
        // back to true.
        stmt.bindLong(15, entity.getNeedCache() ? 1L : 0L);
        stmt.bindLong(16, entity.getDownloadId());
        stmt.bindLong(17, entity.getDownloaded() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Music entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 1 of this table, so it is read at offset+1; music columns starting at
        // cursor column 3 put the id at column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Builds an empty instance and reuses the field-by-field reader, so the two readers cannot
        // drift apart.
        Music entity = new Music();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Type and stream metadata are null-checked before the converters run, so a NULL column
        // gives a null field.
        entity.setMusicType(cursor.isNull(offset + 0) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 0)));
        entity.setMusicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read without a null check because the schema forbids NULL in them.
        entity.setArtistId(cursor.getLong(offset + 3));
        entity.setAlbumId(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileSize(cursor.getLong(offset + 8));
        entity.setDateAdded(cursor.getLong(offset + 9));
        entity.setDateModified(cursor.getLong(offset + 10));
        entity.setYoutubeUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCloudMusicId(cursor.getLong(offset + 12));
        entity.setStreamMetaData(cursor.isNull(offset + 13) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        // getShort(...) != 0 reverses the 1/0 binding, so a column added on upgrade with DEFAULT 0
        // reads as false.
        entity.setNeedCache(cursor.getShort(offset + 14) != 0);
        entity.setDownloadId(cursor.getInt(offset + 15));
        entity.setDownloaded(cursor.getShort(offset + 16) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Copies the generated row id so the instance can be updated or deleted by key afterwards.
        entity.setMusicId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        if (entity != null) {
            return entity.getMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        return entity.getMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "musics" to-many relationship of PlayList, through PlayMusicTable. */
    public List<Music> _queryPlayList_Musics(Long playListId) {
        // The lock only guards building the shared query once; the run below works on a per-thread
        // copy and needs no lock.
        synchronized (this) {
            if (playList_MusicsQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                // Joins PlayMusicTable rows whose MusicId equals this table's _id and keeps those
                // whose PlayListId matches, so a track linked twice to one playlist appears twice.
                queryBuilder.join(PlayMusicTable.class, PlayMusicTableDao.Properties.MusicId)
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playListId));
                playList_MusicsQuery = queryBuilder.build();
            }
        }
        Query<Music> query = playList_MusicsQuery.forCurrentThread();
        // The built query carries the id of its first call; parameter 0, the join condition's
        // value, is replaced so each call filters by its own playlist, for example 2 and then 5.
        query.setParameter(0, playListId);
        return query.list();
    }

    /** Internal query to resolve the "musicList" to-many relationship of Artist. */
    public List<Music> _queryArtist_MusicList(Long artistId) {
        synchronized (this) {
            if (artist_MusicListQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                // eq(null) is only a placeholder for building; the real artist id is set as
                // parameter 0 before every run.
                queryBuilder.where(Properties.ArtistId.eq(null));
                artist_MusicListQuery = queryBuilder.build();
            }
        }
        Query<Music> query = artist_MusicListQuery.forCurrentThread();
        // For example, artistId 7 runs the cached query as ARTIST_ID = 7 and returns every Music
        // row with that artist id, with no ORDER BY.
        query.setParameter(0, artistId);
        return query.list();
    }

}
