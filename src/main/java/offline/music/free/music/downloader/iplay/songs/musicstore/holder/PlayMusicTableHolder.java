/*
 * Binds a playlist entry whose song comes from getMusic, and reacts to drags by tinting the row,
 * then clearing the tint when the drag ends. Cover, title and artist are updated only when the
 * entry has a song; with none, those views keep what they showed before. The artist callback
 * compares the bound entry, not the song, to detect that the holder was rebound.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.SelectionStateListener;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistManagerHolderBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class PlayMusicTableHolder extends BaseViewHolder2<PlayMusicTable, PlaylistManagerHolderBinding> implements SelectionStateListener {

    public PlayMusicTableHolder(PlaylistManagerHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(PlayMusicTable data) {
        super.bindData(data);
        Music music = data.getMusic();
        // getMusic may return null, and then every view update below is skipped.
        if (music != null) {
            GlideProvider.with(this.itemView).load(CoverUrlHelper.getCoverImage(music))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions()
                            .error(R.mipmap.img_secound_default_img_lite)
                            .placeholder(R.mipmap.img_secound_default_img_lite)
                            .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                    .into(binding.coverImage);

            binding.nameText.setText(music.getShowTitle());
                 music.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String AuthorName) {
                    super.onNext(AuthorName);
                    // Here data is the entry, so a name is dropped once this holder is bound to a
                    // different entry.
                    if (PlayMusicTableHolder.this.data != data) {
                        return;
                    }
                    binding.authorText.setText(AuthorName);
                }
            });
        }
    }

    @Override
    public void onDragStarted() {
        // A 0x33 alpha over white gives roughly a 20% white overlay while the row is dragged.
        this.itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onDragFinished() {
        // Transparent restores the row background once the drag ends.
        this.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns the drag handle view from the binding, not the cover image.
     */
    public View getCoverView() {
        return binding.handleView;
    }
}
