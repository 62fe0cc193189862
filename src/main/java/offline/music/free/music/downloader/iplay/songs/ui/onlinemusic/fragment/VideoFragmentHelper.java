/*
 * Runs the storage-write permission flow for LiteOnlineMusicFragment under request code 9, calling
 * the fragment's bindPlayService once the permission is already held or has just been granted.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class VideoFragmentHelper {

    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

     /**
      * Requests the permission only when it is not yet held; the grant result comes back through
      * onPermissionResult.
      */
     static void requestStoragePermission( LiteOnlineMusicFragment fragment) {
        if (!PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.requestPermissions(storagePermissions, 9);
        } else {
            fragment.bindPlayService();
        }
    }

     /**
      * Request codes other than 9 are ignored. After a refusal, if no rationale may be shown any
      * more (the user refused for good), the fragment's denial handler runs; otherwise the
      * permission is asked for again.
      */
     static void onPermissionResult( LiteOnlineMusicFragment fragment, int requestCode,  int[] grantResults) {
        switch (requestCode) {
            case 9:

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.bindPlayService();
                } else {
                    //user check never ask storage permission again
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.onStoragePermissionDenied();
                    } else {
                        fragment.requestStoragePermission();
                    }

                }
                break;
        }
    }
}
