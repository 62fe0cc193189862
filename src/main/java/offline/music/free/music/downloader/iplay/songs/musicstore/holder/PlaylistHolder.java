/*
 * Binds a playlist into the selectable-row layout that song rows also use. The playlist name goes
 * in the title, the artist line is hidden and a sort button is shown. Taps on the sort button go
 * to the adapter's item listener, drag callbacks tint the row while it moves, and getActionView
 * exposes that button to callers.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.SelectionStateListener;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class PlaylistHolder extends BaseViewHolder2<IPlayList, ItemSelectedMusicBinding> implements SelectionStateListener {

    public PlaylistHolder(ItemSelectedMusicBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(IPlayList data) {
        super.bindData(data);
        // getDisPlayCover returns an Object that is passed straight to Glide's load. When it is
        // null, no request is made and the image view keeps its current content.
        Object cover = this.data.getDisPlayCover();

        if (cover != null) {
            GlideProvider.with(itemView)
                    .load(cover)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                            .placeholder(R.mipmap.img_secound_default_img_lite)
                            .error(R.mipmap.img_secound_default_img_lite))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.musicImage);
        }

        binding.musicNameText.setText(data.getDisPlayName());
        // Set on every bind, because MusicSizeHolder uses this same layout with the artist line
        // shown.
        binding.authorText.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        binding.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getOnItemClickListener() != null) {
                    // Passing the clicked view lets the listener tell a sort-button tap apart from
                    // other clicks.
                    adapter.getOnItemClickListener().onItemClick(view, getLayoutPosition());
                }
            }
        });
        // Reset from the playlist on each bind so that a reused checkbox matches the playlist's
        // selection.
        binding.selectedCheckBox.setChecked(data.isSelected());
    }

    @Override
    public void onDragStarted() {
        // Roughly a 20% white highlight while the row is dragged.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onDragFinished() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    public View getActionView() {
        return binding.sortButton;
    }
}
