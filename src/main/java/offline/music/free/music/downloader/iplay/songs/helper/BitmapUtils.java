/*
 * Holds small bitmap helpers: a dark overlay that tints a bitmap, plus checks that treat missing
 * or recycled bitmaps as unusable.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /** Draws black with the given alpha (0..255) over the bitmap. */
    public static Bitmap applyDarkOverlay(Bitmap bitmap, int alpha) {
        // A Canvas can draw only into a mutable bitmap. A mutable input is therefore darkened in
        // place and returned as is, while an immutable one is copied as ARGB_8888 first. An alpha
        // of 128 darkens by about half.
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(alpha, 0, 0, 0));
        return result;
    }

    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isRecycled(Drawable drawable) {
        // Drawables that are not BitmapDrawable always answer false here.
        return drawable instanceof BitmapDrawable && isInvalid(((BitmapDrawable) drawable).getBitmap());
    }
}
