/*
 * Fills one row of the liked-music management list from a Music entity. setData calls the base
 * binding first, so the inherited data field holds the current item before anything else runs. It
 * then loads the cover, shows the file size only for downloaded items, sets the title and the
 * selection check box, and writes the artist name whenever the item's artist stream emits.
 */
package offline.music.free.music.downloader.iplay.songs.like.holder;

import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class LikeMusicManagerHolder extends LikeManagerHolder<Music> {

    public LikeMusicManagerHolder(ItemSelectedMusicBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music item) {
        super.setData(item);

        // The cover cross-fades in with 4 dp rounded corners, and the same default image serves
        // both as the placeholder while loading and as the fallback when loading fails.
        GlideProvider.with(itemView).load(CoverUrlHelper.getCoverImage(item)).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions()
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite))
                .into(binding.musicImage);

        // The size label is shown only for downloaded items; for all others it is set to GONE, so
        // it takes no room in the row and a recycled row never shows the previous item's size.
        if (item.isDownloaded()) {
            binding.likeText.setVisibility(View.VISIBLE);
            binding.likeText.setText(Formatter.formatFileSize(context, item.getFileSize()));
        } else {
            binding.likeText.setVisibility(View.GONE);
        }
        binding.musicNameText.setText(item.getShowTitle());
        // Artist name arrives asynchronously; a late value for an earlier item is dropped.
        item.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String authorName) {
                super.onNext(authorName);
                if (LikeMusicManagerHolder.this.data != item) {
                    return;
                }
                binding.authorText.setText(authorName);
            }
        });
        binding.selectedCheckBox.setChecked(item.isSelected());
    }
}
