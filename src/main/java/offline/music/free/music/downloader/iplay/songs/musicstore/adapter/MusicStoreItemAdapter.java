/*
 * Shows BottomMenuItem entries as CategoryHolder rows built from the MenuBinding layout, with no
 * drag or selection logic. Both bind entry points go through bindHolder, which runs the base
 * binding first and then hands the item to the holder.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.MenuBinding;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.CategoryHolder;

public class MusicStoreItemAdapter extends BaseRecyclerAdapter {

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        CategoryHolder categoryHolder = new CategoryHolder(MenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The holder keeps a reference back to this adapter.
        categoryHolder.setAdapter(this);
        return categoryHolder;
    }

    public void bindHolder(CategoryHolder holder, int position) {
        // Calls the base version directly, because bindItem is overridden to come back here and
        // would recurse.
        super.bindItem((BaseViewHolder2) holder, position);

        // The base class is used untyped here, so each entry is cast; an entry of any other type
        // throws ClassCastException when its row binds.
        holder.bindData((BottomMenuItem) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
