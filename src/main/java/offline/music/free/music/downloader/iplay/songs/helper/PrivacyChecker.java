package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;

/**
 * The privacy consent shows on the splash until the user has started the app once.
 */
public class PrivacyChecker {

    public static boolean check(Activity activity) {
        return PreferenceStore.getBoolean("PREFS_KEY_FIRST_START", true);
    }
}
