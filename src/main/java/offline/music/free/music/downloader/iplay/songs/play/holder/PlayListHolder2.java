/*
 * Fills one playlist row with its song count, display name and cover, loaded through Glide with
 * the playlist's default picture shown while loading and on failure.
 */
package offline.music.free.music.downloader.iplay.songs.play.holder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;

public class PlayListHolder2 extends BaseViewHolder2<PlayList, PlaylistHolderBinding> {

    public PlayListHolder2(PlaylistHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(PlayList playList) {
        super.bindData(playList);
        // getMusics() must not return null here; an empty playlist shows a count of 0.
        binding.countText.setText(context.getString(R.string.play_list_count_lite, playList.getMusics().size()));
        binding.titleText.setText(playList.getDisPlayName(context));

        // Holders are reused, so every bind starts a new load into coverImage, and Glide replaces
        // any earlier request on that view; the crossfade animates from placeholder to cover.
        GlideProvider.with(context).load(playList.getPicPath())
                .apply(new RequestOptions()
                        .error(playList.getDefaultPic())
                        .placeholder(playList.getDefaultPic())
                )
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.coverImage);
    }

}
