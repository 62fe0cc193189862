/*
 * Maps Album objects to the ALBUM table for greenDAO: createTable and dropTable manage the schema,
 * bindValues copies fields into an insert or update statement, and the readEntity methods copy a
 * cursor row back. The _id column is the key; greenDAO calls updateKeyAfterInsert to store a
 * generated row id on the entity, and getKey and hasKey tell whether an entity already has a row.
 * Column positions are fixed: property ordinal n is statement index n+1 and cursor column
 * offset+n.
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
 * DAO for table "ALBUM".
 */
public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    /**
     * Properties of entity Album.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals must match the column order in createTable and the offsets read in
         * readEntity.
         */
        public final static Property AlbumId = new Property(0, Long.class, "albumId", true, "_id");
        public final static Property Album = new Property(1, String.class, "album", false, "ALBUM");
        public final static Property CoverPath = new Property(2, String.class, "coverPath", false, "COVER_PATH");
    }

    public AlbumDao(DaoConfig config) {
        super(config);
    }

    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never hand out an id again once its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: albumId
                "\"ALBUM\" TEXT," + // 1: album
                "\"COVER_PATH\" TEXT);"); // 2: coverPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Album entity) {
        // Clearing matters because the statement is reused: a field left unbound below then goes
        // in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long albumId = entity.getAlbumId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (albumId != null) {
            stmt.bindLong(1, albumId);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(2, album);
        }

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(3, coverPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Album entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same reader work when the album columns are not the first ones in
        // the cursor, as in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Album readEntity(Cursor cursor, int offset) {
        Album entity = new Album( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // albumId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // album
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // coverPath
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, used when greenDAO refreshes an entity in
     * place.
     */
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        entity.setAlbumId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Album entity, long rowId) {
        // For example, inserting an Album with a null id into an empty table gets row id 1, which
        // is stored here so later updates and deletes target that row.
        entity.setAlbumId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Album entity) {
        if (entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Album entity) {
        // Dereferences entity, so callers must pass a non-null album.
        return entity.getAlbumId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
