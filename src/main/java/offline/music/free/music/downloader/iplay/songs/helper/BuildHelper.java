package offline.music.free.music.downloader.iplay.songs.helper;

import android.os.Build;

/**
 * Picks a WindowManager overlay type value by API level.
 */
public class BuildHelper {
    // overlay window type suited to the running API level
    public static int getSdkBasedVersion() {
        // API 26 and up gives 2038. API 24 to 25 gives 2002. API 19 to 23 gives 2005. Anything
        // below 19 gives 2003.
        if (Build.VERSION.SDK_INT >= 19) {
            return Build.VERSION.SDK_INT >= 24 ? Build.VERSION.SDK_INT >= 26 ? 2038 : 2002 : 2005;
        } else {
            return 2003;
        }
    }
}
