/*
 * Shared base for music-row holders over data-bound views. setSelectedAndPlaying does nothing
 * here, so each subclass overrides it to show selection and playback.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.databinding.ViewDataBinding;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;

public abstract class BaseMusicHolder<D, V extends ViewDataBinding> extends BaseViewHolder2<D, V> {

    public BaseMusicHolder(V binding) {
        super(binding);
    }

    public void setSelectedAndPlaying(boolean isSelected, boolean isPlaying) {
    }

}
