/*
 * Shows an online artist's songs as a paged list that a presenter loads, and lets the user play
 * them, queue one next, add one to a playlist, share the app or download songs. onCreate reads the
 * artist from the arguments and builds the presenter with this fragment as its view. onViewCreated
 * builds the views and starts the first fetch, and the presenter reports back through showVideos,
 * showError, hideLoading and showMusic. Downloads first pass a storage permission check in
 * ArtistSongsPermissions, and pendingMusic keeps the chosen song until downloadPendingMusic
 * fetches and downloads it.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.free.music.lite.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.LiteLoadMoreView;
import offline.music.free.music.downloader.iplay.songs.binding.PlayAllBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.like.activity.LitePlayListLikeAllActivity;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.VideoContract;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.VideoPresenterImpl;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.YouTubeSearchMusicAdapter;

public class LiteOnlineArtistSongsFragment extends BasePlayerFragment<PlayAllBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        VideoContract.VideoView {

    /**
     * Created in initRecyclerView, so it is null until the view exists. Its items are cast to
     * MusicEntity in the click handlers, so every item it holds must be one.
     */
    private YouTubeSearchMusicAdapter adapter;
    /**
     * Built in onCreate and released in onDestroy. The adapter callbacks and permission callbacks
     * all go through it.
     */
    private VideoPresenterImpl presenter;
    /**
     * Stays null when the fragment has no arguments, and is then passed to the presenter as null.
     */
    private OnlineArtist artist;
    /**
     * Set by downloadMusic before the permission check and read later by downloadPendingMusic.
     * Each new request overwrites it, and nothing here clears it.
     */
    private MusicEntity pendingMusic;

    public static LiteOnlineArtistSongsFragment newInstance(OnlineArtist artist) {
        LiteOnlineArtistSongsFragment fragment = new LiteOnlineArtistSongsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back.
        bundle.putSerializable("DATA", artist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_songs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was created without newInstance. The presenter
        // is still built in that case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = (OnlineArtist) bundle.getSerializable("DATA");
        }
        presenter = new VideoPresenterImpl(this, artist);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Restarts the fetch the same way onViewCreated does: the loading layout shows, the empty
        // view hides, and the first page is requested again.
        if (id == R.id.scan_audio_btn) {
            binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyView.rootLayout.setVisibility(View.GONE);
            presenter.execute();
            return;
        }
        switch (id) {
            case R.id.floating_bar:
                // Plays from the first item. playMusicAt does nothing when the list is empty or no
                // player is bound.
                playMusicAt(0);
                break;
            case R.id.floating_download:
                // The boolean returned by checkPermissionThen decides whether the progress
                // indicator shows. The runnable asks ArtistSongsPermissions to ensure storage
                // permission for this fragment.
                PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ArtistSongsPermissions.ensureStoragePermission(LiteOnlineArtistSongsFragment.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecyclerView must run before presenter.execute, because showVideos and hideLoading
        // use the adapter. Each view creation builds a new adapter, so pages loaded earlier are
        // dropped and fetched again.
        initPlayAll();
        initEmptyView();
        initRecyclerView();
        binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
        binding.emptyView.rootLayout.setVisibility(View.GONE);
        presenter.execute();
    }

    @Override
    public void showVideos(List<YouTubeVideo> list) {
        // A null or empty page ends load-more, so the footer stops asking for pages. No data is
        // added in this case.
        if (list == null || list.size() <= 0) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(list);
        // The first page from execute arrives while no load-more is in progress. In that case only
        // the data is added and the footer is left alone.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError() {
        // An error outside a load-more changes nothing here. hideLoading still decides whether the
        // empty view appears.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // With no items the empty view and its retry button show, and otherwise the list stays
        // visible. The loading layout is hidden in both cases.
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMusic(int i, final List<Music> list) {
        // An empty list does nothing. A null list would throw here.
        if (list.size() != 0) {
            // The player gets the list after 300 ms. playService and presenter are checked again
            // inside the runnable because either may have changed by the time it runs.
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playService != null && presenter != null) {
                        playService.setPlayList(presenter.getRepository(), list, i);
                    }
                }
            }, 300);
            // Posted at once, before the delayed playlist update has run.
            EventBusManager.getInstance().postEvent(new IntentHolder());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page. The result comes back through showVideos, or
        // through showError if it fails.
        presenter.loadVideos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads from the field adapter, the same one these listeners were registered on. Playable
        // items start playback at index i, and the rest open the browser flow with that index and
        // the presenter's repository.
        final MusicEntity musicEntity = (MusicEntity) this.adapter.getItem(i);
        if (musicEntity != null) {
            if (MusicUtils.isPlayable(musicEntity)) {
                playMusicAt(i);
            } else {
                PlayListNavigator.openBrowseWithCallback(getActivity(), i, presenter.getRepository());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Negative positions are ignored, and so are positions with no item.
        if (i >= 0) {
            final MusicEntity musicEntity = (MusicEntity) adapter.getItem(i);
            if (musicEntity != null) {
                switch (view.getId()) {
                    case R.id.ivMenu:
                    case R.id.yt_item_menu:
                        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
                        ArrayList<BottomMenuItem> arrayList = new ArrayList<>();
                        // "Play next" is offered when downloads are enabled, or when the song is
                        // playable even though downloads are off.
                        if (AppConfig.isDownloadEnabled() || MusicUtils.isPlayable(musicEntity)) {
                            arrayList.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                                @Override
                                public void run() {
                                    playNext(musicEntity);
                                }
                            });
                        }
                        arrayList.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                            @Override
                            public void run() {
                                addToPlayList(musicEntity);
                            }
                        });
                        // The download entry is shown only if downloads are enabled, the song is
                        // not a local MP3, and it is not already downloaded.
                        if (AppConfig.isDownloadEnabled() && musicEntity.getMusicType() != Music.MusicType.LOCAL_MP3 && !DownloadStates.isDownloaded2(musicEntity)) {
                            arrayList.add(new BottomMenuItem(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                                @Override
                                public void run() {
                                    downloadMusic(musicEntity);
                                }
                            });
                        }
                        arrayList.add(new BottomMenuItem(R.string.share, R.mipmap.ic_dialog_share_lite) {
                            @Override
                            public void run() {
                                // Shares a fixed link formatted into the share_content_lite
                                // string, not anything about the chosen song.
                                ShareUtils.shareText(getActivity(), LiteOnlineArtistSongsFragment.this.getString(R.string.share_content_lite, "https://share.example/app"));
                            }
                        });
                        // Each menu item's run acts on the musicEntity captured when the menu was
                        // built.
                        bottomMenuDialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, musicEntity.getShowTitle()), arrayList, getFragmentManager());
                        return;
                    case R.id.iv_anim:
                    case R.id.yt_item_download:
                        // These two ids start a download directly, without the menu.
                        downloadMusic(musicEntity);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void downloadPendingMusic() {
        // Hides the progress indicator first. Then, if a song is pending, the presenter turns it
        // into a Music before LikeManager downloads it.
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (this.pendingMusic != null) {
            presenter.fetchMusic(pendingMusic, new DbChangedEvent<Music>() {
                @Override
                public void onResult(Music result) {
                    super.onResult(result);
                    LikeManager.getInstance().download(getActivity(), result);
                }
            });
        }
    }

    public void openLikeAll() {
        // Hides the progress indicator. Then, when the list has items, it opens the like-all
        // screen with the whole adapter list through the parent fragment.
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (adapter != null) {
            List<MusicEntity> data = this.adapter.getData();
            if (data.size() > 0) {
                addChildFragment(LitePlayListLikeAllActivity.newInstance((ArrayList) data));
            }
        }
    }

    public void showStoragePermissionDialog() {
        // The cancel button only hides the progress indicator. Confirming runs the permission
        // check again and, when that check runs its runnable, calls ensureSongsPermission.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ArtistSongsPermissions.ensureSongsPermission(LiteOnlineArtistSongsFragment.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    public void showStorageFallbackDialog() {
        // Both buttons hide the progress indicator, and confirming also opens the app settings
        // screen.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.setProgressVisible(getActivity(), false);
                PlayListNavigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results go to ArtistSongsPermissions after the superclass has
        // handled them.
        ArtistSongsPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    private void initPlayAll() {
        binding.floatingBarText.setOnClickListener(this);
        binding.floatingDownloadImage.setOnClickListener(this);
        // The play-all bar, with its play and download buttons, is shown only when downloads are
        // enabled.
        if (AppConfig.isDownloadEnabled()) {
            binding.playAllLayout.setVisibility(View.VISIBLE);
        } else {
            binding.playAllLayout.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Starts with no data, and pages are appended later through addData in showVideos.
        adapter = new YouTubeSearchMusicAdapter(null);
        adapter.bindToRecyclerView(binding.recyclerView);
        // The load-more footer is held back while the first page does not fill the list. The
        // setEnableLoadMore call at the end turns paging on.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LiteLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void initEmptyView() {
        // This text is replaced by the retry text at the end of this method.
        binding.emptyView.scanButton.setText(R.string.play_list_add_music_lite);
        binding.emptyView.scanButton.setOnClickListener(this);
        binding.emptyView.rootLayout.setVisibility(View.GONE);
        binding.emptyView.networkImage.setBackground(null);
        binding.emptyView.networkImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        ((LinearLayout.LayoutParams) binding.emptyView.titleText.getLayoutParams()).setMargins(0, 0, 0, 0);
        binding.emptyView.titleText.setText(R.string.play_list_is_empty_lite);
        binding.emptyView.tipsText.setVisibility(View.GONE);
        binding.emptyView.scanButton.setText(R.string.retry);
    }

    private void playMusicAt(int i) {
        // Needs a bound player and an item at i. The presenter gets the index and the full list,
        // and showMusic later receives an index and a Music list to hand to the player.
        if (playService != null && this.adapter.getItem(i) != null) {
            presenter.loadMusic(i, this.adapter.getData());
        }
    }

    private void playNext(MusicEntity musicEntity) {
        // Without a bound player nothing happens. A Music is queued directly, while any other
        // entity is first fetched as a Music and then queued.
        if (playService != null) {
            if (musicEntity instanceof Music) {
                playService.addAfterCurrent((Music) musicEntity);
            } else {
                presenter.fetchMusic(musicEntity, new DbChangedEvent<Music>() {
                    @Override
                    public void onResult(Music result) {
                        super.onResult(result);
                        playService.addAfterCurrent(result);
                    }
                });
            }
        }
    }

    private void addToPlayList(MusicEntity musicEntity) {
        // The playlist picker opens only after the presenter has turned the entity into a Music.
        // It opens through the parent fragment.
        presenter.fetchMusic(musicEntity, new DbChangedEvent<Music>() {
            @Override
            public void onResult(Music result) {
                super.onResult(result);
                addChildFragment(LitePlayListSelectFragment.newInstance(result));
            }
        });
    }

    private void downloadMusic(MusicEntity musicEntity) {
        // Stored before the permission check so downloadPendingMusic can still find the song once
        // the check finishes later.
        pendingMusic = musicEntity;
        PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
            @Override
            public void run() {
                ArtistSongsPermissions.ensureSongsPermission(LiteOnlineArtistSongsFragment.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private void setEmptyViewVisible(boolean z) {
        // true shows the empty view and false hides it.
        binding.emptyView.rootLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    // Opens the given fragment through the parent fragment, if it is a BaseFragment.
    private void addChildFragment(BaseFragment baseFragment) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).start(baseFragment);
        }
    }

    /**
     * No action is needed here when the player becomes ready.
     */
    @Override
    protected void onPlayerReady() {
    }
}
