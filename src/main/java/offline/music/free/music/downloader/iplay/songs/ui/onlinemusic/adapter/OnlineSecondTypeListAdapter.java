/*
 * Binds a flat list of OnlineSecondType items to OnlineSecondTypeGridHolder rows inflated from
 * OnlineStyleThreeItemBinding, with one view type, so viewType is ignored. Every bind goes through
 * bindItemWithPayloads, where the base class binds first and the holder then gets either a full
 * bind or the payloads for a partial update.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeItemBinding;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.OnlineSecondTypeGridHolder;

public class OnlineSecondTypeListAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because createHolder is the only place holders are made.
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<OnlineSecondType, OnlineStyleThreeItemBinding> baseViewHolder2 = new OnlineSecondTypeGridHolder(OnlineStyleThreeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Each holder is given this adapter right after creation, before its first bind.
        baseViewHolder2.setAdapter(this);
        return baseViewHolder2;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 viewHolder, int position, List payloads) {
        super.bindItemWithPayloads(viewHolder, position, payloads);
        // An empty payloads list means a full rebind; a notifyItemChanged call with a payload
        // gives a non-empty list and a partial one.
        if (payloads.isEmpty()) {
            viewHolder.bindData(items.get(position));
        } else {
            viewHolder.bindDataWithPayloads(items.get(position), payloads);
        }
    }
}
