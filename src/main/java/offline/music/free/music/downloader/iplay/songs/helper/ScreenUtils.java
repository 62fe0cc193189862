/*
 * Caches display sizes read through the application context stored by init. Each getter computes
 * its value on the first call, starts from a fixed default (1080 px wide, 1920 px high, 72 px
 * status bar) that is kept if the lookup fails, and returns the cached value afterwards. Every
 * getter and dpToPx dereference appContext, so init has to run before any of them. The cached
 * width and height are never refreshed.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.data.SizeF;

public class ScreenUtils {

    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;
    private static int statusBarHeight;
    private static SizeF floatSize;

    public static void init(Context context) {
        appContext = context;
    }

    public static int getStatusBarHeight() {
        // Zero marks the value as not yet computed, so a real height of 0 would be looked up again
        // on each call.
        if (statusBarHeight == 0) {
            statusBarHeight = 72;
            try {
                // Reflection reads the status_bar_height resource id from the platform's internal
                // dimen class and resolves it to pixels. Each of the four caught exceptions leaves
                // the default of 72.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object obj = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                int resourceId = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
            } catch (IllegalAccessException callException) {
                // keep the default height
            } catch (InstantiationException callException) {
                // keep the default height
            } catch (NoSuchFieldException callException) {
                // keep the default height
            } catch (ClassNotFoundException callException) {
                // keep the default height
            }
        }
        return statusBarHeight;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The default is assigned before the lookup, so a null WindowManager leaves the height
            // at 1920. Width works the same way, with 1080.
            screenHeight = 1920;
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;
            }
        }
        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            screenWidth = 1080;
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        }
        return screenWidth;
    }


    public static int dpToPx(float dp) {
        float density = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 150 dp at
        // density 2.75 gives 412.5 + 0.5 = 413 px.
        return (int) (dp * density + 0.5F);
    }

    /**
     * Reads the float player's width and height in pixels once and returns the same SizeF object
     * on every later call.
     */
    public static SizeF getFloatSize() {
        if (floatSize == null) {
            floatSize = new SizeF();
            floatSize.height = appContext.getResources().getDimension(R.dimen.player_float_height);
            floatSize.width = appContext.getResources().getDimension(R.dimen.player_float_width);
        }
        return floatSize;
    }
}
