/*
 * Vertical flow layout that places items left to right and wraps to a new row when the next item
 * would pass the available width, recycling views as they scroll out. verticalOffset is the total
 * distance scrolled. Each item laid out going down has its rectangle stored in content coordinates
 * (screen position plus verticalOffset), so scrolling back up re-places earlier items without
 * recomputing row breaks. fill runs before verticalOffset is updated and before
 * offsetChildrenVertical, so it works in pre-scroll screen coordinates and predicts positions by
 * subtracting dy.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int verticalOffset;
    /**
     * Adapter positions of the first and last attached items; fill moves them as views are
     * recycled and re-added.
     */
    private int firstPosition;
    private int lastPosition;

    /**
     * Keyed by adapter position; entries are written only while filling downward and read back by
     * the upward fill.
     */
    private SparseArray<Rect> itemRects;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
        itemRects = new SparseArray<>();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);
        // A full relayout restarts at item 0 with offset 0, so the previous scroll position is not
        // kept.
        verticalOffset = 0;
        firstPosition = 0;
        lastPosition = getItemCount();

        fillLayout(recycler, state);

    }

    private void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state, 0);
    }

    /**
     * 核心代码
     * 用摧毁和创建View的方式
     *
     * @param dy 垂直滑动的距离
     * @return 返回实际的偏移量
     */
    private int fill(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {

        int topOffset = getPaddingTop();

        // 回收越界子View
        if (getChildCount() > 0) {
            // Walks from the last child down so that removals do not shift the indexes still to
            // visit; for example, with dy 30 and top padding 0, a child whose bottom is at 25
            // would end at -5 and is recycled.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                // 如果其底部小于顶部临界值
                if (dy > 0) {
                    if (getDecoratedBottom(child) - dy < topOffset) {
                        removeAndRecycleView(child, recycler);
                        firstPosition++;
                    }
                }
                // 如果其顶部大于底部临界值
                else if (dy < 0) {
                    if (getDecoratedTop(child) - dy > getHeight() - getPaddingBottom()) {
                        removeAndRecycleView(child, recycler);
                        lastPosition--;
                    }
                }
            }
        }


        int lastOffset = getPaddingLeft();

        // 向上补齐已回收的View
        if (dy < 0) {

            int minPos = getItemCount() - 1;
            firstPosition = 0;

            if (getChildCount() > 0) {

                View firstView = getChildAt(0);

                minPos = getPosition(firstView) - 1;
            }

            for (int i = minPos; i >= firstPosition; i--) {

                Rect rect = itemRects.get(i);

                // 该位置已在可见区域之上，停止填充
                if (rect.bottom - verticalOffset - dy < getPaddingTop()) {
                    firstPosition = i + 1;
                    break;
                }

                View view = recycler.getViewForPosition(i);
                // Inserting at index 0 keeps children ordered by adapter position, which the
                // getChildAt(0) and last-child lookups in fill and scrollVerticallyBy rely on.
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);

                // Subtracting the current verticalOffset from the stored content rect gives the
                // screen position before the scroll is applied; for example, a rect top of 520
                // with verticalOffset 400 places the view at 120.
                layoutDecoratedWithMargins(view, rect.left, rect.top - verticalOffset,
                        rect.right, rect.bottom - verticalOffset);
            }

            // The full dy is returned; the top clamp in scrollVerticallyBy already limits upward
            // moves.
            return dy;
        }

        // 从下至上划，或者首次进入界面
        int minPos = firstPosition;
        lastPosition = getItemCount() - 1;

        int maxHeight = 0;

        if (getChildCount() > 0) {
            View lastView = getChildAt(getChildCount() - 1);
            RecyclerView.LayoutParams lastLp = (RecyclerView.LayoutParams) lastView.getLayoutParams();
            // Filling resumes after the last attached child, on its row and just to its right, so
            // a partly shown row keeps flowing.
            minPos = getPosition(lastView) + 1;
            topOffset = getDecoratedTop(lastView) - lastLp.topMargin;
            lastOffset = getDecoratedRight(lastView) + lastLp.rightMargin;
            // The row height is taken from every attached child that starts on this row.
            for (int j = 0; j < getChildCount(); j++) {
                View rowChild = getChildAt(j);
                RecyclerView.LayoutParams rowLp = (RecyclerView.LayoutParams) rowChild.getLayoutParams();
                if (getDecoratedTop(rowChild) - rowLp.topMargin == topOffset) {
                    maxHeight = Math.max(maxHeight, getDecoratedHeightWithMargins(rowChild));
                }
            }
        }

        for (int i = minPos; i <= lastPosition; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            // 若当前行已放不下，换行
            if ((lastOffset + getDecoratedWidthWithMargins(view)) > getAvailableWidth()) {
                lastOffset = getPaddingLeft();
                topOffset += maxHeight;

                // 布局越界，则将View移除
                if (topOffset - dy > getHeight() - getPaddingBottom()) {
                    removeAndRecycleView(view, recycler);
                    // Lowering lastPosition to i - 1 also ends the loop, since the loop's bound is
                    // lastPosition.
                    lastPosition = i - 1;
                    maxHeight = 0;
                } else {
                    layoutDecoratedWithMargins(view, lastOffset, topOffset,
                            lastOffset + getDecoratedWidthWithMargins(view),
                            topOffset + getDecoratedHeightWithMargins(view));

                    Rect rect = new Rect(lastOffset, topOffset + verticalOffset,
                            lastOffset + getDecoratedWidthWithMargins((view)),
                            topOffset + getDecoratedHeightWithMargins(view) + verticalOffset);
                    itemRects.put(i, rect);

                    // A wrapped view opens the new row, so the row height restarts from this view
                    // alone.
                    maxHeight = 0;
                    lastOffset += getDecoratedWidthWithMargins(view);
                    maxHeight = Math.max(maxHeight, getDecoratedHeightWithMargins(view));
                }
                continue;
            }

            layoutDecoratedWithMargins(view, lastOffset, topOffset,
                    lastOffset + getDecoratedWidthWithMargins(view), topOffset + getDecoratedHeightWithMargins(view));

            Rect rect = new Rect(lastOffset, topOffset + verticalOffset,
                    lastOffset + getDecoratedWidthWithMargins((view)),
                    topOffset + getDecoratedHeightWithMargins(view) + verticalOffset);
            itemRects.put(i, rect);

            lastOffset += getDecoratedWidthWithMargins(view);
            maxHeight = Math.max(maxHeight, getDecoratedHeightWithMargins(view));
        }

        View lastChild = getChildAt(getChildCount() - 1);
        if (getPosition(lastChild) == getItemCount() - 1) {
            // When the last item is attached and ends above the bottom edge, the returned distance
            // shrinks by that empty space; for example, dy 40 with 10 free pixels gives 30.
            int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(lastChild);
            //最后一个View时
            if (gap > 0) {
                dy -= gap;
            }
        }

        return dy;
    }

    /**
     * @param dy 垂直滑动的距离
     * @return 实际滑动的距离
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 移动布局，一起移动

        if (dy == 0 || getChildCount() == 0) {
            return 0;
        }

        // For example, verticalOffset 30 with dy -50 gives a real offset of -30, stopping exactly
        // at the top.
        int realOffset = dy;
        // verticalOffset是已经偏移的总量
        // 考虑到临界值的问题，实际偏移量不一定是dy
        if (verticalOffset + realOffset < 0) {
            //已经到达顶部 避免出现空隙
            realOffset = -verticalOffset;
        } else if (realOffset > 0) {
            // Once the last item is attached, the move is bounded by how far it extends past the
            // bottom edge: a bottom 20 pixels past the edge with dy 50 allows 20, no overflow
            // allows 0, and a positive gap makes the move -gap.
            View lastChild = getChildAt(getChildCount() - 1);
            if (getPosition(lastChild) == getItemCount() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
                int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(lastChild) - lp.bottomMargin;
                //最后一个View时
                if (gap > 0) {
                    realOffset = -gap;
                } else if (gap == 0) {
                    realOffset = 0;
                } else {
                    realOffset = Math.min(realOffset, -gap);
                }
            }
        }


        if (realOffset == 0) {
            return 0;
        }

        // 使用fill动态填充
        int fill = fill(recycler, state, realOffset);
        verticalOffset = verticalOffset + fill;

        // 告诉布局子View要滑动了
        offsetChildrenVertical(-fill);

        return fill;
    }

    /**
     * 竖直方向可以滚动
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Width including decoration insets and horizontal margins; every horizontal placement in fill
     * uses this size.
     */
    public int getDecoratedWidthWithMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    public int getDecoratedHeightWithMargins(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    /**
     * 去掉左右内边距后的可用宽度
     */
    public int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
