/*
 * Turns the stored theme value into something the image loader can draw, and loads it as a screen
 * background. resolveBackground renders colour and two-colour gradient values into a small 9×16
 * bitmap and passes any other value through unchanged. The two load methods hand that result to
 * Glide: generated bitmaps skip the disk cache, and other values get a crop plus either a colour
 * overlay or a low-resolution blur. The screen ratio used to shorten gradients is computed once
 * and kept in a static field.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.application.GlideRequestBuilder;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.helper.transform.ColorOverlayTransform;

public final class ThemeUtils {

    public static void loadThemeBackground(Context context, RequestListener<Drawable> listener, int i) {
        // Mode 2 keeps the gradient's own end colour. Any other mode stops the gradient at the
        // screen ratio, e.g. 0.9 of the way from the start colour to the end colour.
        Object obj = resolveBackground(AppConfig.getCurrentThemeUrl(), i == 2 ? 1f : getScreenRatio());

        boolean bl = obj instanceof Bitmap;
        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.with(context.getApplicationContext())
                .load(obj)
                .transition(new DrawableTransitionOptions().crossFade())
                .listener(listener);
        // Generated bitmaps exist only in memory, so disk caching is skipped. File or URL values
        // are centre-cropped and overlaid with a colour chosen by the same mode value, and may be
        // cached.
        if (bl) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).submit();
        } else {
            requestBuilder.transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                    new ColorOverlayTransform(i)
            )).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit();
        }
    }


    public static void loadBlurredBackground(Context context, RequestListener<Drawable> listener) {
        Object obj = resolveBackground(AppConfig.getCurrentThemeUrl(), 1);
        boolean bl = obj instanceof Bitmap;
        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.with(context.getApplicationContext())
                .load(obj)
                .transition(new DrawableTransitionOptions().crossFade())
                .listener(listener);
        if (bl) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).submit();
        } else {
            // Decoding at one twentieth of the screen size, e.g. 54×96 for a 1080×1920 screen,
            // keeps the blur input tiny before the blur runs.
            requestBuilder.override(ScreenUtils.getScreenWidth() / 20, ScreenUtils.getScreenHeight() / 20)
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                            new BlurTransformation(context, 25, 1, 0.24f))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit();
        }
    }

    public static Object resolveBackground(String str) {
        return resolveBackground(str, 1);
    }

    // Colour values ("#rrggbb" or "#start,#end") become a small bitmap; anything else is returned as is.
    public static Object resolveBackground(String str, float alpha) {
        // A missing value falls back to the same colour string that the presenter treats as the
        // default theme.
        if (str == null) str = "#1e355a";
        Object obj = str;
        if (str.startsWith("#")) {
            // Only the first two comma-separated parts are used. A part Color.parseColor cannot
            // read throws IllegalArgumentException, which is not caught here.
            String[] strArr = str.split(",");
            if (strArr.length > 1) {
                try {
                    // A 9×16 bitmap keeps memory small; on OutOfMemoryError the wallpaper resource
                    // id is returned instead.
                    Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
                    int startColor = Color.parseColor(strArr[0]);
                    int endColor = Color.parseColor(strArr[1]);
                    // Ratio 1 would give the end colour back unchanged, so blending is skipped in
                    // that case.
                    if (alpha != 1) {
                        endColor = blendColors(startColor, endColor, alpha);
                    }
                    // The gradient drawable only paints: it is drawn once onto the bitmap's
                    // canvas, and the bitmap is what callers receive.
                    obj = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
                    ((GradientDrawable) obj).setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    ((GradientDrawable) obj).setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    ((GradientDrawable) obj).draw(new Canvas(bitmap));
                    obj = bitmap;
                } catch (OutOfMemoryError outOfMemoryError) {
                    obj = R.drawable.wallpaper;
                }
            } else {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
                    // A single colour fills the whole bitmap.
                    bitmap.eraseColor(Color.parseColor(strArr[0]));
                    obj = bitmap;
                } catch (OutOfMemoryError outOfMemoryError) {
                    obj = R.drawable.wallpaper;
                }
            }
        }
        return obj;
    }


    /**
     * Moves each channel linearly from color1 towards color2 and rounds to the nearest integer,
     * with alpha forced to opaque. Example: red 0x55 (85) towards 0x1F (31) at ratio 0.9 gives 85
     * − 54 × 0.9 = 36.4, stored as 36.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float r = Color.red(color1) + (Color.red(color2) - Color.red(color1)) * ratio;
        float b = Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * ratio;
        float g = Color.green(color1) + (Color.green(color2) - Color.green(color1)) * ratio;
        return Color.argb(255, (int) (r + 0.5), (int) (g + 0.5), (int) (b + 0.5));
    }


    private static float screenRatio = 0;

    // Share of the screen height that remains below a 66dp top area.
    private static float getScreenRatio() {
        // Zero marks a value not yet computed; the result depends only on screen height, so it is
        // worked out once. Example: a 1920 px screen where 66dp is 198 px gives (1920 − 198) /
        // 1920 ≈ 0.897.
        if (screenRatio == 0) {
            int height = ScreenUtils.getScreenHeight();
            screenRatio = (height - ScreenUtils.dpToPx(66)) * 1f / height;
        }
        return screenRatio;
    }

    /**
     * Each entry uses the "start,end" form that resolveBackground renders as a gradient, and the
     * presenter also uses each string as the theme's name.
     */
    public final static String[] presetGradients = {
            "#558DB9,#1F388A",
            "#FF6565,#2B5FBC",
            "#4184F0,#552B87",
            "#4D4D4D,#000000"
    };

}
