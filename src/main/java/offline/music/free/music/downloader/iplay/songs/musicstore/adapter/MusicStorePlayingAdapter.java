/*
 * Lists music held by MusicBaseAdapter in PlayingMusicHolder rows built from the
 * PlaylistDetailHolderBinding layout. The RecyclerView's bind call goes to bindItem, which runs
 * the base binding, fills the holder and then sets its selected-and-playing state from fields held
 * by MusicBaseAdapter.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.binding.PlaylistDetailHolderBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.BaseMusicHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.PlayingMusicHolder;

public class MusicStorePlayingAdapter extends MusicBaseAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseMusicHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseMusicHolder createHolder(ViewGroup parent, int viewType) {
        PlayingMusicHolder musicHolder = new PlayingMusicHolder(PlaylistDetailHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The holder keeps a reference back to this adapter.
        musicHolder.setAdapter(this);
        return musicHolder;
    }

    @Override
    public void bindItem(BaseMusicHolder holder, int position) {
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
        // The first flag is true only in edit mode and only for rows whose music id equals
        // selectedId; every other row gets false, while enabled is passed through unchanged.
        holder.setSelectedAndPlaying(editMode && selectedId == items.get(position).getMusicId(), enabled);
    }
}
