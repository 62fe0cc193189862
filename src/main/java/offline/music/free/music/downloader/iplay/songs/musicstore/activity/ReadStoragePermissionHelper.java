/*
 * Gates playback in LiteBaseDetailActivity on read-storage permission. requestReadStorage plays at
 * once if the permission is held and otherwise asks with request code 0. onReadStorageResult
 * handles the answer to that request.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.Manifest;
import android.content.Context;

final class ReadStoragePermissionHelper {

    private static final String[] readPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestReadStorage(LiteBaseDetailActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), readPermissions)) {
            target.playFirst();
        } else {
            target.requestPermissions(readPermissions, 0);
        }
    }

    static void onReadStorageResult(LiteBaseDetailActivity target, int requestCode, int[] grantResults) {
        // Other request codes are ignored. On denial, a false shouldShowRequestPermissionRationale
        // leads to showStoragePermissionRationale, and true leads to
        // requestStoragePermissionAndPlay.
        if (requestCode == 0) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                target.playFirst();
            } else {
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, readPermissions)) {
                    target.showStoragePermissionRationale();
                } else {
                    target.requestStoragePermissionAndPlay();
                }
            }
        }
    }


}
