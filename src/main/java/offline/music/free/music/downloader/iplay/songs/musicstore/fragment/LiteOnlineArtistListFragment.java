/*
 * Shows a two-column paged grid of online artists loaded by a SongListPresenterImpl, with play and
 * pause controls tied to the play service from BasePlayerFragment. The presenter reports through
 * showSongs, showError and hideLoading, and onLoadMoreRequested asks it for the next page. Tapping
 * an artist opens LiteOnlineArtistFragment. The play button either resumes the artist already
 * stored as the playing list or hands the service a new list built from that artist. The adapter's
 * edit mode follows the service's playing state and is updated from the player callbacks and after
 * a new list starts.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.LoadMoreView;
import offline.music.free.music.downloader.iplay.songs.binding.ToolbarListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.OnlineArtistListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.OnlineArtistVideosInteractor;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.SongListContract;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.SongListPresenterImpl;

public class LiteOnlineArtistListFragment extends BasePlayerFragment<ToolbarListBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SongListContract.SongListView {
    private OnlineArtistListAdapter adapter;
    private SongListPresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_list;
    }

    @Override
    protected void onPlayerReady() {
        // Without a service, the rows keep their current state; with one, they take its playing
        // flag.
        if (playService != null) {
            updateEditMode(playService.isPlaying());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        presenter = new SongListPresenterImpl(getAppContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupEmptyView();
        setupRecyclerView();
        // Spinner on, empty view off, then the first page is requested. The adapter exists by this
        // point, so the callbacks can add to it.
        binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
        binding.emptyView.rootLayout.setVisibility(View.GONE);
        presenter.execute();
    }

    @Override
    public void onClick(View v) {
        // The empty view's retry button repeats the first load the same way onViewCreated does.
        if (v.getId() == R.id.scan_audio_btn) {
            binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyView.rootLayout.setVisibility(View.GONE);
            presenter.execute();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each further page is requested with false; results arrive in showSongs.
        presenter.loadSongs(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the artist page for the tapped grid cell and passes it that cell's OnlineArtist.
        start(LiteOnlineArtistFragment.newInstance((OnlineArtist) this.adapter.getItem(position)));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.playlist_play_pause) {
            // The button's selected state is read as playing, so a selected button pauses and an
            // unselected one starts playback. Playback starts only with a network connection;
            // without one a long toast is shown and nothing plays.
            if (view.isSelected()) {
                pausePlayback();
            } else {
                if (!NetworkUtils.isConnected(getAppContext())) {
                    Toast.makeText(getAppContext(), getAppContext().getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                } else {
                    playArtist(this.adapter.getItem(position));
                }
            }
        }
    }

    @Override
    public void showSongs(List<OnlineArtist> list) {
        // A non-empty page is appended and a pending load-more is completed. An empty page ends
        // load-more only when the presenter reports no more pages, and the argument hides the end
        // footer for short lists: with 6 artists no end marker shows, while with 20 it does. An
        // empty page while more remain leaves the load-more state as it was.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            if (!presenter.isHasMore()) {
                adapter.loadMoreEnd(adapter.getItemCount() <= 8);
            }
        }
    }

    @Override
    public void showError(boolean showError) {
        // showError(true) replaces the spinner with the empty view and its retry button. In either
        // case a pending load-more is marked as failed.
        if (showError) {
            binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
            binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The empty view appears only when the adapter reports no items once loading ends.
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMusicChanged(Music music) {
        // Preparing counts as playing too, so the rows switch as soon as a new track starts
        // loading.
        if (playService != null && adapter != null)
            adapter.setEditMode(playService.isPlaying() || playService.isPreparing());
    }

    @Override
    public void onPlayStarted() {
        updateEditMode(true);
    }

    @Override
    public void onPlayPaused() {
        updateEditMode(false);
    }

    @Override
    public void onPlayStopped() {
        // Unlike pause, a stop redraws every row rather than calling refreshPlayingItem.
        if (adapter != null) {
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setupToolbar() {

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

    }

    private void setupEmptyView() {
        binding.emptyView.scanButton.setText(R.string.play_list_add_music_lite);
        binding.emptyView.scanButton.setOnClickListener(this);
        binding.emptyView.rootLayout.setVisibility(View.GONE);
        binding.emptyView.networkImage.setBackground(null);
        binding.emptyView.networkImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.emptyView.contentText.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.emptyView.contentText.setText(R.string.play_list_is_empty_lite);
        binding.emptyView.tipsText.setVisibility(View.GONE);
        // The empty view's button doubles as a retry button
        binding.emptyView.scanButton.setText(R.string.retry);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        // Wired like the album list, but cells use item_content_music in a two-column grid.
        adapter = new OnlineArtistListAdapter(R.layout.item_content_music);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayout.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyView.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void playArtist(OnlineArtist artist) {
        // The stored playing-list id decides the path. When it equals this artist's storage key,
        // the service just resumes. Otherwise the service gets a new OnlineArtistVideosInteractor
        // starting at index 0, the id is stored so the next tap resumes, and the rows switch to
        // playing. A null artist does nothing, and the id is stored only when a service exists.
        String playingStorageKey = PreferenceStore.getPlayingListId();
        if (artist != null) {
            if (TextUtils.equals(playingStorageKey, artist.getStorageKey())) {
                if (playService != null) playService.play();
            } else {
                if (playService != null) {
                    playService.setPlayList(new OnlineArtistVideosInteractor(artist), null, 0);
                    PreferenceStore.setPlayingListId(artist.getStorageKey());
                    updateEditMode(true);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playService != null) playService.pause();
    }

    /**
     * Sets the adapter's edit mode and then calls refreshPlayingItem; it does nothing before
     * setupRecyclerView has created the adapter.
     */
    private void updateEditMode(boolean editMode) {
        if (adapter != null) {
            adapter.setEditMode(editMode);
            adapter.refreshPlayingItem();
        }
    }

}
