/*
 * Gates the play list fragment's account request behind GET_ACCOUNTS, using request code 12.
 * ensureAccountsPermission calls requestAccount directly when the permission is held and otherwise
 * requests it. The fragment forwards its result to onAccountsPermissionResult, which calls
 * requestAccount on a grant.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PlayListPermissions {
    final private static String[] accountsPermission = {Manifest.permission.GET_ACCOUNTS};

    static void ensureAccountsPermission(LitePlayListFragment context) {
        if (PermissionUtils.hasSelfPermissions(context.getActivity(), accountsPermission)) {
            context.requestAccount();
        } else {
            context.requestPermissions(accountsPermission, 12);
        }
    }

    static void onAccountsPermissionResult(LitePlayListFragment context, int requestCode, int[] grantResults) {
        if (requestCode == 12) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                context.requestAccount();
            } else {
                // While a rationale may still be shown, a denial leads to
                // requestAccountPermission; once it may not, the denied message is shown instead.
                if (PermissionUtils.shouldShowRequestPermissionRationale(context, accountsPermission)) {
                    context.requestAccountPermission();
                } else {
                    context.showAccountPermissionDenied();
                }
            }
        }
    }
}
