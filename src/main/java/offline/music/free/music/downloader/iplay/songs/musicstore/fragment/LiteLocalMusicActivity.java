/*
 * Hosts two pager tabs, local songs and artists, under a toolbar whose navigation button pops this
 * fragment. setupTabs builds the pager adapter first, and only then is a tab chosen from the
 * arguments, because selectTabFromArguments reads the adapter's count. onNewBundle repeats the tab
 * choice when the fragment receives a new bundle, so a caller can switch tabs without creating a
 * new instance.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.TabbedPagerBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.mainpage.MainTab;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicStorePagerAdapter;

public class LiteLocalMusicActivity extends BaseFragment<TabbedPagerBinding> {

    private MusicStorePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before any view is built.
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        selectTabFromArguments(getArguments());
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        selectTabFromArguments(bundle);
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    /**
     * Looks up existing child fragments before creating new ones, so after the child fragment
     * manager restores its fragments the pager reuses them instead of adding duplicate instances.
     */
    public void setupTabs() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        ArrayList<MainTab> fragments = new ArrayList<>();
        // A new fragment is created only when findChildFragment returns null for that class.
        SongsFragment songsFragment = findChildFragment(SongsFragment.class);
        if (songsFragment == null) {
            songsFragment = new SongsFragment();
        }
        LiteArtistFragment artistFragment = findChildFragment(LiteArtistFragment.class);
        if (artistFragment == null) {
            artistFragment = new LiteArtistFragment();
        }
        // The tab order sets the indices used by the arguments: 0 is the local songs tab and 1 is
        // the artist tab.
        fragments.add(new MainTab(getString(R.string.play_list_tab_local_lite), songsFragment));
        fragments.add(new MainTab(getString(R.string.play_list_tab_artist_lite), artistFragment));
        adapter = new MusicStorePagerAdapter(getChildFragmentManager(), fragments);
        // An offscreen limit of 2 keeps both pages alive when the user switches tabs, so the
        // artist page can still receive database events while it is not shown.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_music;
    }

    /**
     * Reads "music_store_tab_key" and defaults to -1 when the key is absent. Negative or
     * out-of-range indices are ignored, so an index of 1 selects the artist tab and an index equal
     * to the adapter's count leaves the current tab as it is.
     */
    private void selectTabFromArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        int index = arguments.getInt("music_store_tab_key", -1);
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        binding.viewPager.setCurrentItem(index);
    }

}
