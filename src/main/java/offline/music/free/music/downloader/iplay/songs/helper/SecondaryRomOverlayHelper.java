/*
 * Checks and requests the overlay permission on the secondary ROM. The check reads the overlay app
 * op through RomUtils, and the request opens the vendor app-security screen with this package name
 * as an extra.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Meizu (Flyme).
 */
class SecondaryRomOverlayHelper {

    static boolean hasPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    static void requestPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        RomUtils.startSettings(context, intent);
    }
}
