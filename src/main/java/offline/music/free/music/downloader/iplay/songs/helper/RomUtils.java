/*
 * Detects the vendor ROM and supplies the shared steps that the per-ROM overlay helpers call: a
 * reflective system-property reader, a reflective app-op check and a settings launcher with a
 * fallback. Detection reads either system properties or Build.MANUFACTURER.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Vendor ROM checks: primary is MIUI, secondary Meizu (Flyme), tertiary Huawei (EMUI) and
 * quaternary 360.
 */
public class RomUtils {

    public static boolean isPrimaryRom() {
        // TextUtils.isEmpty treats the null from a failed lookup and an empty value alike, so both
        // mean the primary ROM is absent.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** The generic check: Flyme names itself in the build display id. */
    public static boolean isSecondaryRom() {
        String display = getSystemProperty("ro.build.display.id");
        // A null property falls back to Build.DISPLAY, and lowercasing makes the match
        // case-insensitive.
        return (display == null ? Build.DISPLAY : display).toLowerCase().contains("flyme");
    }

    public static boolean isTertiaryRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }

    public static boolean isQuaternaryRom() {
        return Build.MANUFACTURER != null
                && (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360"));
    }

    static String getSystemProperty(String name) {
        try {
            // The class is hidden from apps, so it is reached by reflection, and any failure there
            // yields null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the SYSTEM_ALERT_WINDOW app op (24), which vendor ROMs keep below M too. */
    static boolean checkOverlayOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Any reflection or invoke failure lands in the catch and returns false, so an op that
            // cannot be read counts as not granted.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return AppOpsManager.MODE_ALLOWED
                    == (int) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the vendor screen; when it is missing, the app's details page in the settings. */
    static void startSettings(Context context, Intent intent) {
        // NEW_TASK lets a non-Activity context start the screen. If the vendor screen cannot
        // start, the app details page is tried, and a second failure is dropped silently.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
