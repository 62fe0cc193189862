/*
 * Draws and drives a vertical slider in one of two modes, picked on every call from the parent.
 * Under a LiteVerticalSeekBarWrapper each override defers to the horizontal AppCompatSeekBar.
 * Otherwise, measuring, size changes, drawing and touch swap or rotate the axes themselves. The
 * mode has no stored state, so moving the view to another parent switches it.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Equalizer band slider drawn vertically. Inside a LiteVerticalSeekBarWrapper the wrapper rotates
 * the view; on its own it rotates its canvas and maps touches itself (bottom = 0, top = max).
 */
public class LiteVerticalSeekBar extends AppCompatSeekBar {

    public LiteVerticalSeekBar(Context context) {
        super(context);
    }

    public LiteVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rotation the wrapper applies: 270 puts the bar's start at the bottom.
     */
    public int getRotationAngle() {
        return 270;
    }

    /**
     * True when the wrapper rotates this view, so it measures, draws and handles touches like a
     * plain horizontal bar.
     */
    public boolean isRotationApplied() {
        return getParent() instanceof LiteVerticalSeekBarWrapper;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isRotationApplied()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measures a horizontal bar with the specs swapped, so its length comes from the height
        // the parent allows. It then swaps the result back so the view is tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isRotationApplied()) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            // Passes swapped sizes so the superclass lays its track along the view's height.
            super.onSizeChanged(h, w, oldh, oldw);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (!isRotationApplied()) {
            canvas.rotate(-90);
            // After the -90 turn the drawing axis points up; shifting by the height moves the
            // bar's start to the bottom edge.
            canvas.translate(-getHeight(), 0);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRotationApplied()) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Stops parents from taking over the drag while the finger is down, and lifts that
                // block on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
                float fraction = height > 0 ? y / height : 0;
                // Example: with 200 px of track, a touch 50 px below the top padding gives
                // fraction 0.25, so a max of 100 gives progress 75. Touches outside the track
                // clamp to max or 0.
                int progress = Math.round(getMax() * (1 - fraction));
                if (progress != getProgress()) {
                    setProgress(progress);
                    // Re-runs the size step with the current size, which hands the swapped
                    // dimensions to the superclass again.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed and leave progress as it is.
                return true;
        }
    }
}
