/*
 * Fixes the selectable-music row binding for holders of any DownloadItem subtype and adds no
 * behavior of its own.
 */
package offline.music.free.music.downloader.iplay.songs.like.holder;

import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

public abstract class LikeManagerHolder<D extends DownloadItem> extends BaseQuickHolder<D, ItemSelectedMusicBinding> {

    /**
     * Package-private, so only holders in this package can extend it.
     */
    LikeManagerHolder(ItemSelectedMusicBinding binding) {
        super(binding);
    }

}
