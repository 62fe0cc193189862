/*
 * Abstract BaseQuickAdapter base whose items must be DownloadItem subtypes and whose holders must
 * be LikeManagerHolder subtypes; its package-private constructor limits subclasses to this
 * package.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.like.holder.LikeManagerHolder;

public abstract class LikeManagerAdapter<T extends DownloadItem, K extends LikeManagerHolder>
        extends BaseQuickAdapter<T, K> {

    LikeManagerAdapter(List<T> data) {
        super(data);
    }
}
