/*
 * A FrameLayout that refuses all touches while disabled, so neither it nor any of its children
 * receives the event.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ClickView extends FrameLayout {
    public ClickView(Context context) {
        super(context);
    }

    public ClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so it passes back up to the parent even
        // if a child is enabled.
        if (!this.isEnabled()) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
