/*
 * Supplies a pager with one page per MainTab, taking each page's fragment and title straight from
 * the tab list given at construction.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.mainpage.MainTab;

public class MusicStorePagerAdapter extends FragmentStatePagerAdapter {

    private List<MainTab> tabs;

    public MusicStorePagerAdapter(FragmentManager fm, List<MainTab> musicStoreTabs) {
        super(fm);
        this.tabs = musicStoreTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the fragment stored in the tab rather than building a new one.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

}
