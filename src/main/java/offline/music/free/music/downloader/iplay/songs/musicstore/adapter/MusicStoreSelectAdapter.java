/*
 * Lists music held by MusicBaseAdapter in DownloadMusicHolder rows built from the
 * LocalPlaylistHolderBinding layout. bindItem runs the base binding, fills the holder from items
 * and sets its selected-and-playing state from the base class's editMode, selectedId and enabled
 * fields.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.binding.LocalPlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.BaseMusicHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.DownloadMusicHolder;

public class MusicStoreSelectAdapter extends MusicBaseAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseMusicHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseMusicHolder createHolder(ViewGroup parent, int viewType) {
        DownloadMusicHolder musicHolder = new DownloadMusicHolder(LocalPlaylistHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The holder keeps a reference back to this adapter.
        musicHolder.setAdapter(this);
        return musicHolder;
    }

    @Override
    public void bindItem(BaseMusicHolder holder, int position) {
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
        // Marks a row selected only in edit mode and only when its music id equals selectedId;
        // enabled is passed through as is.
        holder.setSelectedAndPlaying(editMode && selectedId == items.get(position).getMusicId(), enabled);
    }
}
