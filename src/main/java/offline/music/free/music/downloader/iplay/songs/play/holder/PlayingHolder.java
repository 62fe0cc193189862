/*
 * Draws one queue row: the song title, a remove icon whose taps go to the adapter, and an animated
 * marker on the current song that only runs while it plays.
 */
package offline.music.free.music.downloader.iplay.songs.play.holder;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.PlayingBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

public class PlayingHolder<T extends MusicEntity> extends BaseQuickHolder<T, PlayingBinding> {

    public PlayingHolder(PlayingBinding binding) {
        super(binding);
    }

    @Override
    public void setData(T musicEntity) {
        super.setData(musicEntity);
        binding.titleText.setText(musicEntity.getShowTitle());

        // Registering the remove icon's id sends its taps to the adapter's child-click listener,
        // where the dialog removes the song from the queue.
        addOnClickListener(binding.removeIcon.getId());
    }

    public void setPlayingState(boolean isCurrent, boolean isPlaying) {
        binding.titleText.setSelected(isCurrent);
        if (isCurrent) {
            // The drawable is fetched on every bind; when the current song is paused, start() is
            // skipped and the marker shows without moving.
            AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.anim_playing_lite);
            binding.animView.setImageDrawable(anim);
            if (isPlaying) {
                anim.start();
            }
        } else {
            // Clearing the image is needed because rows are recycled; otherwise a reused row would
            // keep an old marker.
            binding.animView.setImageDrawable(null);
        }

    }

}
