/*
 * Checks and requests the overlay permission on the primary ROM through RomUtils: the check reads
 * the overlay app op, and the request opens that ROM's permission editor with this package name as
 * an extra.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on MIUI.
 */
class PrimaryRomOverlayHelper {

    static boolean hasPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    static void requestPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomUtils.startSettings(context, intent);
    }
}
