/*
 * Binds one OnlineSecondType into a list row by setting the click listener, a Glide cover load and
 * the title text, all in bindData. bindDataWithPayloads calls bindData only for full updates, so
 * updates that carry payloads leave the row unchanged. Unlike the grid holder, it keeps the
 * layout's own image size and always uses the item's own title and image.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.view.View;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoItemBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;

public class OnlineSecondTypeListHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleTwoItemBinding> {

    public OnlineSecondTypeListHolder(OnlineStyleTwoItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(final OnlineSecondType item, List<Object> payloads) {
        super.bindDataWithPayloads(item, payloads);
        if (payloads.isEmpty()) {
            bindData(item);
        }
    }

    @Override
    public void bindData(final OnlineSecondType item) {
        super.bindData(item);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until playlist data exists. Exactly one entry goes straight to
                // that playlist at position 0; any other count, including zero, opens the
                // second-level list.
                if (item.getPlayListData() == null) return;
                if (item.getPlayListData().size() == 1) {
                    PlayListNavigator.openYoutubePlaylistWithAds(binding.getRoot().getContext(), item, 0);
                } else {
                    PlayListNavigator
                            .openOnlineSecondList(binding.getRoot().getContext(), item);
                }
            }
        });
        // The default image shows while loading and also replaces a failed load; the result is
        // center-cropped and cross-faded in.
        GlideProvider.with(this.binding.getRoot().getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .transition(
                        new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                                .crossFade()
                ).into(binding.musicImage);
        binding.musicNameText.setText(item.getTitle());
    }
}
