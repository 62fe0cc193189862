/*
 * WebView that, after its own scroll handling, passes the new horizontal and vertical scroll
 * offsets to one optional callback.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position, so the page can tell when it is at the top.
 */
public class LiteCompatWebView extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public LiteCompatWebView(Context context) {
        super(context);
    }

    public LiteCompatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Called for every scroll change, including ones made by code.
            onScrollChangedCallback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Holds a single callback; a new one replaces the old, and null stops the reports.
        onScrollChangedCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }
}
