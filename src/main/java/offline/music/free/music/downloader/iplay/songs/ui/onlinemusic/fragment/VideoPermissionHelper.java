package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission flows for LiteYoutubePlayListFragment. Code 13 downloads the pending video and code 14
 * opens openLikeAll. Both ask for the same storage permission.
 */
final class VideoPermissionHelper {
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] downloadPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

     static void requestStoragePermission( LiteYoutubePlayListFragment fragment) {
        if (!PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.requestPermissions(storagePermissions, 13);
        } else {
            fragment.downloadPendingVideo();
        }
    }

     static void requestDownloadPermission( LiteYoutubePlayListFragment fragment) {
        if (!PermissionUtils.hasSelfPermissions(fragment.getActivity(), downloadPermissions)) {
            fragment.requestPermissions(downloadPermissions, 14);
        } else {
            fragment.openLikeAll();
        }
    }

     /**
      * When the permission is refused for good, the storage settings are shown. If a rationale is
      * still possible, both codes ask again through the fragment's rationale dialog, whose OK
      * requests code 14.
      */
     static void onPermissionResult( LiteYoutubePlayListFragment fragment, int requestCode,  int[] grantResults) {
        switch (requestCode) {
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadPendingVideo();
                } else {
                    //user check never ask storage permission again
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.showStorageSettings();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openLikeAll();
                } else {
                    //user check never ask storage permission again
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, downloadPermissions)) {
                        fragment.showStorageSettings();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
        }
    }
}
