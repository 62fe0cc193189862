/*
 * Checks and requests the overlay permission on the quaternary ROM. The check reads the overlay
 * app op through RomUtils, and the request opens the settings app's overlay activity by explicit
 * class name.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on 360.
 */
class QuaternaryRomOverlayHelper {

    static boolean hasPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        RomUtils.startSettings(context, intent);
    }
}
