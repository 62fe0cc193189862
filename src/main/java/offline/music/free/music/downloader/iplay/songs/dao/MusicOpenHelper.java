/*
 * Opens the database through greenDAO's generated master and, when the stored schema version is
 * older, brings it forward without dropping anything. onUpgrade first records the old version,
 * then lets DaoMaster create any missing tables, then compares each DAO's declared properties with
 * the columns SQLite reports and appends the missing ones. getOldVersion is only meaningful after
 * the database has been opened, because Android runs onUpgrade during that open.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The production database helper. Unlike DaoMaster.DevOpenHelper it keeps the data on upgrade:
 * missing tables are created and missing columns are added, and the version the database had is
 * remembered for the repairs that depend on it.
 */
public class MusicOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Starts at the current version so that, when no upgrade runs, callers see no version gap and
     * skip the version-dependent repairs.
     */
    private int oldVersion = DaoMaster.SCHEMA_VERSION;

    public MusicOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        this.oldVersion = oldVersion;
        // Passing true makes every CREATE use IF NOT EXISTS, so tables that already exist keep
        // their rows untouched.
        DaoMaster.createAllTables(db, true);
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
            cursor.close();
            // New columns of primitive fields get 0, the value their NOT NULL column would hold.
            for (Property property : dao.getProperties()) {
                if (!columns.contains(property.columnName)) {
                    // String fields become nullable TEXT and boxed types such as Long or Integer
                    // nullable INTEGER; SQLite refuses to add a NOT NULL column without a non-null
                    // default, hence DEFAULT 0 for primitives. For example a MUSIC table lacking
                    // DOWNLOADED gets INTEGER NOT NULL DEFAULT 0, and its existing rows then read
                    // as false.
                    db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \"" + property.columnName + "\" "
                            + (property.type == String.class ? "TEXT" : property.type.isPrimitive() ? "INTEGER NOT NULL DEFAULT 0" : "INTEGER"));
                }
            }
        }
    }

    /**
     * The schema version before this open's upgrade, or the current one when no upgrade ran.
     */
    public int getOldVersion() {
        return oldVersion;
    }
}
