/*
 * Binds one OnlineSecondType into a grid cell that is a third of the usable screen width, showing
 * a title and cover image and sending taps to playlist screens. The constructor sets the image
 * width once. bindDataWithPayloads rebinds only when there is no payload. bindData sets the click
 * listener, picks the title and image, then starts the Glide load. A CustomizedSecondType gets a
 * fixed localized text and a bundled asset image instead of its own title and image.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.view.View;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeItemBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;

public class OnlineSecondTypeGridHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleThreeItemBinding> {

    public OnlineSecondTypeGridHolder(OnlineStyleThreeItemBinding binding) {
        super(binding);
        // Three columns share the screen width minus 64dp of spacing; e.g. a 1080px-wide screen
        // where 64dp converts to 192px gives (1080 - 192) / 3 = 296px for each image.
        binding.musicImage.getLayoutParams().width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(64.0F)) / 3;
    }

    @Override
    public void bindDataWithPayloads(final OnlineSecondType item, List<Object> payloads) {
        super.bindDataWithPayloads(item, payloads);
        // A non-empty payload list means a partial update, so title, image and click listener keep
        // their current state.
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
                // A tap does nothing while playlist data is null. Exactly one entry opens that
                // playlist directly at index 0, while zero or several entries open the
                // second-level list.
                if (item.getPlayListData() == null) return;
                if (item.getPlayListData().size() == 1) {
                    PlayListNavigator.openYoutubePlaylistWithAds(binding.getRoot().getContext(), item, 0);
                } else {
                    PlayListNavigator.openOnlineSecondList(binding.getRoot().getContext(), item);
                }
            }
        });
        String itemImg;
        // Customized items show a fixed string resource and a bundled asset image, so their own
        // title and image are never read here.
        if (item instanceof CustomizedSecondType) {
            binding.musicNameText.setText(context.getResources()
                    .getString(R.string.customized_music_playlist_des_lite));
            itemImg = "file:///android_asset/img_custom_music.png";
        } else {
            binding.musicNameText.setText(item.getTitle());
            itemImg = item.getImg();
        }
        // The cast makes the call resolve to the load overload taking Object; the default image
        // shows while loading and also replaces a failed load.
        GlideProvider.with(this.binding.getRoot().getContext())
                .load((Object) itemImg)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .transition(
                        new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                                .crossFade()
                ).into(binding.musicImage);
    }
}
