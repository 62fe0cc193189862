/*
 * Builds the app's folders on public external storage and cleans names for file use. It also
 * deletes files and folders recursively and joins artist and album text.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    private static String getAppDir() {
        // The root is the public external storage folder followed by "/LiteMusic/". Nothing here
        // creates it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteMusic/";
    }

    /** Folder of downloaded videos, ending in a separator. */
    public static String getDownloadDir() {
        return getAppDir() + "download/";
    }

    /** Folder of downloaded songs, ending in a separator. */
    public static String getMusicDir() {
        return getAppDir() + "music/";
    }

    public static String sanitizeFileName(String name) {
        if (name == null) {
            return "";
        }
        // Each of \ / : * ? " < > | becomes "_". For example, "AC/DC: Live" becomes "AC_DC_ Live".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which ends the recursion. A folder's children
        // are removed first, since a non-empty folder cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * ("A", "B") gives "A - B", ("A", "") gives "A" and ("", "B") gives "B". When both are empty,
     * the artist value is returned as it is, which may be null.
     */
    public static String joinArtistAlbum(String artist, String album) {
        if (TextUtils.isEmpty(album)) {
            return artist;
        }
        return TextUtils.isEmpty(artist) ? album : artist + " - " + album;
    }
}
