/*
 * Maps Artist objects to the ARTIST table for greenDAO, with the same shape as the album mapping:
 * schema statements, statement binding, cursor reading and key handling around the
 * auto-incremented _id. It also keeps the DaoSession it was built with and gives it to every
 * Artist it attaches, which is what lets Artist.getMusicList ask MusicDao for the tracks whose
 * ARTIST_ID equals this id. Fields are bound at index ordinal+1 and read at offset+ordinal, so
 * createTable, bindValues and readEntity must change together.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTIST".
 */
public class ArtistDao extends AbstractDao<Artist, Long> {

    public static final String TABLENAME = "ARTIST";

    /**
     * Properties of entity Artist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ArtistId = new Property(0, Long.class, "artistId", true, "_id");
        public final static Property Artist = new Property(1, String.class, "artist", false, "ARTIST");
        public final static Property AvatarPath = new Property(2, String.class, "avatarPath", false, "AVATAR_PATH");
    }

    /**
     * Null when built with the config-only constructor; attached artists then get no session and
     * getMusicList throws.
     */
    private DaoSession daoSession;

    public ArtistDao(DaoConfig config) {
        super(config);
    }

    public ArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: artistId
                "\"ARTIST\" TEXT," + // 1: artist
                "\"AVATAR_PATH\" TEXT);"); // 2: avatarPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Artist entity) {
        // The statement is reused across entities; clearing makes each skipped null field go in as
        // NULL.
        stmt.clearBindings();

        Long artistId = entity.getArtistId();
        // A null id lets SQLite pick the row id, which updateKeyAfterInsert copies back.
        if (artistId != null) {
            stmt.bindLong(1, artistId);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(2, artist);
        }

        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(3, avatarPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Artist entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * greenDAO calls this for each entity it loads or inserts; injecting the session here is what
     * makes getMusicList usable on the artists it returns.
     */
    @Override
    protected final void attachEntity(Artist entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Artist readEntity(Cursor cursor, int offset) {
        // Column n of this table is read at offset+n, so the same reader works when artist columns
        // sit after others in a cursor.
        Artist entity = new Artist( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // artistId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // artist
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // avatarPath
        );
        return entity;
    }

    /**
     * Refreshes an existing instance field by field; the cached musicList is left as it was, so
     * resetMusicList is needed to re-query tracks.
     */
    @Override
    public void readEntity(Cursor cursor, Artist entity, int offset) {
        entity.setArtistId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArtist(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Artist entity, long rowId) {
        entity.setArtistId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Artist entity) {
        if (entity != null) {
            return entity.getArtistId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Artist entity) {
        // Dereferences entity, so callers must pass a non-null artist.
        return entity.getArtistId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
