/*
 * Maps playlist-to-track link rows between PlayMusicTable objects and an SQLite table through
 * greenDAO. Each row holds a nullable autoincrement _id key and six required long columns.
 * bindValues writes statement slots 1–7 and readEntity reads cursor offsets 0–6, both in the order
 * that Properties and createTable define, so adding or moving a column means changing all of them
 * together. After an insert, the generated row id is copied back into the entity. Entities get the
 * session attached when loaded, and the per-playlist query is built once, on first use, and then
 * shared.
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
 * DAO for table "PLAY_MUSIC_TABLE", the links between playlists and tracks.
 */
public class PlayMusicTableDao extends AbstractDao<PlayMusicTable, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PLAY_MUSIC_TABLE";

    /**
     * Properties of entity PlayMusicTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to _id. It is the only boxed Long, so it is the only
         * property that can be null, which lets SQLite assign it on insert.
         */
        public final static Property PlayMusicId = new Property(0, Long.class, "playMusicId", true, "_id");
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the
         * statement slot in bindValues. The primitive long columns are created NOT NULL.
         */
        public final static Property PlayListId = new Property(1, long.class, "playListId", false, "PLAY_LIST_ID");
        public final static Property PlayMusicOrder = new Property(2, long.class, "playMusicOrder", false, "PLAY_MUSIC_ORDER");
        public final static Property PlayMusicCreateTime = new Property(3, long.class, "playMusicCreateTime", false, "PLAY_MUSIC_CREATE_TIME");
        public final static Property MusicId = new Property(4, long.class, "musicId", false, "MUSIC_ID");
        public final static Property CloudMusicId = new Property(5, long.class, "cloudMusicId", false, "CLOUD_MUSIC_ID");
        public final static Property CloudPlayListId = new Property(6, long.class, "cloudPlayListId", false, "CLOUD_PLAY_LIST_ID");
    }

    /**
     * Stays null when the config-only constructor is used, and attachEntity then hands null to
     * entities.
     */
    private DaoSession daoSession;
    /**
     * Compiled query template, built by the first call to _queryPlayList_PlayMusicTables under
     * this DAO's lock and reused by every later call.
     */
    private Query<PlayMusicTable> playList_PlayMusicTablesQuery;

    public PlayMusicTableDao(DaoConfig config) {
        super(config);
    }

    public PlayMusicTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement again on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_MUSIC_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playMusicId
                "\"PLAY_LIST_ID\" INTEGER NOT NULL ," + // 1: playListId
                "\"PLAY_MUSIC_ORDER\" INTEGER NOT NULL ," + // 2: playMusicOrder
                "\"PLAY_MUSIC_CREATE_TIME\" INTEGER NOT NULL ," + // 3: playMusicCreateTime
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 4: musicId
                "\"CLOUD_MUSIC_ID\" INTEGER NOT NULL ," + // 5: cloudMusicId
                "\"CLOUD_PLAY_LIST_ID\" INTEGER NOT NULL );"); // 6: cloudPlayListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_MUSIC_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayMusicTable entity) {
        // The statement is reused, so clearing comes first. Without it, an entity with a null id
        // would keep the previous entity's id bound in slot 1.
        stmt.clearBindings();

        Long playMusicId = entity.getPlayMusicId();
        // A null id leaves slot 1 unbound, that is NULL, so on insert SQLite picks the next row
        // id.
        if (playMusicId != null) {
            stmt.bindLong(1, playMusicId);
        }
        // Slots 2–7 follow the createTable column order. These fields are primitives, so they are
        // always bound.
        stmt.bindLong(2, entity.getPlayListId());
        stmt.bindLong(3, entity.getPlayMusicOrder());
        stmt.bindLong(4, entity.getPlayMusicCreateTime());
        stmt.bindLong(5, entity.getMusicId());
        stmt.bindLong(6, entity.getCloudMusicId());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayMusicTable entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(PlayMusicTable entity) {
        // After the base attach, the entity is given this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first selected column. The offset lets the same code read a cursor
        // where this entity's columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayMusicTable readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked. The other columns are NOT NULL, so getLong is read
        // directly.
        PlayMusicTable entity = new PlayMusicTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playMusicId
                cursor.getLong(offset + 1), // playListId
                cursor.getLong(offset + 2), // playMusicOrder
                cursor.getLong(offset + 3), // playMusicCreateTime
                cursor.getLong(offset + 4), // musicId
                cursor.getLong(offset + 5), // cloudMusicId
                cursor.getLong(offset + 6) // cloudPlayListId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayMusicTable entity, int offset) {
        // Uses the same column mapping as the constructor form, but overwrites the fields of an
        // existing instance.
        entity.setPlayMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListId(cursor.getLong(offset + 1));
        entity.setPlayMusicOrder(cursor.getLong(offset + 2));
        entity.setPlayMusicCreateTime(cursor.getLong(offset + 3));
        entity.setMusicId(cursor.getLong(offset + 4));
        entity.setCloudMusicId(cursor.getLong(offset + 5));
        entity.setCloudPlayListId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayMusicTable entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes find the row. For
        // example, the first insert into a fresh table returns 1, which becomes playMusicId.
        entity.setPlayMusicId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayMusicTable entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getPlayMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayMusicTable entity) {
        // Unlike getKey, this reads from the entity directly, so the entity must be non-null.
        return entity.getPlayMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "playMusicTables" to-many relationship of PlayList. */
    public List<PlayMusicTable> _queryPlayList_PlayMusicTables(Long playListId) {
        // The lock covers only the lazy build, so two threads cannot both build the template at
        // once.
        synchronized (this) {
            if (playList_PlayMusicTablesQuery == null) {
                QueryBuilder<PlayMusicTable> queryBuilder = queryBuilder();
                // The null here is a placeholder for parameter 0, which each call fills below.
                queryBuilder.where(Properties.PlayListId.eq(null));
                playList_PlayMusicTablesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query owned by the calling thread, so setting its parameter
        // does not disturb other threads using the shared template.
        Query<PlayMusicTable> query = playList_PlayMusicTablesQuery.forCurrentThread();
        // For example, playListId 5 lists the rows whose PLAY_LIST_ID is 5. No ordering is set, so
        // rows are not sorted by PLAY_MUSIC_ORDER.
        query.setParameter(0, playListId);
        return query.list();
    }

}
