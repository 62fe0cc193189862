/*
 * Binds a song into a row of the playing list and marks the current row with an animated
 * indicator. bindData fills in the cover, title, artist name (loaded asynchronously), a downloaded
 * marker and a video marker, and sends menu clicks to the adapter's listener.
 * setSelectedAndPlaying is called separately to mark the row selected and to run or pause the
 * animation.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistDetailHolderBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class PlayingMusicHolder extends BaseMusicHolder<Music, PlaylistDetailHolderBinding> {

    public PlayingMusicHolder(PlaylistDetailHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music data) {
        super.bindData(data);
        GlideProvider.with(itemView).load(CoverUrlHelper.getCoverImage(data))
                .apply(new RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite).override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F)))
                .transition(new DrawableTransitionOptions().crossFade()).into(binding.coverImage);

        // Here likeText serves only as a downloaded marker, with no padding beside its drawable.
        // It is visible only for downloaded songs.
        binding.likeText.setCompoundDrawablePadding(0);
        binding.likeText.setVisibility(data.isDownloaded() ? View.VISIBLE : View.GONE);
        binding.nameText.setText(data.getShowTitle());
        data.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String AuthorName) {
                super.onNext(AuthorName);
                // Ignores names that arrive after the holder has been rebound to another song.
                if (PlayingMusicHolder.this.data != data) {
                    return;
                }
                binding.authorText.setText(AuthorName);
            }
        });

        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getOnItemClickListener() != null) {
                    // Position is resolved at click time rather than at bind time.
                    adapter.getOnItemClickListener().onItemClick(view, getLayoutPosition());
                }
            }
        });

        // Only YouTube songs show the video icon. INVISIBLE keeps its space so rows stay aligned.
        binding.videoIcon.setVisibility(data.getMusicType() == Music.MusicType.YOUTUBE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSelectedAndPlaying(boolean isSelected, boolean isPlaying) {
        this.itemView.setSelected(isSelected);
        // The resource must be an animation-list, because its drawable is cast to
        // AnimationDrawable below.
        binding.animView.setImageResource(R.drawable.anim_playing_lite);
        binding.animView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        AnimationDrawable animation = (AnimationDrawable) binding.animView.getDrawable();
        // Visibility and running are set separately. A selected row that is paused shows a still
        // frame, while an unselected row that is playing runs its animation hidden.
        if (isPlaying) {
            animation.start();

        } else {
            animation.stop();
        }
    }
}
