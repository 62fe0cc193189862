/*
 * Grid adapter for the exit dialog's tiles. Every view type gets a HintViewHolder inflated from
 * RecommendHolderBinding. Each bind path ends in the typed bindItem, which hands the holder its
 * QuitRecommendItem.
 */
package offline.music.free.music.downloader.iplay.songs.quit.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.RecommendHolderBinding;
import offline.music.free.music.downloader.iplay.songs.quit.QuitRecommendItem;
import offline.music.free.music.downloader.iplay.songs.viewholder.HintViewHolder;

public class QuitRecommendAdapter extends BaseRecyclerAdapter {

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // This cast assumes every holder here was made by createQuickHolder.
        bindItem((HintViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((HintViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuickHolder(parent, viewType);
    }

    public HintViewHolder createQuickHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return new HintViewHolder(RecommendHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindItem(HintViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Runs the base binding first, then binds the item; an entry that is not a
        // QuitRecommendItem throws ClassCastException.
        holder.bindData((QuitRecommendItem) items.get(position));
    }
}
