/*
 * Binds a Music item into a selectable row: a rounded cover, the title, an artist name loaded
 * asynchronously, and a checkbox that mirrors the item's isSelected field. Downloaded songs also
 * show their file size, which reuses the likeText view.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class MusicSizeHolder extends BaseViewHolder2<Music, ItemSelectedMusicBinding> {

    public MusicSizeHolder(ItemSelectedMusicBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music data) {
        super.bindData(data);
        // Covers get 4 dp rounded corners, with the default image as placeholder and on error.
        GlideProvider.with(itemView).load(CoverUrlHelper.getCoverImage(data))
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite))
                .into(binding.musicImage);

        // Only downloaded songs have a size to show. For example, a getFileSize of 3,500,000 bytes
        // is rendered by Formatter as a readable megabyte string. For other songs GONE removes the
        // text's space entirely.
        if (data.isDownloaded()) {
            binding.likeText.setVisibility(View.VISIBLE);
            binding.likeText.setText(Formatter.formatFileSize(context, data.getFileSize()));
        } else {
            binding.likeText.setVisibility(View.GONE);
        }

        binding.musicNameText.setText(data.getShowTitle());
        data.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String AuthorName) {
                super.onNext(AuthorName);
                // Drops a late name if the reused holder now shows another song.
                if (MusicSizeHolder.this.data != data) {
                    return;
                }
                binding.authorText.setText(AuthorName);
            }
        });

        // Set on every bind, because a reused checkbox would otherwise keep the previous item's
        // tick.
        binding.selectedCheckBox.setChecked(data.isSelected);
    }
}
