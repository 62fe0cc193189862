/*
 * Feeds a list of PlayMusicTable rows into PlayMusicTableHolder views and lets the user reorder
 * them by dragging the cover image or drop them by swiping. Both bind entry points funnel into
 * bindHolder, which fills the holder and arms the cover as a drag handle that passes the holder to
 * the DragStartListener given at construction. Each move renumbers every row's play order and
 * raises a flag that callers read through isOrderChanged.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragStartListener;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.OnItemMoveSwipeListener;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistManagerHolderBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.PlayMusicTableHolder;

public class DraggableMusicAdapter extends BaseRecyclerAdapter implements OnItemMoveSwipeListener {

    /**
     * Set by any move and never cleared in this class, so it stays true even if a row is dragged
     * back to where it started.
     */
    private boolean orderChanged;

    private final DragStartListener touchHelper;

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindHolder((PlayMusicTableHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PlayMusicTableHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DraggableMusicAdapter(DragStartListener touchHelper) {
        this.touchHelper = touchHelper;
    }

    public PlayMusicTableHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayMusicTableHolder(PlaylistManagerHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindHolder(final PlayMusicTableHolder holder, int position) {
        // Calls the base version directly, because calling bindItem here would come back into this
        // class's override and recurse without end.
        super.bindItem(holder, position);

        holder.bindData((PlayMusicTable) items.get(position));

        // A new listener is set on every bind, so a recycled holder drops the one from its
        // previous row; returning false leaves the touch unconsumed for the view's other handlers.
        holder.getCoverView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 0 is ACTION_DOWN: pressing the handle starts a drag
                if (MotionEventCompat.getActionMasked(event) == 0) {
                    touchHelper.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Renumbers the whole list rather than just the two swapped rows, so orders always equal
        // positions after a move: moving 0 to 1 in [A, B, C] gives [B, A, C] with orders 0, 1, 2.
        for (int i = 0; i < items.size(); i++) {
            ((PlayMusicTable) items.get(i)).setPlayMusicOrder(i);
        }
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Only removes the row; the rows after it keep their old play order values and
        // orderChanged is left as it was.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }

}
