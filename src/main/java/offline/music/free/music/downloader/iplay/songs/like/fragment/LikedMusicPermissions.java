/*
 * Routes runtime permission requests for LiteLikedMusicFragment. Each request method checks
 * whether the permission is already held. If it is, the method calls the fragment's follow-up
 * action right away; if not, it asks the system with request code 3 (storage) or 2 (accounts). The
 * fragment must pass its permission result back to onPermissionsResult with the same code. On a
 * grant that method runs the follow-up, and on a denial it picks a fragment callback depending on
 * whether a rationale should be shown.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permissions for {@link LiteLikedMusicFragment}
 */

final class LikedMusicPermissions {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * If storage is already granted the play service is bound right away; otherwise binding waits
     * for case 3 in onPermissionsResult.
     */
    static void requestStoragePermission(LiteLikedMusicFragment accountFragment) {
        if (PermissionUtils.hasSelfPermissions(accountFragment.getActivity(), storagePermissions)) {
            accountFragment.bindPlayService();
        } else {
            // Code 3 must match the storage case in onPermissionsResult, or the result is silently
            // ignored.
            accountFragment.requestPermissions(storagePermissions, 3);
        }
    }

    static void requestAccountPermission(LiteLikedMusicFragment accountFragment) {
        if (PermissionUtils.hasSelfPermissions(accountFragment.getActivity(), accountPermissions)) {
            accountFragment.startYoutubeImport();
        } else {
            // Code 2 must match the account case in onPermissionsResult.
            accountFragment.requestPermissions(accountPermissions, 2);
        }
    }

    static void onPermissionsResult(LiteLikedMusicFragment accountFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    accountFragment.bindPlayService();
                } else {
                    // When a rationale is still allowed, the fragment's storage check runs again
                    // instead of reporting a final denial.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(accountFragment, storagePermissions)) {
                        accountFragment.checkStoragePermission();
                    } else {
                        // permission denied with checking "Do not ask again".
                        accountFragment.onStoragePermissionDenied();
                    }
                }
                break;
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    accountFragment.startYoutubeImport();
                } else {
                    // Here a rationale leads to onAccountPermissionDenied, while no rationale
                    // leads to requestAccountPermission.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(accountFragment, accountPermissions)) {
                        accountFragment.onAccountPermissionDenied();

                    } else {
                        // permission denied with checking "Do not ask again".
                        accountFragment.requestAccountPermission();
                    }
                }
                break;
        }
    }
}
