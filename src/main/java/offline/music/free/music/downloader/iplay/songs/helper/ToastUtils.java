/*
 * Shows toasts from any thread using the application context. Each one is routed through
 * runOnMain, so Toast is always created and shown on the main looper.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(int resId) {
        showToastWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastWithDuration(final int resId, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getAppContext(), resId, duration).show();
            }
        });
    }

    /**
     * Used while the lock screen shows: a long toast, which the system draws above it.
     */
    public static void showOverlayToast(int resId) {
        // Only the duration differs from showToast(int): this one uses LENGTH_LONG.
        showToastWithDuration(resId, Toast.LENGTH_LONG);
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast shows at once. From other threads it is posted and appears
        // later, after this call has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
