/*
 * Gates two actions of the artist songs fragment behind the write-external-storage permission:
 * downloading pending music under request code 8 and opening the like-all action under request
 * code 7. Each ensure method runs its action at once when the permission is already held, and
 * otherwise asks the fragment to request it. The fragment must pass its permission result into
 * onPermissionResult. That method matches the request code, runs the same action on a grant, and
 * on a denial picks one of two dialogs.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ArtistSongsPermissions {
    final private static String[] storagePermissionAlt = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final private static String[] storagePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void ensureSongsPermission(LiteOnlineArtistSongsFragment context) {
        if (PermissionUtils.hasSelfPermissions(context.getActivity(), storagePermission)) {
            context.downloadPendingMusic();
        } else {
            context.requestPermissions(storagePermission, 8);
        }
    }

    static void ensureStoragePermission(LiteOnlineArtistSongsFragment context) {
        if (PermissionUtils.hasSelfPermissions(context.getActivity(), storagePermissionAlt)) {
            context.openLikeAll();
        } else {
            context.requestPermissions(storagePermissionAlt, 7);
        }
    }

    static void onPermissionResult(LiteOnlineArtistSongsFragment context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.downloadPendingMusic();
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // user has chosen not to be asked again, so the fallback dialog is shown; a
                    // plain denial shows the permission dialog instead.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermission)) {
                        context.showStorageFallbackDialog();
                    } else {
                        context.showStoragePermissionDialog();
                    }
                }
                break;

            case 7:

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.openLikeAll();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(context, storagePermissionAlt)) {
                        context.showStorageFallbackDialog();
                    } else {
                        context.showStoragePermissionDialog();
                    }
                }
                break;

            // Any other request code belongs to a different request and is ignored here.
            default:
                break;

        }

    }

}
