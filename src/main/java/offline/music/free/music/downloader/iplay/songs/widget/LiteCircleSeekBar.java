/*
 * Draws a faint full ring, a white arc from the top covering curProcess/maxProcess of the circle,
 * and a white dot at the arc's end. The setters clamp and redraw without telling the listener.
 * Touches turn their angle around the centre into a progress value, which is reported only when it
 * changes.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular knob for bass boost and virtualizer: a ring whose arc and thumb show progress in
 * 0..max, clockwise from the top; dragging around the ring sets the progress.
 */
public class LiteCircleSeekBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int maxProcess = 100;
    private int curProcess;
    private OnProgressChangeListener listener;

    public LiteCircleSeekBar(Context context) {
        this(context, null);
    }

    public LiteCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMaxProcess(int max) {
        // At least 1, so the sweep division in onDraw never divides by zero; a lower max pulls the
        // current value down with it.
        maxProcess = Math.max(1, max);
        curProcess = Math.min(curProcess, maxProcess);
        invalidate();
    }

    public void setCurProcess(int process) {
        // Clamped to 0..maxProcess; the listener is not called here.
        curProcess = Math.max(0, Math.min(maxProcess, process));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb's radius is twice the stroke width, and the ring is inset by it so the thumb
        // stays inside the view.
        float thumbRadius = ringPaint.getStrokeWidth() * 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Example: 25 of 100 gives a 90 degree sweep, ending at the right side.
        float sweep = 360f * curProcess / maxProcess;
        // A start of -90 puts zero progress at the top, and the sweep runs clockwise.
        canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        // The thumb sits at the arc's end, shifted by -90 to match the start at the top.
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move are handled alike, so a tap also jumps to the touched angle; the
                // parent is kept from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Angle clockwise from the top, in 0..360.
                double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                        getHeight() / 2f - event.getY()));
                if (degrees < 0) {
                    degrees += 360;
                }
                // Example with max 100: a touch straight right of centre gives 90 degrees and
                // progress 25; just left of the top, 359 degrees rounds to 100.
                int process = (int) Math.round(degrees / 360 * maxProcess);
                // The listener is called only when the rounded value changes.
                if (process != curProcess) {
                    curProcess = process;
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this, curProcess);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(LiteCircleSeekBar seekBar, int progress);
    }
}
