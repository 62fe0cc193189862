/*
 * Static helpers for saving images: one broadcasts a media-scan request for a written uri, the
 * other closes a stream and swallows any IOException from close.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream and gallery helpers for saved images.
 */
public class IoUtils {

    /**
     * Asks the media scanner to pick up the image written to uri, so it shows in the gallery.
     */
    public static void notifySaved(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    public static void closeQuietly(Closeable closeable) {
        // A null stream is accepted, so a finally block can call this even when opening failed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
