/*
 * Backs the "media" authority with an in-memory SQLite database that has audio, images and
 * thumbnails tables. Every provider call routes to a table by the URI's path segments and narrows
 * to one row when the last segment is numeric. addSong creates a small file on external storage
 * and inserts its row through the content resolver. So install must run first, or the insert has
 * no provider to reach. openFile looks up a row's _data path and opens that file in the requested
 * mode.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's MediaStore for the local-music tests: a "media" provider over in-memory audio, images and (empty)
 * image thumbnails tables; a row's file (its _data) is opened for reading and writing as on a device.
 */
public class LocalScanMediaStore extends ContentProvider {

    /**
     * Created in onCreate and owned by this provider instance, so each installed provider starts
     * with empty tables.
     */
    private SQLiteDatabase db;

    /** Registers the provider under the "media" authority the app queries. */
    public static void install() {
        Robolectric.setupContentProvider(LocalScanMediaStore.class, "media");
    }

    /** Writes an audio file under external storage and inserts its MediaStore row; returns the file. */
    public static File addSong(String name, String title, String artist, long artistId, long durationMs) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes ten bytes, so the file exists and the _size stored below is 10, not 0.
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("title_key", title.toLowerCase());
        values.put("artist", artist);
        values.put("artist_id", artistId);
        values.put("album", artist + " album");
        // The album id is derived from the artist id, e.g. artist 3 gives album id 103, so songs
        // by one artist share an album.
        values.put("album_id", artistId + 100);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("_size", file.length());
        values.put("duration", durationMs);
        values.put("date_added", 1000);
        values.put("date_modified", 1000);
        // Goes through the resolver to whichever provider install() registered for "media", and
        // lands in the audio table because the URI has no images or thumbnails segment.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which is gone once the provider is.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, album_id INTEGER, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " duration INTEGER, date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT, mime_type TEXT,"
                + " _data TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, kind INTEGER,"
                + " width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports audio/mpeg, image rows included.
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the id SQLite returned, so the caller gets a row URI that where() will narrow
        // back to this row; a failed insert returns -1 and appends that.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A row URI narrows the lookup to that row's _data; a URI with no numeric id reads the
        // first row of the whole table.
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            // Creates missing parent folders, so opening a row's path for writing can create the
            // file.
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        // Thumbnails is tested before images because image-thumbnail URIs carry both segments; any
        // other path, the audio one included, falls to audio.
        return path.contains("thumbnails") ? "thumbnails" : path.contains("images") ? "images" : "audio";
    }

    /** A row's uri (…/media/ID) selects that row. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        // For example, …/audio/media/5 with selection "title = ?" gives "_id = 5 AND (title = ?)";
        // the caller's selection is bracketed so an OR in it cannot widen the match.
        return "_id = " + last + (selection == null ? "" : " AND (" + selection + ")");
    }
}
