/*
 * Gates playing the selected song in the songs fragment behind READ_EXTERNAL_STORAGE, using
 * request code 21. The ensure method plays the song at once when the permission is held and
 * otherwise requests it. The fragment must route its result here, and a grant plays the song.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class SongsPermissions {
    final private static String[] readStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE};

    static void ensureReadStoragePermission(SongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), readStoragePermission)) {
            fragment.playSelectedSong();
        } else {
            fragment.requestPermissions(readStoragePermission, 21);
        }
    }

    static void onReadStoragePermissionResult(SongsFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 21) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.playSelectedSong();
            } else {
                // While a rationale is still allowed, a denial goes to requestStoragePermission;
                // otherwise requestStorageAndRefresh runs.
                if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, readStoragePermission)) {
                    fragment.requestStoragePermission();
                } else {
                    fragment.requestStorageAndRefresh();
                }
            }
        }
    }
}
