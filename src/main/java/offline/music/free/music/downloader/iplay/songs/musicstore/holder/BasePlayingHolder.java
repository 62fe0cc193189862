/*
 * Base for the play list view holders: it keeps the PlayListEntryProvider, which subclasses ask
 * for the list mode and for whether the playing animation runs. The data binding itself is handled
 * by BaseQuickHolder.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.databinding.ViewDataBinding;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class BasePlayingHolder<D, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    protected PlayListEntryProvider callback;

    public BasePlayingHolder(V binding, PlayListEntryProvider callback) {
        super(binding);
        this.callback = callback;
    }
}
