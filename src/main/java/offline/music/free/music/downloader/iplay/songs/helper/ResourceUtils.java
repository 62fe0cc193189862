/*
 * Formats a string resource with one argument through the application context, so no Activity is
 * needed.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

public class ResourceUtils {

    public static String getStringWithArg(int resId, Object arg) {
        return AppContext.getAppContext().getString(resId, arg);
    }
}
