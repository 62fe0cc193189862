/*
 * Results container that places a music tab and a playlist tab in a view pager, passing the shared
 * presenter to both pages. The presenter must be set before the view is created, because without
 * it initTabs builds no tabs at all. The view is forced visible only for the YOUTUBE search type;
 * otherwise its visibility is left to the host, which toggles it when searches start or the text
 * is cleared.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.TabPagerBinding;
import offline.music.free.music.downloader.iplay.songs.mainpage.MainTab;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.SearchPagerAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarContract;

public class LiteSearchFragment extends BaseFragment<TabPagerBinding> {

    private SearchBarContract.View2 presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null && presenter.getSearchType() == SearchFactory.SearchSource.YOUTUBE) {
            view.setVisibility(View.VISIBLE);
        }
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_search;
    }

    private void initTabs() {
        if (presenter != null) {
            ArrayList<MainTab> tabs = new ArrayList<>();

            // Pages restored by the child fragment manager are reused rather than duplicated, and
            // each one gets the presenter again since it is not kept across recreation.
            SearchMusicFragment musicFragment = findChildFragment(SearchMusicFragment.class);
            if (musicFragment == null) musicFragment = new SearchMusicFragment();
            musicFragment.setPresenter(presenter);
            SearchPlayListFragment playListFragment = findChildFragment(SearchPlayListFragment.class);
            if (playListFragment == null) playListFragment = new SearchPlayListFragment();
            playListFragment.setPresenter(presenter);

            // Tab order fixes page order: music first, then playlists.
            tabs.add(new MainTab(getString(R.string.play_list_tab_local_lite), musicFragment));
            tabs.add(new MainTab(getString(R.string.play_list_text_lite), playListFragment));

            // The child fragment manager keeps the pages nested inside this fragment, so
            // findChildFragment can locate them after recreation.
            SearchPagerAdapter adapter = new SearchPagerAdapter(getChildFragmentManager(), tabs);
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    public void setPresenter(SearchBarContract.View2 presenter) {
        this.presenter = presenter;
    }
}
