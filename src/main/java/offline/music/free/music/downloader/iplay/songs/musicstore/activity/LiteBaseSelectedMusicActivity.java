/*
 * Base screen for picking songs, keeping the chosen items of type T in selectedList and letting
 * subclasses build the content and adapter after the toolbar's back button is wired.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.SelectSongsBinding;

public abstract class LiteBaseSelectedMusicActivity<T> extends BaseFragment<SelectSongsBinding> implements View.OnClickListener {

    /**
     * Created in onCreate, so it exists before setupContent and setupAdapter run in onViewCreated.
     * It starts empty for each new fragment instance.
     */
    protected List<T> selectedList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setThemeEnabled(true);
        selectedList = new ArrayList<>();
    }

    @Override
    public void onViewCreated(final View savedInstanceState, Bundle state) {
        super.onViewCreated(savedInstanceState, state);
        setupToolbar();
        setupContent();
        setupAdapter();
    }
    protected abstract void setupContent();
    protected abstract void setupAdapter();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_selected_music;
    }

    @Override
    protected View getRootView() {
        return this.binding.toolbar;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    protected void setToolbarTitle(String title) {
        this.binding.toolbar.setTitle(title);
    }

    private void setupToolbar() {
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteBaseSelectedMusicActivity.this.popBack();
            }
        });
    }
}
