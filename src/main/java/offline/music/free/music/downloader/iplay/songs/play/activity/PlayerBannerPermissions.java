package offline.music.free.music.downloader.iplay.songs.play.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import f.a.a_2;
import f.a.b_2;

import java.lang.ref.WeakReference;

final class PlayerBannerPermissions {
    private static final String[] writePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] readPermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static a_2 pendingCallback;

    static void ensureWritePermission(PlayerBannerFragment fragment) {
        // Writing is allowed at once when granted; otherwise the result comes back through
        // onPermissionResult with code 18.
        if (b_2.a((Context) fragment.getActivity(), writePermissions)) {
            fragment.downloadCurrent();
        } else {
            // 18: write permission request
            fragment.requestPermissions(writePermissions, 18);
        }
    }

    static void playWithReadPermission(PlayerBannerFragment fragment, Intent intent) {
        if (b_2.a((Context) fragment.getActivity(), readPermissions)) {
            fragment.playFromIntent(intent);
        } else {
            // The playback is kept until the code 19 result arrives; a later request replaces an
            // earlier one that is still pending.
            pendingCallback = new PendingPlayback(fragment, intent);
            // 19: read permission request
            fragment.requestPermissions(readPermissions, 19);
        }
    }

    static void onPermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 18:
                if (b_2.a(grantResults)) {
                    fragment.downloadCurrent();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again.
                    if (!b_2.a(fragment, writePermissions)) {
                        // The user chose not to be asked again.
                        fragment.bindPlayService();
                    } else {
                        fragment.requestDownloadPermission();
                    }
                }
                break;
            case 19:
                if (b_2.a(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.a();
                    }
                } else {
                    if (!b_2.a(fragment, readPermissions)) {
                        fragment.requestPlayPermissionFallback();
                    } else {
                        fragment.requestPlayPermission();
                    }
                }
                // The pending playback is cleared after every code 19 result, granted or not, so
                // it runs at most once.
                pendingCallback = null;
                break;
            default:
                break;
        }
    }

    private static final class PendingPlayback implements a_2 {
        /**
         * Holds the fragment weakly so a pending request does not keep a destroyed fragment alive;
         * playback is dropped once it is gone.
         */
        private final WeakReference<PlayerBannerFragment> fragmentRef;
        private final Intent intent;

        private PendingPlayback(PlayerBannerFragment fragment, Intent intent) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.intent = intent;
        }

        @Override
        public void a() {
            PlayerBannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.playFromIntent(intent);
        }
    }
}
