/*
 * Adds spacing only at the ends of a RecyclerView list, along its scroll axis. Items in the first
 * span get a gap before them, and items in the last span get a gap after them. getItemOffsets
 * picks the vertical or horizontal rule from the stored orientation. Any other orientation value
 * leaves the offsets untouched. Horizontal gaps swap sides in right-to-left layouts.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 1;
    private int orientation;
    private int spacing;

    public SpacingItemDecoration(int spanCount, int orientation, int spacing) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                setOffsetsHorizontal(outRect, view, parent);
                break;
            case LinearLayoutManager.VERTICAL:
                setOffsetsVertical(outRect, view, parent);
                break;
            default:
                break;
        }
    }

    private void setOffsetsVertical(Rect outRect, View view, RecyclerView parent) {
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter != null) {
            int itemCount = adapter.getItemCount();

            // The first spanCount positions form the leading row. With itemCount 5 and spanCount
            // 2, positions 0 and 1 get a top gap, 3 and 4 get a bottom gap, and 2 gets none.
            if (itemPosition >= 0 && itemPosition <= (spanCount - 1)) {
                outRect.set(0, spacing, 0, 0);
            } else if (itemPosition <= (itemCount - 1) && itemPosition >= (itemCount - spanCount)) {
                outRect.set(0, 0, 0, spacing);
            }
        }
    }

    private void setOffsetsHorizontal(Rect outRect, View view, RecyclerView parent) {
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Layout direction is read on every offset request, not cached in the decoration.
        boolean isRtl = !AppSignatureUtils.isLtrLayout();

        if (adapter != null) {
            int itemCount = adapter.getItemCount();

            // In left-to-right layouts the leading span gets its gap on its right side and the
            // trailing span on its left. Right-to-left layouts swap these sides.
            if (itemPosition >= 0 && itemPosition <= (spanCount - 1)) {
                if (isRtl) {
                    outRect.set(spacing, 0, 0, 0);
                } else {
                    outRect.set(0, 0, spacing, 0);
                }
            } else if (itemPosition <= (itemCount - 1) && itemPosition >= (itemCount - spanCount)) {
                if (isRtl) {
                    outRect.set(0, 0, spacing, 0);
                } else {
                    outRect.set(spacing, 0, 0, 0);
                }
            }
        }
    }
}
