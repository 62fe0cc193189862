/*
 * Supplies a fragment pager from a list of MainTab entries. Each page's fragment and title come
 * from the tab at the same index. The list is kept by reference, so the pager reads whatever the
 * list holds.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<MainTab> tabs;

    public MainPagerAdapter(FragmentManager fm, List<MainTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager has no position it could pass to getItem or
        // getPageTitle.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
