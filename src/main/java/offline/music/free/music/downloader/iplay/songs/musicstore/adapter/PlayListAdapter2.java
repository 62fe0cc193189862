/*
 * Binds Music entries to MusicSizeHolder rows built from the ItemSelectedMusicBinding layout, and
 * each holder keeps a reference back to this adapter. The typed base class lets bindItem take the
 * holder without a cast, while the RecyclerView's untyped bind call casts once; both paths end in
 * bindHolder.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.MusicSizeHolder;

public class PlayListAdapter2 extends BaseRecyclerAdapter<MusicSizeHolder, Music> {

    @Override
    public void bindItem(MusicSizeHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MusicSizeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MusicSizeHolder createHolder(ViewGroup parent, int viewType) {
        MusicSizeHolder musicSizeHolder = new MusicSizeHolder(ItemSelectedMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        musicSizeHolder.setAdapter(this);
        return musicSizeHolder;
    }

    public void bindHolder(MusicSizeHolder holder, int position) {
        // Calls the base version directly, because bindItem is overridden to come back here and
        // would otherwise loop forever.
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
    }
}
