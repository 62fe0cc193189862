/*
 * Opens the user's mail app with a mailto address and does nothing if no app can handle it.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmailHelper {

    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure, such as ActivityNotFoundException when no mail app is present, is
        // swallowed, and the user sees nothing.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
