/*
 * Gives IPlayList entries the same drag-to-reorder and swipe-to-remove behaviour, shown in
 * PlaylistHolder rows with the drag started from each holder's action view. Binding funnels
 * through bindHolder, which fills the holder and arms the handle for the DragStartListener passed
 * in. onItemMove and onItemSwiped edit the shared items list in place and notify the RecyclerView,
 * and isOrderChanged reports whether any move happened.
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
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragStartListener;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.OnItemMoveSwipeListener;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.PlaylistHolder;

public class DraggablePlayListAdapter extends BaseRecyclerAdapter implements OnItemMoveSwipeListener {

    /**
     * Set by any move and never cleared in this class.
     */
    private boolean orderChanged;

    private final DragStartListener touchHelper;

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindHolder((PlaylistHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PlaylistHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DraggablePlayListAdapter(DragStartListener touchHelper) {
        this.touchHelper = touchHelper;
    }

    public PlaylistHolder createHolder(ViewGroup parent, int viewType) {
        PlaylistHolder playlistHolder = new PlaylistHolder(ItemSelectedMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Gives the holder a reference back to this adapter.
        playlistHolder.setAdapter(this);
        return playlistHolder;
    }

    public void bindHolder(final PlaylistHolder holder, int position) {
        // Calls the base version directly, because bindItem is overridden to come back here and
        // would recurse.
        super.bindItem(holder, position);

        holder.bindData((IPlayList) items.get(position));

        // Replaced on every bind so a recycled holder drives the drag for its current row;
        // returning false leaves the touch for other handlers.
        holder.getActionView().setOnTouchListener(new View.OnTouchListener() {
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
        ((IPlayList) items.get(fromPosition)).setPlayListOrder(toPosition);
        ((IPlayList) items.get(toPosition)).setPlayListOrder(fromPosition);
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }

}
