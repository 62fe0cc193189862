/*
 * Binds one entry of a section to a tile with a name and a cover image, and opens that entry's
 * playlist when the tile is tapped. Customized playlists get a bundled cover image and a fixed
 * description; all other entries get their own title and image address. A payload bind changes
 * nothing beyond what the base class does.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.view.View;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneItemBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;

public class SecondTypeHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleOneItemBinding> {

    public SecondTypeHolder(OnlineStyleOneItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(OnlineSecondType onlineSecondType, List<Object> payloads) {
        super.bindDataWithPayloads(onlineSecondType, payloads);
        // With payloads, the tile keeps its current text, image and click listener.
        if (payloads.isEmpty()) {
            bindData(onlineSecondType);
        }
    }

    @Override
    public void bindData(final OnlineSecondType type) {
        super.bindData(type);

        // A new listener is set on each bind, so a tap opens the entry bound last rather than one
        // bound to this view earlier.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayListNavigator.openYoutubePlaylist(binding.getRoot().getContext(), type, 0, 2);
            }
        });
        String img;
        // Customized playlists use a bundled cover and a fixed description
        if (type instanceof CustomizedSecondType) {
            binding.musicNameText.setText(context.getResources().getString(R.string.customized_music_playlist_des_lite));
            // Asset path served from the app's bundled files.
            img = "file:///android_asset/img_custom_music.png";
        } else {
            binding.musicNameText.setText(type.getTitle());
            img = type.getImg();
        }

        // The same default image serves as both placeholder and error image; CenterCrop fills the
        // view by cropping.
        GlideProvider.with(binding.getRoot().getContext()).load((Object) img).placeholder(R.mipmap.img_secound_default_img_lite).error(R.mipmap.img_secound_default_img_lite).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).into(binding.musicImage);
    }
}
