/*
 * Maps PlayList objects to rows of the PLAY_LIST SQLite table for greenDAO. createTable fixes the
 * column order, the Properties ordinals name the same columns, and bindValues writes them to
 * 1-based statement parameters. The readEntity methods read them back from a cursor at an offset,
 * so all four must change together. The type travels through PlayList.PlayListTypeConverter in
 * both directions. attachEntity hands this DAO's DaoSession to each attached entity so that its
 * lazy relations and its delete, refresh and update work.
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
 * DAO for table "PLAY_LIST".
*/
public class PlayListDao extends AbstractDao<PlayList, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_LIST";

    /**
     * Properties of entity PlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset used by readEntity and one less than the bind
         * index used in bindValues. For example, CreateTime is ordinal 2, bind index 3.
         */
        public final static Property PlayListId = new Property(0, Long.class, "playListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property PicPath = new Property(3, String.class, "picPath", false, "PIC_PATH");
        /**
         * Declared as Integer because the column holds the ordinal produced by the converter, not
         * the enum.
         */
        public final static Property PlayListType = new Property(4, Integer.class, "playListType", false, "PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(5, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
        public final static Property CloudPlayListId = new Property(6, long.class, "cloudPlayListId", false, "CLOUD_PLAY_LIST_ID");
    }

    /**
     * Has no state, so one instance serves all reads and writes.
     */
    private final PlayList.PlayListTypeConverter playListTypeConverter = new PlayList.PlayListTypeConverter();
    /**
     * Stays null when the single-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * With this constructor, attachEntity passes a null session, so the loaded PlayList objects
     * are detached.
     */
    public PlayListDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The three NOT NULL columns match the primitive long fields. The nullable columns match
        // the object fields, which may be null.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"PIC_PATH\" TEXT," + // 3: picPath
                "\"PLAY_LIST_TYPE\" INTEGER," + // 4: playListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 5: playListOrder
                "\"CLOUD_PLAY_LIST_ID\" INTEGER NOT NULL );"); // 6: cloudPlayListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Bind parameters are 1-based, so column i goes to index i+1. clearBindings comes first so
     * that a reused statement does not keep the previous row's value where this entity's field is
     * null, because a null field is simply left unbound and goes in as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayList entity) {
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        // A null id left unbound inserts NULL into the INTEGER PRIMARY KEY AUTOINCREMENT column,
        // and SQLite then assigns a new row id.
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        PlayList.PlayListType playListType = entity.getPlayListType();
        // A null type is stored as NULL rather than as CUSTOM. readEntity turns NULL back into a
        // null type without calling the converter.
        if (playListType != null) {
            stmt.bindLong(5, playListTypeConverter.convertToDatabaseValue(playListType));
        }
        stmt.bindLong(6, entity.getPlayListOrder());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement. Both must
     * stay in sync.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayList entity) {
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        PlayList.PlayListType playListType = entity.getPlayListType();
        if (playListType != null) {
            stmt.bindLong(5, playListTypeConverter.convertToDatabaseValue(playListType));
        }
        stmt.bindLong(6, entity.getPlayListOrder());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void attachEntity(PlayList entity) {
        // The session is injected after the base class has attached the entity, so loaded and
        // inserted PlayList objects can resolve their relations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets this entity start partway through a wider row. For example, offset 0 reads
     * columns 0 to 6. A NULL type column gives a null type, while a non-null out-of-range number
     * decodes to CUSTOM.
     */
    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        PlayList entity = new PlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picPath
            cursor.isNull(offset + 4) ? null : playListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // playListType
            cursor.getLong(offset + 5), // playListOrder
            cursor.getLong(offset + 6) // cloudPlayListId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        entity.setPlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setPicPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayListType(cursor.isNull(offset + 4) ? null : playListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setPlayListOrder(cursor.getLong(offset + 5));
        entity.setCloudPlayListId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayList entity, long rowId) {
        entity.setPlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayList entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayList entity) {
        // False for an entity that was never inserted, because its id is still null.
        return entity.getPlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
