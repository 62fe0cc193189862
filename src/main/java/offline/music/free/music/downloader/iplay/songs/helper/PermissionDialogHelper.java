/*
 * Shows a permission explanation message through DialogHelper's confirm dialog, with or without an
 * action to run.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;

/**
 * The permission explanation dialog; it is DialogHelper's confirm dialog.
 */
public class PermissionDialogHelper {

    public static void showPermissionDialogWithAction(Activity activity, int msgRes, final Runnable onConfirm) {
        // onConfirm is run only from the dialog's result callback, so it must not be null.
        DialogHelper.showConfirmDialog(activity, null, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object data) {
                onConfirm.run();
            }
        }, msgRes);
    }

    public static void showPermissionDialog(Activity activity, int msgRes) {
        // This is the same dialog with no result callback, so only the message is shown.
        DialogHelper.showConfirmDialog(activity, null, null, msgRes);
    }
}
