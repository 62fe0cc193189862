/*
 * Maps YouTubeCache entities to the YOU_TUBE_CACHE table through greenDAO. The static methods
 * create and drop the schema. The bindValues overloads copy entity fields into insert and update
 * statements. The readEntity overloads rebuild entities from a cursor row starting at a given
 * offset. After an insert, updateKeyAfterInsert writes the autoincrement row id back onto the
 * entity, so later calls to getKey and hasKey see it.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "YOU_TUBE_CACHE".
 */
public class YouTubeCacheDao extends AbstractDao<YouTubeCache, Long> {

    public static final String TABLENAME = "YOU_TUBE_CACHE";

    /**
     * Properties of entity YouTubeCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 3 are the column positions used everywhere below. Cursor reads
         * use offset plus the ordinal, and statement binds use the ordinal plus one, because SQL
         * parameters are 1-based.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlaylistID = new Property(1, String.class, "playlistID", false, "PLAYLIST_ID");
        /**
         * Declared as primitive long, so the column is NOT NULL and binding and reading never
         * check it for null, unlike the other three columns.
         */
        public final static Property CacheTime = new Property(2, long.class, "cacheTime", false, "CACHE_TIME");
        public final static Property CacheData = new Property(3, String.class, "cacheData", false, "CACHE_DATA");
    }


    public YouTubeCacheDao(DaoConfig config) {
        super(config);
    }

    public YouTubeCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"YOU_TUBE_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAYLIST_ID\" TEXT," + // 1: playlistID
                "\"CACHE_TIME\" INTEGER NOT NULL ," + // 2: cacheTime
                "\"CACHE_DATA\" TEXT);"); // 3: cacheData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YOU_TUBE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YouTubeCache entity) {
        // Clearing first resets all four parameters to NULL. A null id, playlist ID or cache data
        // skipped below is then stored as NULL, not a value left from an earlier bind on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT primary key assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String playlistID = entity.getPlaylistID();
        if (playlistID != null) {
            stmt.bindString(2, playlistID);
        }
        stmt.bindLong(3, entity.getCacheTime());

        String cacheData = entity.getCacheData();
        if (cacheData != null) {
            stmt.bindString(4, cacheData);
        }
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; the two must be
     * changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YouTubeCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String playlistID = entity.getPlaylistID();
        if (playlistID != null) {
            stmt.bindString(2, playlistID);
        }
        stmt.bindLong(3, entity.getCacheTime());

        String cacheData = entity.getCacheData();
        if (cacheData != null) {
            stmt.bindString(4, cacheData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's offset, and returns null for a NULL key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YouTubeCache readEntity(Cursor cursor, int offset) {
        YouTubeCache entity = new YouTubeCache(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playlistID
                cursor.getLong(offset + 2), // cacheTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cacheData
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, in the same column order as
     * the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, YouTubeCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTime(cursor.getLong(offset + 2));
        entity.setCacheData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(YouTubeCache entity, long rowId) {
        // Stores the database-assigned row id on the entity; for example, rowId 7 makes getId()
        // return 7 and hasKey() return true afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(YouTubeCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YouTubeCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
