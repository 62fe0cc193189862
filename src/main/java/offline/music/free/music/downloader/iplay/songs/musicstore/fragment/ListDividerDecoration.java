/*
 * Draws the theme's list divider below each visible RecyclerView child in vertical lists, or to
 * its right in horizontal lists, and reserves space for it. The constructor reads the drawable
 * from android:attr/listDivider and a side inset from a dimension resource. getItemOffsets adds
 * the divider's intrinsic size to each item, and onDraw paints into that gap. When the theme gives
 * no divider, the offsets are zero and nothing is drawn.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The single attribute passed to obtainStyledAttributes, so index 0 of the returned TypedArray
     * refers to it.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Reused for every child in the draw loops, so no Rect is allocated per child per frame.
     */
    private final Rect bounds = new Rect();

    private int orientation;

    /**
     * Inset applied to both ends of each divider, in vertical mode only.
     */
    private final int dividerMargin;

    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray must be recycled after use; the drawable has already been taken out of
        // it.
        styledAttributes.recycle();
        setOrientation(orientation);
        dividerMargin = (int) context.getResources().getDimension(R.dimen.item_playlist_large_margin);
    }


    /**
     * Only the two LinearLayoutManager constants are accepted and anything else throws, so the
     * orientation field always holds one of them.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers are clipped to the padded area so they do
        // not draw over the padding while scrolling.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider attached to a child that is animating. The
            // divider fills the last intrinsicHeight pixels of the decorated bounds, which is the
            // gap reserved in getItemOffsets: a bottom of 300 with a height of 2 draws from 298 to
            // 300.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            // With a width of 1080, no padding and a margin of 16, the divider spans from 16 to
            // 1064.
            divider.setBounds(left + dividerMargin, top, right - dividerMargin, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Same placement as the vertical case, using the right edge plus translationX, with no
            // margin applied.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets leave the layout unchanged when no divider will be drawn.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            int position = parent.getChildLayoutPosition(view);
            // Both branches reserve the divider height below the item, so the first row is spaced
            // like every other row.
            if (position == 0) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            // In horizontal mode the divider width is reserved on each item's right edge.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
