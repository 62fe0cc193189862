/*
 * Screen fragment that hosts the liked-music list and a search button under a themed toolbar. When
 * its view is created, it wires the search button and the toolbar back arrow, then loads
 * LiteLikedMusicFragment into like_content_layout. If a restored child instance already exists, it
 * reuses that instance. A tap on the search button pushes LiteMusicSearchActivity through
 * openFragmentOfClass, and the navigation arrow pops this fragment.
 */
package offline.music.free.music.downloader.iplay.songs.like.activity;

import android.os.Bundle;
import android.view.View;

import com.free.music.lite.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.LikeContentBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.like.fragment.LiteLikedMusicFragment;
import offline.music.free.music.downloader.iplay.songs.like.fragment.LiteMusicSearchActivity;

public class LiteLikeActivity extends BaseFragment<LikeContentBinding> implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_item_btn) {
            openSearch();
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbarLayout;
    }

    private void initViews() {
        binding.searchItemBtn.setOnClickListener(this);

        // Looking up an existing child first avoids stacking a second LiteLikedMusicFragment when
        // this fragment is recreated with its children already restored.
        LiteLikedMusicFragment fragment = findChildFragment(LiteLikedMusicFragment.class);
        loadRootFragment(R.id.like_content_layout, fragment == null ? new LiteLikedMusicFragment() : fragment);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    private void openSearch() {
        openFragmentOfClass(LiteMusicSearchActivity.class);
    }

    /**
     * Starts clzz on this fragment's stack with request code 1, reusing an instance already found
     * there; if that instance is already added, nothing happens. Creating a new one needs a public
     * no-argument constructor, and any failure, including a failed cast to SupportFragment, is
     * logged rather than thrown.
     */
    private void openFragmentOfClass(Class clzz) {
        if (clzz == null) {
            return;
        }
        try {
            SupportFragment fragment = (SupportFragment) findFragment(clzz);
            if (fragment == null || !fragment.isAdded()) {
                if (fragment == null) {
                    fragment = (SupportFragment) clzz.newInstance();
                }
                start(fragment, 1);
            }
        } catch (Exception e) {
            Logger.logTaggedFormatted("TAG", e.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_like;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }
}
