/*
 * A Glide transformation that copies the image into a pooled bitmap of the same size and paints a
 * translucent black layer over it. The layer is flat or a vertical gradient depending on mode, and
 * the cache identity is the mode alone.
 */
package offline.music.free.music.downloader.iplay.songs.helper.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Darkens a theme image so light text stays readable: mode 2 evenly, other modes with a shade
 * growing from the top to the bottom.
 */
public class ColorOverlayTransform extends BitmapTransformation {

    private final int mode;

    public ColorOverlayTransform(int mode) {
        this.mode = mode;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output keeps the input's size.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint();
        if (mode == 2) {
            // Alpha 0x66 of 0xff gives about 40 percent black everywhere.
            paint.setColor(0x66000000);
        } else {
            // Runs from about 20 percent black at the top (alpha 0x33) to about 60 percent at the
            // bottom (0x99). CLAMP has no effect because the gradient spans the full height.
            paint.setShader(new LinearGradient(0, 0, 0, bitmap.getHeight(), 0x33000000, 0x99000000, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransform && ((ColorOverlayTransform) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "ColorOverlayTransform(mode=" + mode + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(toString().getBytes(CHARSET));
    }
}
