/*
 * Binds one OnlineArtist to a list row: it loads the artist image through Glide, cropped with
 * rounded corners, and sets the artist name.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.CircleMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class CircleViewHolder extends BaseQuickHolder<OnlineArtist, CircleMusicItemBinding> {

    public CircleViewHolder( CircleMusicItemBinding binding) {
        super(binding);
    }


    /**
     * Payload binds are handled only by the base class; the image and name are rebound only on a
     * full bind with no payloads.
     */
    @Override
    public void setData( OnlineArtist data,  List<Object> payloads) {
        super.setData(data, payloads);
        if (payloads.isEmpty()) {
            setData(data);
        }
    }

    @Override
    public void setData( OnlineArtist data) {
        super.setData(data);

         // RGB_565 uses 2 bytes per pixel instead of 4. The bitmap is center-cropped first and
         // then its corners are rounded with a 4dp radius converted to pixels, so the rounding
         // applies to the cropped edges.
         RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F))));

        // Loads from the artist's image URL and fades the new drawable in over whatever the view
        // showed before.
        GlideProvider.with(binding.getRoot().getContext()).load(data.getImageUrl())
                .apply(options).transition(new DrawableTransitionOptions().crossFade())
                .into(binding.musicImg);

        binding.musicNameTv.setText(data.getName());

    }
}
