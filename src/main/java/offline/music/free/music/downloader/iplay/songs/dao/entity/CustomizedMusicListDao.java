/*
 * Maps CustomizedMusicList to CUSTOMIZED_MUSIC_LIST for greenDAO, storing only the class id as _id
 * and the title. Unlike the other tables here, _id has no AUTOINCREMENT: the key is normally the
 * class id already set on the object, and SQLite generates one only when it is null. Binding index
 * ordinal+1 and cursor offset+ordinal must stay aligned with createTable's column order.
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
 * DAO for table "CUSTOMIZED_MUSIC_LIST".
 */
public class CustomizedMusicListDao extends AbstractDao<CustomizedMusicList, Long> {

    public static final String TABLENAME = "CUSTOMIZED_MUSIC_LIST";

    /**
     * Properties of entity CustomizedMusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ClassId = new Property(0, Long.class, "classId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }

    public CustomizedMusicListDao(DaoConfig config) {
        super(config);
    }

    public CustomizedMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so a plain insert of a class id that
        // already exists fails on the unique key instead of adding a second row.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMIZED_MUSIC_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: classId
                "\"TITLE\" TEXT);"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMIZED_MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomizedMusicList entity) {
        // Clearing the reused statement keeps a null title from inheriting the previous entity's
        // value.
        stmt.clearBindings();

        Long classId = entity.getClassId();
        // A null class id leaves _id NULL, so SQLite picks a row id, which updateKeyAfterInsert
        // then writes back.
        if (classId != null) {
            stmt.bindLong(1, classId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomizedMusicList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CustomizedMusicList readEntity(Cursor cursor, int offset) {
        // Only classId and title are read; the video list is not part of the row and stays null on
        // the new object.
        CustomizedMusicList entity = new CustomizedMusicList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // classId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomizedMusicList entity, int offset) {
        // Refreshes id and title in place; any video list already on the instance is kept.
        entity.setClassId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomizedMusicList entity, long rowId) {
        // For example, with class ids 3 and 8 already stored, an entity inserted with a null id
        // usually gets 9, and this copies it into classId.
        entity.setClassId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomizedMusicList entity) {
        if (entity != null) {
            return entity.getClassId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomizedMusicList entity) {
        return entity.getClassId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
