/*
 * Puts storage-dependent actions of PlayerBannerFragment behind runtime permissions, using the
 * PermissionsDispatcher utilities. ensureWritePermission downloads at once when write access is
 * held and otherwise requests it with code 18. playWithReadPermission plays at once when read
 * access is held and otherwise stores a PendingPlayback and requests access with code 19.
 * onPermissionResult must receive the fragment's permission results, so that the stored action
 * runs or the fragment is asked to prompt again or fall back.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PlayerBannerPermissions {
    private static final String[] writePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] readPermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Static and single. A second read request before the first result replaces the earlier
     * playback, and the field is cleared after every code-19 result, granted or not.
     */
    private static GrantableRequest pendingCallback;

    static void ensureWritePermission(PlayerBannerFragment fragment) {
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), writePermissions)) {
            fragment.downloadCurrent();
        } else {
            // 18: write permission request
            fragment.requestPermissions(writePermissions, 18);
        }
    }

    static void playWithReadPermission(PlayerBannerFragment fragment, Intent intent) {
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), readPermissions)) {
            fragment.playFromIntent(intent);
        } else {
            pendingCallback = new PendingPlayback(fragment, intent);
            // 19: read permission request
            fragment.requestPermissions(readPermissions, 19);
        }
    }

    static void onPermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 18:
                // If denied while a rationale may still be shown, requestDownloadPermission is
                // called; otherwise the fragment's bindPlayService is called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadCurrent();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, writePermissions)) {
                        // The user chose not to be asked again.
                        fragment.bindPlayService();
                    } else {
                        fragment.requestDownloadPermission();
                    }
                }
                break;
            case 19:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                } else {
                    // The read case mirrors the write case: with no rationale allowed,
                    // requestPlayPermissionFallback is called, otherwise requestPlayPermission.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, readPermissions)) {
                        fragment.requestPlayPermissionFallback();
                    } else {
                        fragment.requestPlayPermission();
                    }
                }
                pendingCallback = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so that the static pendingCallback does not keep a destroyed
     * fragment alive; if the fragment has been collected, grant does nothing.
     */
    private static final class PendingPlayback implements GrantableRequest {
        private final WeakReference<PlayerBannerFragment> fragmentRef;
        private final Intent intent;

        private PendingPlayback(PlayerBannerFragment fragment, Intent intent) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.intent = intent;
        }

        @Override
        public void grant() {
            PlayerBannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.playFromIntent(intent);
        }
    }
}
