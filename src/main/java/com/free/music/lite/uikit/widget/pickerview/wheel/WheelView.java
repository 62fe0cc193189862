/*
 * Draws rows from a NumericWheelAdapter around currentItem, shifted by scrollOffset while a finger
 * drags. Touch moves add up in scrollOffset and are turned into whole-item steps of currentItem.
 * On release the index is wrapped into range, the leftover offset is dropped and the selection is
 * reported to the listener. Cyclic mode lets the index wrap instead of stopping at the ends.
 */
package com.free.music.lite.uikit.widget.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.free.music.lite.uikit.widget.pickerview.adapter.NumericWheelAdapter;

/**
 * A vertical picker wheel: five rows are visible, the middle one is selected. Dragging moves the
 * items; on release the selection is reported.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private OnWheelSelectedListener selectedCallback;
    private boolean cyclic;
    /**
     * While a cyclic wheel is being dragged this may leave 0..count-1; release wraps it back.
     */
    private int currentItem;
    /**
     * Pixel drag not yet turned into steps; kept within half an item except at the ends of a
     * non-cyclic wheel.
     */
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setSelectedCallback(OnWheelSelectedListener selectedCallback) {
        this.selectedCallback = selectedCallback;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Selects the item without reporting it. */
    public void setCurrentItem(int index) {
        // Not checked against the item count; out-of-range rows are simply not drawn on a
        // non-cyclic wheel.
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float getItemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // Draws one spare row above and below the five visible ones (i from -3 to 3) so rows
        // entering during a drag are already there.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo also wraps negatives: count 12 and index -1 give 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            paint.setColor(i == 0 ? adapter.getWheelOptions().selectedTextColor : adapter.getWheelOptions().outerTextColor);
            // Ascent is negative, so subtracting half of descent plus ascent centres the text on
            // y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = getItemHeight();
                // Half an item of drag moves one step: a height of 250 gives itemHeight 50, so a
                // downward drag of 30 px turns into currentItem minus one and an offset of -20.
                while (scrollOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
                    currentItem--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2 && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
                    currentItem++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int count = adapter.getItemsCount();
                // Cyclic case: count 12 and currentItem 13 become 1.
                currentItem = ((currentItem % count) + count) % count;
                scrollOffset = 0;
                invalidate();
                if (selectedCallback != null) {
                    // Sent on every release, including a tap that changed nothing.
                    selectedCallback.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }

    public interface OnWheelSelectedListener {
        void onItemSelected(int index);
    }
}
