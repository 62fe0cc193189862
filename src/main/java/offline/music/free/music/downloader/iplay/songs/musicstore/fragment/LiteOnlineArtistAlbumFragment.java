/*
 * Shows a paged list of one artist's online albums, taken from the OnlineArtist stored under
 * "DATA" in the fragment arguments. An OnlineArtistAlbumPresenterImpl does the loading and reports
 * back through the view callbacks. showArtistAlbums appends each page, showError fails a pending
 * page, and hideLoading swaps the spinner for the empty view when nothing arrived. The presenter
 * is built in onCreate and the adapter in onViewCreated, and the first execute call comes only
 * after the adapter exists, because every callback touches it. Item taps open the album as a play
 * list, and the menu icon passes it to the presenter's addToPlayList.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.LoadMoreView;
import offline.music.free.music.downloader.iplay.songs.binding.ListWithEmptyBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.OnlineArtistAlbumAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.OnlineArtistAlbumContract;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.OnlineArtistAlbumPresenterImpl;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LiteOnlineArtistAlbumFragment extends BaseFragment<ListWithEmptyBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnlineArtistAlbumContract.OnlineArtistAlbumView {
    /**
     * Created in setupRecyclerView, so the presenter callbacks and the event handler depend on the
     * view having been set up first.
     */
    private OnlineArtistAlbumAdapter adapter;
    private OnlineArtistAlbumPresenterImpl presenter;
    /**
     * Read from the arguments in onCreate. It stays null when no arguments were given, and is then
     * handed to the presenter as null.
     */
    private OnlineArtist artist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The "DATA" key matches the one LiteOnlineArtistFragment writes, since that fragment
            // passes its own bundle on to this one.
            artist = (OnlineArtist) args.getSerializable("DATA");
        }
        presenter = new OnlineArtistAlbumPresenterImpl(getAppContext(), this, artist);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupEmptyView();
        setupRecyclerView();
        // The spinner is shown and the empty view hidden before the request goes out; hideLoading
        // reverses this once the presenter reports back.
        binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
        binding.emptyView.rootLayout.setVisibility(View.GONE);
        presenter.execute();
    }

    @Override
    public void onClick(View v) {
        // This fragment is registered only on the empty view's button, which reruns the first load
        // exactly as onViewCreated does.
        if (v.getId() == R.id.scan_audio_btn) {
            binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyView.rootLayout.setVisibility(View.GONE);
            presenter.execute();
        }
    }


    @Override
    public void showArtistAlbums(List<OnlineArtistAlbum> onlineArtistAlbums) {
        // A non-empty page is appended, and a pending load-more is marked complete. A null or
        // empty page means there are no further pages, so load-more is ended and the footer stops
        // asking.
        if (onlineArtistAlbums != null && onlineArtistAlbums.size() > 0) {
            adapter.addData(onlineArtistAlbums);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
        // Only a pending load-more is marked as failed here, so the footer shows the failure; an
        // error during the first load changes nothing in this method.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The empty view, with its retry button, appears only when the adapter reports no items
        // once loading is over.
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more asks the presenter for the next page, and the results come back through
        // showArtistAlbums.
        presenter.loadArtistAlbums();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored; otherwise the row's data is opened as an IPlayList.
        Object data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        if (presenter != null) {
            PlayListNavigator.openPlayList(getActivity(), (IPlayList) data);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's menu icon is handled; other child clicks fall through without effect.
        if (view.getId() == R.id.iv_menu) {
            Object data = adapter.getItem(position);
            if (presenter != null) {
                final IOnlinePlayList playList = (IOnlinePlayList) data;
                // A play list that MusicDataManager already holds needs confirmation before
                // addToPlayList runs, while one it does not hold goes to addToPlayList at once.
                // Both branches make the same presenter call, so the dialog only gates the
                // already-stored case.
                if (MusicDataManager.getInstance().containsOnlinePlayList(playList)) {
                    // With no live activity there is nowhere to show the dialog, so the tap is
                    // dropped and nothing changes.
                    if (!DialogHelper.isActivityAlive((Context) getActivity())) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.cancel_favorite_list_title_lite)
                            .setMessage(R.string.cancel_favorite_list_des_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.addToPlayList(playList);
                        }
                    }).show();
                } else {
                    presenter.addToPlayList(playList);
                }
            }


        }


    }


    @Subscribe
    public void onEvent(DbChangedEvent event) {
        // Only the favorite event matters here; it redraws every row so that whatever the rows
        // show from the stored play lists is current.
        if (TextUtils.equals(event.getEventName(), "PLAY_LIST_FAVORITE_EVENT")) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        adapter = new OnlineArtistAlbumAdapter(R.layout.holder_online_artist_album);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayout.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Reuses the shared empty layout: it swaps in the play-list image, clears the text margins and
     * hides the tips line. Of the two setText calls on the button, the later one is the label that
     * shows.
     */
    protected void setupEmptyView() {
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

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyView.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
