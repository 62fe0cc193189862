/*
 * Reports whether the app is on its first start by reading PREFS_KEY_FIRST_START, which counts as
 * true when it was never stored. As a side effect it copies that result into
 * FirstLaunchTracker.firstLaunch.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;

import offline.music.free.music.downloader.iplay.songs.application.FirstLaunchTracker;

/**
 * The privacy consent shows on the splash until the user has started the app once; that first
 * session is the one FirstLaunchTracker reports on.
 */
public class PrivacyChecker {

    public static boolean check(Activity activity) {
        return FirstLaunchTracker.firstLaunch = PreferenceStore.getBoolean("PREFS_KEY_FIRST_START", true);
    }
}
