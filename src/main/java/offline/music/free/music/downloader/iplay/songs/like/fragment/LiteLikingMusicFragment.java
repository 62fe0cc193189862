/*
 * Shows the liked songs in a list, drives their downloads and lets the user remove a song, add one
 * to a playlist or import a YouTube playlist. onCreate registers the fragment and an inner
 * forwarding listener with LikeManager, and onDestroy removes all three registrations.
 * onViewCreated builds the RecyclerView and loads the songs from LikeRepository on the io
 * scheduler, handing the result to the main thread. Per-task download callbacks go to the
 * on-screen row found through the task's Music tag. Queue and like changes are folded by a Handler
 * into one delayed refreshView.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.DownloadListBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.event.Blank;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeManagerActivity;
import offline.music.free.music.downloader.iplay.songs.like.adapter.LikingAdapter;
import offline.music.free.music.downloader.iplay.songs.like.listener.DownloadTaskListener;
import offline.music.free.music.downloader.iplay.songs.like.listener.LikeStateListener;
import offline.music.free.music.downloader.iplay.songs.like.repository.LikeRepository;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeListenerRegistry;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.like.holder.LikingMusicHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeImporter;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class LiteLikingMusicFragment extends BasePlayerFragment<DownloadListBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, LikeStateListener, DownloadTaskListener {

    private DaoSession daoSession;
    private LikingAdapter adapter;

    private LikeRepository presenter;

    /**
     * Main-thread handler whose only job is to run refreshView when a message with what 1000
     * arrives; onQueueChanged is the only sender, so this is the single place the debounced
     * refresh fires.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1000) {
                refreshView();
            }
        }
    };

    /**
     * Second state listener that forwards only onQueueChanged and ignores every other event. Since
     * the fragment itself is also registered as a state listener, one queue change may arrive
     * twice, and the handler's debounce folds both into one refresh.
     */
    private LikeStateListener downloadListener = new LikeStateListener() {
        @Override
        public void onQueueChanged() {
            LiteLikingMusicFragment.this.onQueueChanged();
        }

        @Override
        public void onQueueEmpty() {
        }

        @Override
        public void onLiked(DownloadItem downloadItem) {
        }

        @Override
        public void onUnliked(DownloadItem downloadItem) {
        }

        @Override
        public void onQueueError() {
        }
    };

    /**
     * Registration happens here rather than in onViewCreated, so callbacks can arrive before the
     * view exists; onDestroy undoes each registration to keep LikeManager from holding the
     * fragment after it is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeEnabled(true);
        presenter = new LikeRepository();
        daoSession = MusicDataManager.getInstance().getDefaultSession();
        ((LikeListenerRegistry) LikeManager.getInstance()).addListener(this);
        ((LikeListenerRegistry) LikeManager.getInstance()).addStateListener(this);
        LikeManager.getInstance().addStateListener(downloadListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must exist before loadLikingMusic, because its subscriber writes into binding and
        // the adapter built by initViews.
        super.onViewCreated(view, savedInstanceState);

        initViews();
        loadLikingMusic();

        YouTubeImporter.getInstance().reset();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LikeManager.getInstance().removeListener(this);
        LikeManager.getInstance().removeStateListener(this);
        LikeManager.getInstance().removeStateListener(downloadListener);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the manager screen started from onClick with request code 1011, and only when it
        // returns result code 2005, causes the list to be reloaded from the repository.
        if (requestCode == /*requestCode*/1011 && resultCode == 2005) {
            loadLikingMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to YouTubeImporter, which receives the fragment so it
        // can continue an import the fragment started.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handled by LikingMusicPermissions, which can call back into
        // showAccountPermissionDialog, showPermissionDeniedDialog or bindPlayService on this
        // fragment.
        LikingMusicPermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_manager: {
                // The request code 1011 here must match the check in onFragmentResult, or the list
                // will not reload after managing likes.
                startForResult(LiteLikeManagerActivity.newInstance(false, 0), /*requestCode*/1011);
                break;
            }
            case R.id.iv_download: {
                downloadAll();
                break;
            }

            case R.id.import_youtube_playlist: {
                // checkPermissionThen gets a runnable that asks LikingMusicPermissions to request
                // GET_ACCOUNTS, and its boolean result decides whether the progress indicator is
                // shown.
                boolean hasPermission = PermissionUtils.checkPermissionThen(getActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    LikingMusicPermissions.requestAccountPermission(LiteLikingMusicFragment.this);
                                }
                            }, Manifest.permission.GET_ACCOUNTS
                );
                PermissionUtils.setProgressVisible(getActivity(), hasPermission);
                break;
            }
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_liking;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    protected void onPlayerReady() {}

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a click on a position that is no longer in the data, for example after a
        // removal shrank the list.
        if (position >= this.adapter.getData().size()) {
            return;
        }

        final Music music = (Music) this.adapter.getItem(position);

        int networkState = NetworkUtils.getNetworkType(getAppContext());
        // The dialog is shown only when wifi-only mode is on, the network type is 4 and
        // LikeManager says the song is not downloadable; otherwise the retry starts at once.
        if (AppConfig.isWifiDownloadOnly() && networkState == 4
                && !LikeManager.getInstance().isDownloadable(music)) {
            DialogHelper.showWifiTipsDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming turns off the WIFI_DOWNLOAD_ONLY preference before the retry,
                    // then redraws just this row with a payload and syncs the download button's
                    // selected state to isBusy.
                    PreferenceStore.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    LikeManager.getInstance().retry(music);
                    LiteLikingMusicFragment.this.adapter.notifyItemChanged(position, 0);
                    binding.downloadImage.setSelected(LikeManager.getInstance().isBusy());
                }
            });
        } else {
            // With network type 0 a toast is shown, but the retry below still runs.
            if (networkState == 0) {
                Toast.makeText(getAppContext(), R.string.no_network_lite, Toast.LENGTH_SHORT).show();
            }

            LikeManager.getInstance().retry(music);
            this.adapter.notifyItemChanged(position, 0);
            binding.downloadImage.setSelected(LikeManager.getInstance().isBusy());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (position >= this.adapter.getData().size()) {
            return;
        }

        // The song is captured now, so the remove action works on this song even if positions
        // shift before the user picks it.
        final Music music = (Music) this.adapter.getData().get(position);
        final BottomMenuDialog dialog = new BottomMenuDialog();
        List<BottomMenuItem> menus = new ArrayList<>();

        menus.add(new BottomMenuItem(2131623977, 2131492896) {
            @Override
            public void run() {
                // Position is checked again when the menu item runs, because the list can change
                // while the dialog is open.
                if (position >= LiteLikingMusicFragment.this.adapter.getData().size()) {
                    return;
                }

                Fragment fragment = LiteLikingMusicFragment.this.getParentFragment();
                // The playlist picker opens on the parent fragment, and only when that parent is a
                // SupportFragment; otherwise the tap does nothing.
                if (fragment instanceof SupportFragment) {
                    SupportFragment frag = (SupportFragment) fragment;
                    frag.start(LitePlayListSelectFragment.newInstance(LiteLikingMusicFragment.this.adapter.getItem(position)));
                }
            }
        });

        menus.add(new BottomMenuItem(2131624051, 2131492898) {
            @Override
            public void run() {
                LiteLikingMusicFragment.this.removeMusic(music);
            }
        });

        // The dialog title asks whether to remove the song and includes its show title.
        dialog.showMenu(getString(R.string.do_you_really_want_to_remove_s_lite, music.getShowTitle()), menus, getFragmentManager());
    }

    @Subscribe
    public void onEvent(Blank blank) {
        // Shows or hides the empty-view parts again whenever a Blank event is delivered.
        updateEmptyView();
    }

    /**
     * Start, finish and progress callbacks update only a row that is currently bound;
     * getCurrentHolder falls back to a full rebind when none is found.
     */
    @Override
    public void onDownloadStart(BaseDownloadTask task) {
        LikingMusicHolder holder = getCurrentHolder(task);
        if (null != holder) {
            holder.onDownloadStart(task);
        }
    }

    @Override
    public void onDownloadFailed(BaseDownloadTask task, Throwable e) {
    }

    @Override
    public void onDownloadFinished(BaseDownloadTask task, String tmpPath, boolean exists, int spent, int speed) {
        LikingMusicHolder holder = getCurrentHolder(task);
        if (null != holder) {
            holder.onDownloadFinished(task, tmpPath, exists, spent, speed);
        }
    }

    @Override
    public void onDownloadProgress(BaseDownloadTask task, int current, int total) {
        LikingMusicHolder holder = getCurrentHolder(task);
        if (null != holder) {
            holder.onDownloadProgress(task, current, total);
        }
    }

    @Override
    public void onDownloadRetry(BaseDownloadTask task, int retry, int timeout) {
    }

    @Override
    public void onDownloadSpeed(BaseDownloadTask task, int current, int total) {
        // Speed updates are dropped unless the list is idle, so rows are not changed while the
        // RecyclerView is scrolling or settling.
        if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        LikingMusicHolder holder = getCurrentHolder(task);
        if (null != holder) {
            holder.onDownloadSpeed(task, current, total);
        }
    }

    /**
     * A paused task removes its song from the list. The song comes from the visible holder if
     * there is one, otherwise from a scan of the adapter data by download id. The refresh is
     * scheduled only when the adapter reports it really removed the song.
     */
    @Override
    public void onDownloadPaused(BaseDownloadTask task) {
        Music obj;
        LikingMusicHolder holder = getCurrentHolder(task);
        if (null != holder) {
            holder.onDownloadPaused(task);
            obj = holder.getData();
        } else {
            obj = findMusicByDownloadId(task);
        }

        if (obj == null) {
            return;
        }

        boolean removed = adapter.removeMusic(obj);
        if (removed) {
            onQueueChanged();
        }
    }

    @Override
    public void onQueueChanged() {
        // coalesce bursts of updates into one delayed refresh
        handler.removeMessages(1000);
        // For example, three calls 30 ms apart cancel each other's pending message, so refreshView
        // runs once, 100 ms after the last call.
        handler.sendEmptyMessageDelayed(1000, 100);
    }

    @Override
    public void onQueueEmpty() {
        Toast.makeText(getAppContext(),R.string.download_start_all_tips_lite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueueError() {
        Toast.makeText(getAppContext(),R.string.download_pause_all_tips_lite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLiked(DownloadItem music) {
        onQueueChanged();
    }

    @Override
    public void onUnliked(DownloadItem music) {
        onQueueChanged();
    }

    private void refreshView() {
        // A delayed message can arrive after the fragment is detached; returning here avoids
        // calling getString and touching binding on a detached fragment.
        if (!isAdded()) {
            return;
        }

        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // The count shows the adapter's current data size, which already reflects removals made by
        // onDownloadPaused or removeMusic.
        List<Music> songs = adapter.getData();
        binding.downloadImage.setSelected(LikeManager.getInstance().isBusy());

        int size = songs.size();
        binding.countText.setText(getString(R.string.play_list_local_songs_count_lite, size));
    }

    /**
     * Starts a YouTube playlist import, and does nothing while one is already running. Importing
     * is set to true and the account-chosen flag is reset before startImport, so a second call
     * during the import returns early.
     */
    public void bindPlayService() {
        if (YouTubeImporter.getInstance().isImporting()) {
            return;
        }

        YouTubeImporter.getInstance().setImporting(true);
        YouTubeImporter.getInstance().setAccountChosen(false);
        YouTubeImporter.getInstance().startImport(this);
    }

    public void showAccountPermissionDialog() {
        // Cancelling hides the progress indicator. Confirming checks GET_ACCOUNTS again and shows
        // progress according to the returned flag, the same as the import button in onClick.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                boolean hasPermission = PermissionUtils.checkPermissionThen(getActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    LikingMusicPermissions.requestAccountPermission(LiteLikingMusicFragment.this);
                                }
                            }, Manifest.permission.GET_ACCOUNTS
                );

                PermissionUtils.setProgressVisible(getActivity(), hasPermission);
            }
        }, R.string.permission_dialog_account_lite);
    }

    public void showPermissionDeniedDialog() {
        // Both buttons hide the progress indicator, and confirming also opens the app's system
        // settings so the user can grant the permission there.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.setProgressVisible(getActivity(), false);
                PlayListNavigator.openAppSettings();
            }
        }, R.string.permission_dialog_account_lite);
    }

    private void updateEmptyView() {
        // Once IMPORT_YOUTUBE_PLAYLIST_FLAG is true the empty list shows the plain image; before
        // that it shows the import button instead, so only one of the two is ever visible.
        if (PreferenceStore.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false)) {
            adapter.getEmptyView().findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setVisibility(View.GONE);
        } else {
            adapter.getEmptyView().findViewById(R.id.iv_empty).setVisibility(View.GONE);
            adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter is bound to the RecyclerView before setEmptyView, because inflating the
        // empty layout by id uses the bound RecyclerView. The empty view must exist before its
        // import button gets a listener and before updateEmptyView reads it.
        adapter = new LikingAdapter(R.layout.holder_liking);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.liking_empty_view);
        binding.countText.setText(getString(R.string.play_list_local_songs_count_lite, 0));
        binding.downloadImage.setOnClickListener(this);
        binding.managerImage.setOnClickListener(this);
        // The button's selected state mirrors whether LikeManager is busy; downloadAll reads this
        // state back to decide whether to ask about wifi.
        binding.downloadImage.setSelected(LikeManager.getInstance().isBusy());
        adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setOnClickListener(this);
        updateEmptyView();
    }

    private void loadLikingMusic() {
        // Guards against starting a query after the fragment has been detached.
        if (!isAdded()) {
            return;
        }

        presenter.queryLikes(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> songs) {
                        super.onNext(songs);

                        // A non-empty result replaces the data and shows the header menu. An empty
                        // result hides the header and clears the existing list in place, which
                        // lets the adapter's empty view appear.
                        if (songs.size() > 0) {
                            binding.countText.setText(getString(R.string.play_list_local_songs_count_lite, songs.size()));
                            adapter.replaceData(songs);
                            adapter.notifyDataSetChanged();
                            binding.headerMenu.setVisibility(View.VISIBLE);
                        } else {
                            binding.headerMenu.setVisibility(View.GONE);
                            binding.countText.setText(getString(R.string.play_list_local_songs_count_lite, 0));
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void removeMusic(final Music music) {
        if (null == music) {
            return;
        }

        // The song leaves the player's queue first, then presenter.likeMusic runs on the io
        // thread. Each song it emits has its download cancelled. On completion the row is removed,
        // the DAO session is cleared, the count is rewritten and a MusicHolder event is posted for
        // other screens.
        playService.removeFromPlayList(music);
        presenter.likeMusic(music)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Music>() {
                    @Override
                    public void onNext(Music song) {
                        super.onNext(song);
                        LikeManager.getInstance().cancel(song);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        adapter.removeMusic(music);
                        daoSession.clear();
                        adapter.notifyDataSetChanged();

                        binding.countText.setText(getString(R.string.play_list_local_songs_count_lite, adapter.getData().size()));
                        EventBusManager.getInstance().postEvent(new MusicHolder(music));
                    }
                });
    }

    private void downloadAll() {
        // With an empty list there is nothing to resume, so no dialog or toast is shown.
        if (adapter.getData().size() <= 0) {
            return;
        }

        int networkState = NetworkUtils.getNetworkType(getAppContext());
        // The wifi prompt appears only when the download button is not selected, wifi-only mode is
        // on and the network type is 4. Confirming clears the preference and calls downloadAll
        // again, which goes on to resumeAll once AppConfig no longer reports wifi-only.
        if (!binding.downloadImage.isSelected()
                && AppConfig.isWifiDownloadOnly()
                && networkState == 4) {
            DialogHelper.showWifiTipsDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceStore.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    downloadAll();
                }
            });
        } else {

            // As in onItemClick, network type 0 only triggers a toast; resumeAll still runs.
            if (networkState == 0) {
                Toast.makeText(getAppContext(), R.string.no_network_lite, Toast.LENGTH_SHORT).show();
            }

            LikeManager.getInstance().resumeAll();
        }
    }

    private LikingMusicHolder getCurrentHolder(BaseDownloadTask task) {
        if (null == task) {
            return null;
        }

        LikingMusicHolder holder = null;
        // Download tasks carry their Music under the glide_image_view tag key. The row is found by
        // looking up that Music's index in the adapter data and asking the RecyclerView for the
        // holder at that position.
        Object tag = task.getTag(R.id.glide_image_view);
        if (null != tag && tag instanceof Music) {
            Music music = (Music) tag;
            List<Music> songs = adapter.getData();
            try {
                int pos = songs.indexOf(music);
                RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(pos);
                if (null != viewHolder && viewHolder instanceof LikingMusicHolder) {
                    holder = (LikingMusicHolder) viewHolder;
                }
            } catch (Exception e) {
                // Lookup errors are logged and treated as "no holder", so a download callback
                // never throws into the download listener.
                Logger.logTaggedFormatted("TAG", "getCurrentHolder:" + e.toString());
            }
        }
        if (holder == null) {
            // When no bound row matches, the whole list is rebound so the off-screen or missing
            // row is drawn from data later.
            adapter.notifyDataSetChanged();
        }
        return holder;
    }

    private Music findMusicByDownloadId(BaseDownloadTask task) {
        if (null == task) {
            return null;
        }

        if (adapter == null) {
            return null;
        }

        List<Music> songs = adapter.getData();
        if (songs.size() > 0) {
            for (Music song : songs) {
                if (song == null) {
                    continue;
                }

                // A download id of 0 leads to a refresh of the entity from storage before
                // comparing, so a song whose id was set elsewhere still matches. A failed refresh
                // is printed and the song is compared with id 0.
                int downloadId = song.getDownloadId();
                if (downloadId == 0) {
                    try {
                        song.refresh();
                        downloadId = song.getDownloadId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The first song whose download id equals the task id is returned; null means no
                // song in the list owns this task.
                if (downloadId == task.getId()) {
                    return song;
                }
            }
        }
        return null;
    }
}
