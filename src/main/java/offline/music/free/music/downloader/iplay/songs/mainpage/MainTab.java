/*
 * Holds one main-screen tab: its title, its icon resource and the fragment shown for it. The
 * two-argument constructor keeps the app-logo icon that the field initializer sets.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.support.v4.app.Fragment;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MainTab {
    public String title;
    public int iconRes = R.mipmap.ic_app_logo_lite;
    public Fragment fragment;

    public MainTab(String title, int iconRes, Fragment fragment) {
        this.title = title;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }

    public MainTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
