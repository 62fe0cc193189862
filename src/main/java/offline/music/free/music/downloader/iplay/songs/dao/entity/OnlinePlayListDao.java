/*
 * Maps OnlinePlayList objects to rows of the ONLINE_PLAY_LIST table for greenDAO, whose generic
 * insert, update, load and query code calls the hooks defined here. Column positions are fixed in
 * several places that must agree: the Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indexes and the 0-based cursor offsets. The playlist type passes through
 * OnlinePlayListTypeConverter on the way in and on the way out, so the table stores it as an
 * integer ordinal. After an insert, the generated row id is written back into the entity, which
 * then carries its own key for later updates and deletes.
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
 * DAO for table "ONLINE_PLAY_LIST".
*/
public class OnlinePlayListDao extends AbstractDao<OnlinePlayList, Long> {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ONLINE_PLAY_LIST";

    /**
     * Properties of entity OnlinePlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal and must match the cursor offset used in
         * readEntity and the bind index minus one. Only this property is flagged as the primary
         * key, mapped to the "_id" column.
         */
        public final static Property OnlinePlayListId = new Property(0, Long.class, "onlinePlayListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Declared as Integer because the column holds the converter's ordinal, not the enum
         * itself.
         */
        public final static Property OnlinePlayListType = new Property(5, Integer.class, "onlinePlayListType", false, "ONLINE_PLAY_LIST_TYPE");
        public final static Property OnlinePlayListOrder = new Property(6, long.class, "onlinePlayListOrder", false, "ONLINE_PLAY_LIST_ORDER");
        public final static Property CloudOnlinePlayListId = new Property(7, long.class, "cloudOnlinePlayListId", false, "CLOUD_ONLINE_PLAY_LIST_ID");
        public final static Property OnlineAddress = new Property(8, String.class, "onlineAddress", false, "ONLINE_ADDRESS");
        public final static Property MusicCount = new Property(9, int.class, "musicCount", false, "MUSIC_COUNT");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads.
     */
    private final OnlinePlayList.OnlinePlayListTypeConverter onlinePlayListTypeConverter = new OnlinePlayList.OnlinePlayListTypeConverter();

    /**
     * The single-argument form creates the DAO without a session.
     */
    public OnlinePlayListDao(DaoConfig config) {
        super(config);
    }
    
    public OnlinePlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text and type columns are nullable. The time, order, cloud id and count columns are NOT
        // NULL, which matches the primitive fields that bindValues always binds. AUTOINCREMENT on
        // _id stops SQLite from reusing row ids after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLAY_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: onlinePlayListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"ONLINE_PLAY_LIST_TYPE\" INTEGER," + // 5: onlinePlayListType
                "\"ONLINE_PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 6: onlinePlayListOrder
                "\"CLOUD_ONLINE_PLAY_LIST_ID\" INTEGER NOT NULL ," + // 7: cloudOnlinePlayListId
                "\"ONLINE_ADDRESS\" TEXT," + // 8: onlineAddress
                "\"MUSIC_COUNT\" INTEGER NOT NULL );"); // 9: musicCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlinePlayList entity) {
        // Clearing first matters because the statement is reused. A nullable field that is skipped
        // below must end up as NULL, not as the value bound for the previous entity.
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            // A null key leaves parameter 1 unbound, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, onlinePlayListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        OnlinePlayList.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            // The null check above means a null type is stored as NULL here, not as LOCAL's 0,
            // even though the converter would map null to 0.
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getOnlinePlayListOrder());
        stmt.bindLong(8, entity.getCloudOnlinePlayListId());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(9, onlineAddress);
        }
        stmt.bindLong(10, entity.getMusicCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlinePlayList entity) {
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        OnlinePlayList.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getOnlinePlayListOrder());
        stmt.bindLong(8, entity.getCloudOnlinePlayListId());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(9, onlineAddress);
        }
        stmt.bindLong(10, entity.getMusicCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OnlinePlayList readEntity(Cursor cursor, int offset) {
        // Values are passed positionally to the ten-argument constructor, so the offsets 0 to 9
        // must keep the constructor's parameter order. A NULL type column yields a null type
        // instead of LOCAL, while an out-of-range number becomes LOCAL through the converter.
        OnlinePlayList entity = new OnlinePlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // onlinePlayListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
            cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // onlinePlayListType
            cursor.getLong(offset + 6), // onlinePlayListOrder
            cursor.getLong(offset + 7), // cloudOnlinePlayListId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // onlineAddress
            cursor.getInt(offset + 9) // musicCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OnlinePlayList entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity above. Transient fields and the cached playing id are left
        // untouched.
        entity.setOnlinePlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlinePlayListType(cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setOnlinePlayListOrder(cursor.getLong(offset + 6));
        entity.setCloudOnlinePlayListId(cursor.getLong(offset + 7));
        entity.setOnlineAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMusicCount(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OnlinePlayList entity, long rowId) {
        // Copies SQLite's generated row id into the entity so that later updates and deletes can
        // find the row by key.
        entity.setOnlinePlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OnlinePlayList entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getOnlinePlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnlinePlayList entity) {
        // An entity without an id is treated as never inserted; unlike getKey, this dereferences
        // the entity without a null check.
        return entity.getOnlinePlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place, because updateKeyAfterInsert gives each inserted entity
        // its key.
        return true;
    }
    
}
