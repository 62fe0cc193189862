/*
 * Shows a list of PlayList entries in a RecyclerView, each row drawn by a PlayListHolder2 inflated
 * from PlaylistHolderBinding. RecyclerView's create and bind callbacks are routed through
 * createHolder and bindItem, so a subclass can change either step alone. The inherited items list
 * may be null until addItem first fills it.
 */
package offline.music.free.music.downloader.iplay.songs.play.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import offline.music.free.music.downloader.iplay.songs.binding.PlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.play.holder.PlayListHolder2;

public class PlayListAdapter2 extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only hands out holders made by createHolder,
        // which are BaseViewHolder2 instances.
        bindItem((BaseViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder2<PlayList, PlaylistHolderBinding> createHolder(ViewGroup parent, int viewType) {
        return new PlayListHolder2(PlaylistHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        super.bindItem(holder, position);
        // The base adapter's binding runs first, then the row gets its PlayList; position is
        // within items because getItemCount bounds what RecyclerView asks for.
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before the first addItem.
        return items == null ? 0 : items.size();
    }

    /**
     * Null items are dropped, and the list is created on first use. No notify call is made here,
     * so the new row only appears once the adapter is notified.
     */
    public void addItem(PlayList item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }
    }
}
