/*
 * Binds the add-new-play-list row. The only thing it sets is a fixed add icon, loaded through
 * Glide so it matches the play list covers: center-cropped, 4dp rounded corners, 56dp square. The
 * icon is also the placeholder and the error image, so the row shows the same image whatever the
 * load outcome.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.AddNewPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ItemTypeEntity;

public class PlayListAddNewHolder extends BasePlayingHolder<ItemTypeEntity, AddNewPlayListBinding> {

    public PlayListAddNewHolder(AddNewPlayListBinding binding, PlayListEntryProvider callback) {
        super(binding, callback);
    }

    @Override
    public void setData(ItemTypeEntity data) {
        super.setData(data);
        // The resource id is passed as a boxed Integer, so Glide loads it as a drawable resource
        // rather than as a path.
        GlideProvider.with(binding.playlistAddImg)
                .load(Integer.valueOf(R.mipmap.ic_add_new_play_list_lite))
                .transform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_add_new_play_list_lite).error(R.mipmap.ic_add_new_play_list_lite).override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .into(binding.playlistAddImg);
    }
}
