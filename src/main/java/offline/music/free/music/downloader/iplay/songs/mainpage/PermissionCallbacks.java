/*
 * Drives the storage-write permission for LiteMainActivity. requestStoragePermission proceeds at
 * once through cancelStoragePermission when the permission is already held, and otherwise requests
 * it with code 6. onRequestPermissionsResult acts only on code 6: on a grant it proceeds, when the
 * system will no longer prompt it shows the settings dialog, and otherwise it shows the rationale
 * dialog.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionCallbacks {

  private static final String[] STORAGE_PERMISSIONS = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

  static void requestStoragePermission(LiteMainActivity mainActivity) {
    if (PermissionUtils.hasSelfPermissions((Context) mainActivity, STORAGE_PERMISSIONS)) {
      mainActivity.cancelStoragePermission();
    } else {
      ActivityCompat.requestPermissions(mainActivity,
          STORAGE_PERMISSIONS, 6);
    }
  }

  static void onRequestPermissionsResult(LiteMainActivity LiteMainActivity,
                                         int requestCode, int[] grantResults) {
    // The 6 here must match the request code used in requestStoragePermission; any other code is
    // ignored.
    if (requestCode == 6) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        LiteMainActivity.cancelStoragePermission();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(LiteMainActivity, STORAGE_PERMISSIONS)) {
        LiteMainActivity.showPermissionSettingsDialog();
      } else {
        LiteMainActivity.showStoragePermissionDialog();
      }
    }
  }
}
