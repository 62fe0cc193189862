/*
 * Handles the RECORD_AUDIO request for LiteEqualizerActivity. The system request, made with
 * request code 1, goes out only if the permission is not already held, and its result is routed
 * back to the screen's granted, denied or rationale handler.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class RecordPermissionHelper {
    private static final String[] permissions = {
            Manifest.permission.RECORD_AUDIO
    };

    static void requestRecordAudio(LiteEqualizerActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity.getActivity(), permissions)) {
            activity.onRecordPermissionGranted();
        } else {
            activity.requestPermissions(permissions, 1);
        }
    }

    static void handlePermissionResult(LiteEqualizerActivity activity, int requestCode,
                                       @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // A grant calls onRecordPermissionGranted. A denial with no rationale to show gets the
            // settings dialog, and any other denial gets the rationale dialog.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onRecordPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.showPermissionDeniedDialog();
            } else {
                activity.showPermissionRationaleDialog();
            }
        }
    }
}
