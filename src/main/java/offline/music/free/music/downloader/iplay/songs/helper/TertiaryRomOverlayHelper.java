/*
 * Checks and requests the overlay permission on the tertiary ROM. The check reads the overlay app
 * op through RomUtils, and the request opens the vendor system manager's screen by explicit
 * component, falling back as startSettings does.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Huawei (EMUI).
 */
class TertiaryRomOverlayHelper {

    static boolean hasPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomUtils.startSettings(context, intent);
    }
}
