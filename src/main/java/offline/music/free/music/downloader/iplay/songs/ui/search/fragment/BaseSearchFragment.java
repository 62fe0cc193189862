/*
 * Abstract base for the search result pages: it reuses a loading-list layout, turns its error
 * panel into a "try again later" state with a reload button, and wires a quick adapter into the
 * recycler with load-more, item and child-click callbacks routed back to the subclass. A shared
 * presenter is injected through setPresenter before the page is shown. When the page becomes
 * visible, it registers itself as the presenter's listener and, if the presenter's query differs
 * from the keyword field, calls setLoading(false). Subclasses supply loadData and scanAudio; the
 * reload button ends in scanAudio(true).
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.LoadMoreView;
import offline.music.free.music.downloader.iplay.songs.binding.LoadingListBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarContract;

public abstract class BaseSearchFragment extends BasePlayerFragment<LoadingListBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SearchBarContract.Listener {

    /**
     * Shared with the sibling pages and null until setPresenter runs, so a visibility change
     * before injection skips listener registration entirely.
     */
    protected SearchBarContract.View2 presenter;

    /**
     * Compared with the presenter's query on each visibility change; while it is still null, any
     * non-null query counts as changed (TextUtils.equals(null, "rock") is false), so the first
     * visible page reloads.
     */
    protected String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button's clicks reach onClick, which matches the view id and calls scanAudio(true).
        binding.listControlBinding.scanButton.setOnClickListener(this);
        binding.listControlBinding.scanButton.setText(R.string.common_reload);
        binding.listControlBinding.networkImage.setBackground(null);
        binding.listControlBinding.networkImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.listControlBinding.contentText.setText(R.string.load_error_try_later_lite);
        binding.listControlBinding.tipsText.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden pages return early, so only the page the user actually sees takes over as the
        // presenter's listener.
        if (!isVisibleToUser) return;
        if (presenter != null) {
            presenter.setListener(this);
            // reload only when the query changed since this page last searched
            if (isAdded() && !TextUtils.equals(keyword, presenter.getQuery())) {
                // The isAdded guard matters because a pager can call setUserVisibleHint before the
                // fragment is attached.
                presenter.setLoading(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.scan_audio_btn) {
            scanAudio(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_search;
    }

    public void setPresenter(SearchBarContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onPlayerReady() {

    }

    /**
     * Binding to the recycler comes before disableLoadMoreIfNotFullPage, because that call
     * inspects the bound recycler to decide whether the first page fills the screen; the header is
     * optional and skipped when null.
     */
    protected void setupAdapter(BaseQuickAdapter adapter, View headerView) {
        if (headerView != null) adapter.setHeaderView(headerView);
        adapter.bindToRecyclerView(binding.recycler);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recycler);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.recycler.setAdapter(adapter);
    }

    /**
     * Replaces the generic message and hides the reload button; showLoadError below is its
     * counterpart, restoring the button and the default text.
     */
    protected void showErrorMessage(String error) {
        binding.listControlBinding.scanButton.setVisibility(View.GONE);
        binding.listControlBinding.contentText.setText(error);
    }

    protected abstract void loadData();

    protected abstract void scanAudio(boolean refresh);

    protected void showLoadError() {
        binding.listControlBinding.scanButton.setVisibility(View.VISIBLE);
        binding.listControlBinding.contentText.setText(R.string.load_error_try_later_lite);
    }
}
