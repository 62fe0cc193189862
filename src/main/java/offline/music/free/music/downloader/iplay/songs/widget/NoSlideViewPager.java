/*
 * A page container that turns swipe paging off in its constructor, so pages change only when code
 * selects them.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.util.AttributeSet;

import offline.music.free.music.downloader.iplay.songs.ui.locker.view.ScreenLockViewPager;

/**
 * Main-screen pager that only changes page through the tabs: swipe paging is off.
 */
public class NoSlideViewPager extends ScreenLockViewPager {

    public NoSlideViewPager(Context context) {
        this(context, null);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }
}
