/*
 * A Glide transformation that draws the input into a smaller pooled bitmap, optionally lays a
 * black shade over it, and then blurs that bitmap in place with FastBlur. Its equality and hash
 * come from radius, sampling and dim.
 */
package offline.music.free.music.downloader.iplay.songs.helper.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import offline.music.free.music.downloader.iplay.songs.helper.image.FastBlur;

/**
 * Scales the image down by sampling, blurs it with radius, and darkens it by dim (0..1).
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;
    private final float dim;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, 1);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, radius, sampling, 0f);
    }

    public BlurTransformation(Context context, int radius, int sampling, float dim) {
        this.radius = radius;
        this.sampling = sampling;
        this.dim = dim;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result is smaller by the sampling factor and ignores outWidth and outHeight. A
        // 1000x600 input with sampling 4 gives 250x150, and each side stays at least 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size bitmap be drawn at 0,0 and land shrunk, and the
        // filter flag smooths that downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (dim > 0) {
            // A dim of 0.5 gives a black layer with alpha 127 over the whole image, drawn before
            // the blur.
            canvas.drawColor(Color.argb((int) (255 * dim), 0, 0, 0));
        }
        return FastBlur.blur(bitmap, radius, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling && ((BlurTransformation) o).dim == dim;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ", dim=" + dim + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is built from toString, so a new field must go into toString as well, or
        // differing settings would share cached images.
        messageDigest.update(toString().getBytes(CHARSET));
    }
}
