/*
 * Launches the still-image camera, switching to the secure camera action when the caller asks for
 * it and a matching activity exists. It can also broadcast a custom open-camera request that
 * carries a seconds value.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for camera
 */
public class CameraLauncher {
    private static List<String> entries = new ArrayList<>();

    @SuppressLint("InlinedApi")
    public static boolean startCamera(Context context, boolean isSecure) {
        try {
            Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            // Secure mode falls back to the normal camera action when no activity handles the
            // secure one.
            if (isSecure && isSecureCameraAvailable(context)) {
                intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
            }
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
            // clears any existing task of the launched camera.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("InlinedApi")
    public static boolean isSecureCameraAvailable(Context context) {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list != null && list.size() > 0;
    }

    public static void broadcastOpenCamera(Context context, int seconds) {
        Intent intent = new Intent("ACTION_OPEN_CAMERA");
        intent.putExtra("ACTION_OPEN_CAMERA", seconds);
        context.sendBroadcast(intent);
    }
}
