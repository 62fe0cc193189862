/*
 * Gathers permission helpers: single checks, a check-then-request call that says if a system
 * dialog will appear, and a flag set on the app's base activity.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the request (the generated *Permissions helper, which calls straight through when the
     * permissions are held) and answers whether a permission dialog is going to show.
     */
    public static boolean checkPermissionThen(Context context, Runnable request, String... permissions) {
        // &= runs every check without short-circuiting. An empty permissions array leaves granted
        // true, so the call returns false.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= hasPermission(context, permission);
        }
        // The request always runs, and it runs after the checks. The answer therefore shows the
        // state from before the request.
        request.run();
        return !granted;
    }

    /**
     * Marks on the activity whether a permission request is in progress.
     */
    public static void setProgressVisible(Activity activity, boolean visible) {
        // Activities that are not BaseActivity are left alone.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setDialogEnabled(visible);
        }
    }
}
