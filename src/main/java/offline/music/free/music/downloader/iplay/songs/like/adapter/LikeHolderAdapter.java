/*
 * Binds MusicEntity items to MusicEntityHolder rows inflated from ItemSelectedMusicBinding, for
 * the selectable download list. Each holder keeps a reference to this adapter, and bindItem runs
 * the base binding before passing the entity at that position to bindData.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.like.holder.MusicEntityHolder;

public class LikeHolderAdapter extends BaseRecyclerAdapter<MusicEntityHolder, MusicEntity> {
    @Override
    public MusicEntityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MusicEntityHolder holder = new MusicEntityHolder(ItemSelectedMusicBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItem(MusicEntityHolder holder, int position) {
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
    }
}
