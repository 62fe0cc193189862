/*
 * Points the adapter library's load-more footer at one layout and at the ids of its loading,
 * failed and ended views; the three empty subclasses reuse all of it unchanged.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Load-more footer of the online lists: a progress row while loading, a retry row on failure and
 * an end row when nothing more comes.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
