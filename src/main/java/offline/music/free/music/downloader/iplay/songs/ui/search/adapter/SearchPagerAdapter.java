/*
 * Feeds a view pager one page per MainTab, taking each page's fragment and title from the list
 * given to the constructor. The list is held by reference, and a null list yields zero pages and
 * empty titles.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.mainpage.MainTab;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<MainTab> pages;

    public SearchPagerAdapter(FragmentManager fm, List<MainTab> tabs) {
        super(fm);
        pages = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // No null check is needed here, because the pager asks only for positions below getCount,
        // which is 0 when the list is null.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages == null ? "" : pages.get(position).title;
    }
}
