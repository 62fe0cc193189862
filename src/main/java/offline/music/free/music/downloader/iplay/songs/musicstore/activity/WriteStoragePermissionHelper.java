/*
 * Gates two setup steps of LitePlayListDetailActivity on WRITE_EXTERNAL_STORAGE. Request code 10
 * leads to initAppBar and code 11 to initRecyclerView. Each request method runs its step at once
 * when the permission is already held, and otherwise asks Android with its own code.
 * onWriteStorageResult sends the answer back to the matching step by that code.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.Manifest;
import android.content.Context;

final class WriteStoragePermissionHelper {

    private static final String[] writePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds the same permission as writePermissions; this copy is used by the code-11 path.
     */
    private static final String[] writePermissionsAlt = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * If the permission is already held, initAppBar runs at once with no request made.
     */
    static void requestWriteStorage(LitePlayListDetailActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), writePermissions)) {
            target.initAppBar();
        } else {
            target.requestPermissions(writePermissions, 10);
        }
    }

    /**
     * Same as requestWriteStorage, but tied to initRecyclerView and request code 11.
     */
    static void requestWriteStorageAlt(LitePlayListDetailActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), writePermissionsAlt)) {
            target.initRecyclerView();
        } else {
            target.requestPermissions(writePermissionsAlt, 11);
        }
    }

    static void onWriteStorageResult(LitePlayListDetailActivity target, int requestCode, int[] grantResults) {
        // Codes other than 10 and 11 are ignored. A grant runs the step that made the request. A
        // denial branches on shouldShowRequestPermissionRationale as the read helper does: false
        // shows the rationale, true calls requestStoragePermissionAndPlay.
        switch (requestCode) {
            case 10:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.initAppBar();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, writePermissions)) {
                        target.showStoragePermissionRationale();
                    } else {
                        target.requestStoragePermissionAndPlay();
                    }
                }
                break;

            case 11:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.initRecyclerView();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, writePermissionsAlt)) {
                        target.showStoragePermissionRationale();
                    } else {
                        target.requestStoragePermissionAndPlay();
                    }
                }
                break;
        }
    }


}
