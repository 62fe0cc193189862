/*
 * Holds two string helpers. One is null-safe array equality through Arrays.equals; the other is
 * decrypt, which returns its input unchanged, or an empty string for null.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import java.util.Arrays;

public class StringUtils {

    public static boolean arraysEqual(String[] a, String[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * Strings the app hides are decoded here. No decoder ships with this tree, so the hidden form
     * is handed back as it is (never null).
     */
    public static String decrypt(String hidden) {
        return hidden == null ? "" : hidden;
    }
}
