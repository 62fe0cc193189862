/*
 * ViewPager whose swiping can be switched off, and which hands every touch event to a separately
 * stored listener before paging handles it.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 锁屏的ViewPager
 */

public class ScreenLockViewPager extends ViewPager {

    /**
     * 是否开启ViewPager 滑动
     */
    private boolean pagingEnabled;
    private OnTouchListener touchListener;

    public ScreenLockViewPager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    public ScreenLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    public boolean onTouchEvent(MotionEvent evt) {
        try {
            if (touchListener != null) {
                // The listener's return value is ignored, so it can observe events but not consume
                // them.
                touchListener.onTouch(this, evt);
            }
            // With paging off, short-circuit evaluation skips super and the pager does not scroll;
            // an IllegalArgumentException or ArrayIndexOutOfBoundsException from super is printed
            // and the event is reported as unhandled.
            return (pagingEnabled && super.onTouchEvent(evt));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent evt) {
        try {
            // While paging is off the pager never intercepts, so touches go on to its children.
            return (pagingEnabled && super.onInterceptTouchEvent(evt));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Stored here instead of being registered with View, so the listener receives events only
        // through onTouchEvent above.
        touchListener = l;
    }
}
