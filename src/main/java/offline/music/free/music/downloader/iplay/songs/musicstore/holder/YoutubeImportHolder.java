/*
 * Holder for the YouTube import card. It only registers the close button's view id for the base
 * holder's click routing and keeps the base class's data binding.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.free.music.downloader.iplay.songs.binding.ImportYoutubeBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class YoutubeImportHolder extends BasePlayingHolder<MultiItemEntity, ImportYoutubeBinding> {

    public YoutubeImportHolder(ImportYoutubeBinding binding, PlayListEntryProvider playListEntryProvider) {
        super(binding, playListEntryProvider);
        this.addOnClickListener(this.binding.closeButton.getId());
    }
}
