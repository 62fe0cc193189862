/*
 * Blurs a bitmap held in an int pixel array. blur copies the pixels out, boxBlur averages one row
 * or column at a time through a shared buffer, and blur then writes the array back.
 */
package offline.music.free.music.downloader.iplay.songs.helper.image;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory: a box blur over rows then columns, run twice, close to a gaussian.
 */
public class FastBlur {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // With reuse allowed, a mutable source is blurred in place. Otherwise a mutable ARGB_8888
        // copy is made, and it is returned even when radius is below 1.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[Math.max(w, h)];
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) {
                boxBlur(pixels, y * w, 1, w, radius, buffer);
            }
            for (int x = 0; x < w; x++) {
                boxBlur(pixels, x, w, h, radius, buffer);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each of the n pixels from start (step apart) with its neighbours within radius. */
    private static void boxBlur(int[] pixels, int start, int step, int n, int radius, int[] out) {
        for (int i = 0; i < n; i++) {
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            // The window is clamped at the edges: with radius 2, pixel 0 averages 3 pixels while
            // an interior pixel averages 5.
            for (int j = Math.max(0, i - radius); j <= Math.min(n - 1, i + radius); j++) {
                int p = pixels[start + j * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                count++;
            }
            // Results go to out first because later pixels still need their unblurred neighbours.
            out[i] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
        }
        for (int i = 0; i < n; i++) {
            pixels[start + i * step] = out[i];
        }
    }
}
