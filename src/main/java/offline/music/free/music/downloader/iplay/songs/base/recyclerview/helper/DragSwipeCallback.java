/*
 * ItemTouchHelper callback that reorders list items by drag and passes moves and swipes, as
 * adapter positions, to an OnItemMoveSwipeListener. Long-press dragging is off, so a drag begins
 * only when code calls startDrag on the helper. Holders that implement SelectionStateListener are
 * told when a touch action starts and when the helper clears their view. Swiped items fade as they
 * slide.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    private final OnItemMoveSwipeListener listener;

    public DragSwipeCallback(OnItemMoveSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grids allow dragging in all four directions, while any other layout manager allows
            // vertical drags only; the swipe flags are zero in both cases.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Refusing a target of another view type keeps an item from being dropped among rows of a
        // different kind.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade the item out as it is swiped away
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();

            // Alpha falls linearly with distance: a 150px swipe on a 600px row gives 1 - 150/600 =
            // 0.75.
            viewHolder.itemView.setAlpha(alpha);

            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, swipe as well as drag, is reported to the holder as a drag start.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SelectionStateListener) {
                ((SelectionStateListener) viewHolder).onDragStarted();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity lowered during a swipe, so a recycled view is not drawn faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof SelectionStateListener) {
            ((SelectionStateListener) viewHolder).onDragFinished();
        }

    }
}
