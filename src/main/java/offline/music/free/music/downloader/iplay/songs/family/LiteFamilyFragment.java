/*
 * Shows a list of FamilyItem entries and opens each item's app, or its store page when the app is
 * not installed. The presenter must be set before the view is created, because initView calls load
 * on it; results come back through showItems, which rewrites the one list the adapter reads and
 * refreshes it. initView also prepares the error layout with a reload button that calls load
 * again, and release is called when the fragment is destroyed.
 */
package offline.music.free.music.downloader.iplay.songs.family;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.FamilyBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.family.model.FamilyItem;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;

public class LiteFamilyFragment extends BaseFragment<FamilyBinding> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set by whoever creates the fragment (setPresenter), before it is shown.
     */
    private FamilyView.Loader presenter;
    private LiteFamilyAdapter adapter;
    /**
     * The single list instance handed to the adapter; it is never reassigned, only cleared and
     * refilled, so the adapter keeps seeing the current contents.
     */
    private List<FamilyItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    public void setPresenter(FamilyView.Loader presenter) {
        this.presenter = presenter;
    }

    /** The loaded apps replace the list. */
    public void showItems(List<FamilyItem> loaded) {
        // Requires initView to have run, since adapter is null before onViewCreated; a null loaded
        // list makes addAll throw after the old items were already cleared.
        items.clear();
        items.addAll(loaded);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.release();
        }
    }

    private void initView() {
        binding.familyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before presenter.load runs, so showItems can use it even if
        // results arrive during that call.
        adapter = new LiteFamilyAdapter(R.layout.family_item, items);
        binding.familyRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Requires setPresenter to have been called; onDestroy checks for null, but this call does
        // not.
        presenter.load();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // Sets up the error view's text, image and reload action; the visibility of the loading
        // layout itself is not changed here.
        showError();
    }

    // Prepares the error view with a reload action.
    private void showError() {
        binding.loadingLayout.scanButton.setText(R.string.common_reload);
        // Clearing the background leaves the error image resource as the only thing drawn in that
        // view.
        binding.loadingLayout.networkImage.setBackground(null);
        binding.loadingLayout.networkImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.loadingLayout.contentText.setText(R.string.load_error_try_later_lite);
        binding.loadingLayout.tipsText.setVisibility(View.GONE);
        binding.loadingLayout.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload reuses the same load call as the first display, so its results also
                // replace the list through showItems.
                presenter.load();
            }
        });
    }

    // Opens the app when installed, otherwise its store page.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes items directly, which matches the adapter rows because both share one
        // list and no header views are added here.
        FamilyItem item = items.get(position);
        if (PlayListNavigator.isAppInstalled(getActivity(), item.getAppId())) {
            PlayListNavigator.launchApp(getActivity(), item.getAppId());
        } else {
            PlayListNavigator.openPlayStore(getActivity(), item.getAppId());
        }
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

}
