/*
 * Opens the system chooser to share plain text. Launch failures are swallowed, so startActivity
 * never throws out of this call.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception ignored) {
        }
    }
}
