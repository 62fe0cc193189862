/*
 * Routes the storage permission check and its result for LiteLocalFragment, calling back into the
 * fragment to load music, explain the request or report a lasting denial. Request code 5 ties each
 * request to its result.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissions {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void checkOrRequestStorage(LiteLocalFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.loadLocalMusic();
        } else {
            // The answer arrives in the fragment's onRequestPermissionsResult, which hands it to
            // handlePermissionResult.
            fragment.requestPermissions(PERMISSIONS, 5);
        }
    }

    static void handlePermissionResult(LiteLocalFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 5) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.loadLocalMusic();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)) {
                fragment.showPermissionDenied();
            } else {
                // A rationale is due, so the fragment's explanation dialog is shown.
                fragment.requestStoragePermission();
            }
        }
    }
}
