/*
 * Remembers where each gesture went down and refuses to intercept any move that has gone further
 * sideways than up or down, so horizontal children keep the drag; every other event goes to
 * RecyclerView's own interception.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Vertical list that holds horizontal child lists: mostly horizontal drags are left to the child
 * lists instead of being intercepted.
 */
public class LiteNestedRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public LiteNestedRecyclerView(Context context) {
        super(context);
    }

    public LiteNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // Example: down at 100,100 and a move at 130,110 give 30 against 10, so the child
            // keeps the gesture.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
