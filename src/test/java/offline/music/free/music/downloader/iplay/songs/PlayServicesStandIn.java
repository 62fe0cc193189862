/*
 * Holds two Robolectric shadows that tests enable through @Config(shadows = ...). Installed makes
 * the package check report success, and Tokens returns a fixed, predictable token. All other Play
 * services code runs from the real jars.
 */
package offline.music.free.music.downloader.iplay.songs;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services app (a host service, not rebuilt): two Robolectric shadows over the
 * real play-services jars, for the tests that list them in {@code @Config(shadows = ...)}. Everything else runs as
 * the libraries have it: the manifest's meta-data check, the account picker intent, the account look-up in the
 * device's AccountManager and the YouTube client that sends the token.
 */
public final class PlayServicesStandIn {

    /**
     * Never instantiated; it only groups the nested shadow classes.
     */
    private PlayServicesStandIn() {
    }

    /** The Play services app is installed, Google-signed and current (the package check after the meta-data check). */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class Installed {
        @Implementation
        protected static int zza(Context context, boolean wearableWithoutPlayStore, int minApkVersion) {
            // Returns success whatever the arguments, so every caller sees the package as
            // available.
            return ConnectionResult.SUCCESS;
        }
    }

    /** The Play services token service: hands out an OAuth token for the chosen account. */
    @Implements(GoogleAuthUtil.class)
    public static class Tokens {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            // The token is built from the account name, so a test can tell which account it came
            // from: "user1" gives "token-of-user1".
            return "token-of-" + accountName;
        }
    }
}
