/*
 * Gates playlist import on the GET_ACCOUNTS runtime permission for a MeFragment. The request
 * method imports at once if the permission is already held, or asks the system with request code
 * 15. The result callback acts only on that same code 15: it imports, reports a denial, or asks
 * again.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import permissions.dispatcher.PermissionUtils;

final class MePermissionHelper {
    private static final String[] requiredPermissions = {"android.permission.GET_ACCOUNTS"};

    static void requestAccountsPermission(MeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), requiredPermissions)) {
            target.importPlaylists();
        } else {
            target.requestPermissions(requiredPermissions, 15);
        }
    }

    static void onRequestPermissionsResult(MeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.importPlaylists();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, requiredPermissions)) {
                    target.handlePermissionDenied();
                } else {
                    target.requestAccountPermission();
                }
                break;
        }
    }
}
