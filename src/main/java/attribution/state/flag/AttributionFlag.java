/*
 * Keeps one boolean under the key "flag" in the private "attribution_state" preferences. isSet
 * reads it, and set writes it asynchronously through apply().
 */
package attribution.state.flag;

import android.content.Context;

/**
 * The install attribution flag. It stands until the conversion data clears it; LiteMusicApplication
 * loads the shield config on a first launch once it is cleared.
 */
public class AttributionFlag {

    private static final String PREFS = "attribution_state";

    public static boolean isSet(Context context) {
        // The default is true, so the flag counts as set until set(context, false) has been
        // stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("flag", true);
    }

    public static void set(Context context, boolean flag) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("flag", flag).apply();
    }
}
