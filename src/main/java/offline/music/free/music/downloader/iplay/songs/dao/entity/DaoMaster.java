/*
 * Ties eleven greenDAO entity DAOs to one SQLite database at schema version 13. The constructor
 * registers each DAO class, so the inherited config map holds one entry per table. newSession
 * hands that map to a DaoSession, which builds the DAO objects. The static helpers create or drop
 * every table in a fixed order. OpenHelper runs creation when the database file is first made, and
 * DevOpenHelper answers a version change by rebuilding the whole schema.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper stores this number in the database file. When a file last opened at a lower
     * version, say 12, is opened with 13, the helper's upgrade hook runs with oldVersion 12 and
     * newVersion 13.
     */
    public static final int SCHEMA_VERSION = 13;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing true lets this run against a database where some tables already exist without
        // failing; onCreate passes false because a new file has no tables.
        ChannelDao.createTable(db, ifNotExists);
        CustomizedMusicListDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        PlayListDao.createTable(db, ifNotExists);
        AlbumDao.createTable(db, ifNotExists);
        OnlinePlayListDao.createTable(db, ifNotExists);
        PlayMusicTableDao.createTable(db, ifNotExists);
        ArtistDao.createTable(db, ifNotExists);
        YouTubeCacheDao.createTable(db, ifNotExists);
        StatisticDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChannelDao.dropTable(db, ifExists);
        CustomizedMusicListDao.dropTable(db, ifExists);
        SearchRecordDao.dropTable(db, ifExists);
        PlayListDao.dropTable(db, ifExists);
        AlbumDao.dropTable(db, ifExists);
        OnlinePlayListDao.dropTable(db, ifExists);
        PlayMusicTableDao.dropTable(db, ifExists);
        ArtistDao.dropTable(db, ifExists);
        YouTubeCacheDao.dropTable(db, ifExists);
        StatisticDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, so the helper's onCreate or onUpgrade runs
        // here, before the session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // the one below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // DaoSession looks up each DAO's config in daoConfigMap by class, so every DAO it uses
        // must be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(CustomizedMusicListDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(PlayListDao.class);
        registerDaoClass(AlbumDao.class);
        registerDaoClass(OnlinePlayListDao.class);
        registerDaoClass(PlayMusicTableDao.class);
        registerDaoClass(ArtistDao.class);
        registerDaoClass(YouTubeCacheDao.class);
        registerDaoClass(StatisticDao.class);
        registerDaoClass(MusicDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that an older schema lacking some of these tables does not make
            // the drop fail.
            dropAllTables(db, true);
            // Calls createAllTables with false, which cannot clash because the drop above left no
            // tables.
            onCreate(db);
        }

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

}
