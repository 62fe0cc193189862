/*
 * Checks and requests the permission to draw overlay windows. A device-specific helper is chosen
 * through RomUtils before the code falls back to platform checks. On Android N and later,
 * hasOverlayPermission asks Settings and then probes by adding a blank window; earlier versions
 * use a reflective call. Requests either go to a ROM helper or open the system overlay settings
 * for this package. showPermissionPrompt opens the app's own permissions screen instead. Instance
 * methods are reached through one lazily created object.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import offline.music.free.music.downloader.iplay.songs.application.FirstLaunchTracker;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.ui.settings.activity.LitePermissionsActivity;

public class FloatWindowPermission {
    private static final String TAG = "FloatWindowManager";

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock stops two threads from both creating one.
     */
    public static FloatWindowPermission getInstance() {
        if (instance == null) {
            synchronized (FloatWindowPermission.class) {
                if (instance == null) instance = new FloatWindowPermission();
            }
        }
        return instance;
    }

    private static volatile FloatWindowPermission instance;

    public boolean hasOverlayPermission(Context context) {
        // Only the first ROM test that matches decides the answer. The N-and-later branch checks
        // the application context, not the one passed in.
        if (RomUtils.isPrimaryRom()) {
            return checkPrimaryRomPermission(context);
        } else if (RomUtils.isSecondaryRom()) {
            return checkSecondaryRomPermission(context);
        } else if (RomUtils.isTertiaryRom()) {
            return checkTertiaryRomPermission(context);
        } else if (RomUtils.isQuaternaryRom()) {
            return checkQuaternaryRomPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isOverlayAllowed(LiteMusicApplication.getInstance());
        } else {
            return checkOverlayByReflection(context);
        }
    }

    public static boolean isOverlayAllowed(Context context) {
        if (Settings.canDrawOverlays(context)) return true;

        // probe by adding and removing an empty overlay view
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) return false;
            View viewToAdd = new View(context);
            // The probe view has zero size and is neither focusable nor touchable, so it takes no
            // input. If the system refuses the window, addView throws and the catch returns false.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, BuildHelper.getSdkBasedVersion(),
                                                                               WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                                                                       WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                                                               PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean checkTertiaryRomPermission(Context context) {
        return TertiaryRomOverlayHelper.hasPermission(context);
    }

    private boolean checkPrimaryRomPermission(Context context) {
        return PrimaryRomOverlayHelper.hasPermission(context);
    }

    private boolean checkSecondaryRomPermission(Context context) {
        return SecondaryRomOverlayHelper.hasPermission(context);
    }

    private boolean checkQuaternaryRomPermission(Context context) {
        return QuaternaryRomOverlayHelper.hasPermission(context);
    }

    /**
     * Reached only below N and outside the four ROM branches. result starts true, so below M,
     * where overlays need no runtime grant, and when reflection fails, the permission is reported
     * as granted.
     */
    private boolean checkOverlayByReflection(Context context) {
        if (RomUtils.isSecondaryRom()) {
            return checkSecondaryRomPermission(context);
        }
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                // A null target is passed because canDrawOverlays is static.
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return result;
    }

    public void showPermissionPrompt(Context context) {
        launchPermissionActivity(context);
    }

    public static void requestQuaternaryRomPermission(Context context) {
        QuaternaryRomOverlayHelper.requestPermission(context);
    }

    public static void requestTertiaryRomPermission(Context context) {
        TertiaryRomOverlayHelper.requestPermission(context);
    }

    public static void requestSecondaryRomPermission(Context context) {
        SecondaryRomOverlayHelper.requestPermission(context);
    }

    public static void requestPrimaryRomPermission(Context context) {
        PrimaryRomOverlayHelper.requestPermission(context);
    }

    /**
     * On the secondary ROM, the request goes to its helper. From M on, it opens the system overlay
     * settings screen, reading the action name reflectively. Below M it does nothing, and failures
     * are only logged.
     */
    public static void requestOverlayPermission(Context context) {
        if (RomUtils.isSecondaryRom()) {
            requestSecondaryRomPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent intent = new Intent(field.get(null).toString());
                // The package URI opens the settings page for this app rather than the general
                // list.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK is needed because context may be a service or application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    private void launchPermissionActivity(Context context) {
        // The prompt is reported before launch, so it is counted even if the launch falls back.
        FirstLaunchTracker.reportFloatPermissionPrompt();
        Intent intent = new Intent(context, LitePermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This uses request code 0 and no flags, so equal intents share one PendingIntent. If it
        // was cancelled, the catch starts the activity directly.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }
}
