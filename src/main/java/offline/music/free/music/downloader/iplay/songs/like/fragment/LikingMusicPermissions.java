/*
 * Asks for the account permission on behalf of LiteLikingMusicFragment and binds its play service
 * once the permission is held. The request goes out with code 4, and the fragment must send that
 * code back through onPermissionsResult; any other code is ignored there.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permissions for {@link LiteLikingMusicFragment}
 */

final class LikingMusicPermissions {

  private static final String[] accountPermissions = new String[]{
      Manifest.permission.GET_ACCOUNTS};

  static void requestAccountPermission(LiteLikingMusicFragment accountFragment) {
    if (PermissionUtils.hasSelfPermissions(accountFragment.getActivity(), accountPermissions)) {
      accountFragment.bindPlayService();
    } else {
      // Code 4 is the only case onPermissionsResult handles.
      accountFragment.requestPermissions(accountPermissions, 4);
    }
  }

  static void onPermissionsResult(LiteLikingMusicFragment accountFragment, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 4:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // Permission has been granted
          accountFragment.bindPlayService();
        } else {
          // A possible rationale shows the denied dialog; otherwise the fragment shows its account
          // permission dialog.
          if (PermissionUtils.shouldShowRequestPermissionRationale(accountFragment, accountPermissions)) {
            accountFragment.showPermissionDeniedDialog();
          } else {
            // permission denied with checking "Do not ask again".
            accountFragment.showAccountPermissionDialog();
          }
        }
        break;
    }
  }
}
