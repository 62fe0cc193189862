/*
 * Shows a scrolling list of online music sections, and routes each tap on a video, song or
 * playlist to the bound play service, the presenter or a menu or permission dialog. onViewCreated
 * builds the adapter, keeps one PlayListModel and presenter for the fragment's whole life, and
 * calls startLoading. startLoading asks the host's refresh listener to fetch data and shows a
 * loading layout after a short delay. onDataLoaded or onLoadError then cancels that pending
 * display and shows either the list or the error view. Playback callbacks, EventBus events and
 * DataChangeNotifier updates all lead back to the adapter, so its playing state and daily songs
 * stay current.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import org.greenrobot.eventbus.Subscribe;

import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.business.observer.SimpleSubscriber;

import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.Marker;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.observer.DataChangeNotifier;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.callback.OnToggleListener;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.BaseVideosViewFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.VideoListHost;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.VideoListHost.VideoRefreshListener;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.OnlineVideoHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListPresenter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalCustomInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;
import offline.music.free.music.downloader.iplay.songs.widget.FloatLikeView;

/**
 * 在线音乐主页 Fragment
 */
public class LiteOnlineMusicFragment extends BaseVideosViewFragment<OnlineListBinding> implements Observer,
        BaseRecyclerAdapter.PlaylistImageListener, VideoListHost.VideoItemListener, OnlineVideoHolder.VideoClickListener {

    /**
     * Created once in onViewCreated and reused when the view is recreated, because it is only
     * built while null; every video and music action goes through it.
     */
    private PlaylistContract.PlaylistPresenter presenter;
    /**
     * Passed to the presenter's constructor, and kept beside it so both survive view recreation
     * together.
     */
    private PlayListModel playerController;
    /**
     * Set by the host through setRefreshListener; while it is null, startLoading does nothing, so
     * the host must set it before the view is created.
     */
    private VideoRefreshListener refreshListener;
    /**
     * Rebuilt on every onViewCreated, unlike the presenter, so it always belongs to the current
     * RecyclerView.
     */
    private OnlineMusicAdapter adapter;
    /**
     * Checked in onDestroy so the service is unbound at most once; it is reset to false after
     * unbinding.
     */
    private boolean serviceBound;
    /**
     * Set on each valid onVideoClick; the bottom-menu actions and bindPlayService act on this last
     * tapped video, not on one captured when the menu was built.
     */
    private YouTubeVideo selectedVideo;

    /**
     * Holds the delayed call to refreshListener.execute(); while it is still active, a new
     * startLoading call (such as a reload tap) does not queue a second refresh.
     */
    private Subscription reloadSubscription;
    /**
     * Holds the 20 ms timer that reveals the loading layout; onDataLoaded and onLoadError
     * unsubscribe it, so a fast result never shows the loading layout.
     */
    private Subscription loadSubscription;
    private FloatLikeView likeView;

    /**
     * Receives show or hide signals from scrollListener; it may stay null, and then scrolling
     * toggles nothing.
     */
    private OnToggleListener bottomBarController;

    public static LiteOnlineMusicFragment newInstance() {
        return new LiteOnlineMusicFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_online_music;
    }


    /**
     * Sets up the list, adapter, presenter and observers in a fixed order: the adapter is attached
     * before startLoading, so results that arrive later have a target.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before any load, so the error view's texts and reload button are ready if the first
        // load fails.
        setupErrorView();
        //初始化列表数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.onlineRecyclerView.setLayoutManager(layoutManager);
        // scrollListener is a field initialized when the fragment is constructed, so it is already
        // set here.
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            binding.onlineRecyclerView.addOnScrollListener(scrollListener);
        }

        // The fragment listens both for playlist image taps and for item actions from the adapter.
        adapter = new OnlineMusicAdapter();
        adapter.setListener(this);
        adapter.setItemActionListener(this);

        // Kept across view recreation; only the first onViewCreated creates it.
        if (playerController == null) {
            playerController = new PlayListModel(getAppContext());
        }

        if (presenter == null) {
            presenter = new PlayListPresenter(this, playerController, false);
        }

        binding.onlineRecyclerView.setAdapter(adapter);
        // Shows nothing new unless refreshListener was set before this point.
        startLoading();

        // Matched by deleteObserver in onDestroy; until then, update() refreshes the list on each
        // notification.
        DataChangeNotifier.getInstance().addObserver(this);

        // Assumes the host activity is LiteMainActivity; any other host would throw a
        // ClassCastException here.
        likeView = ((LiteMainActivity) getActivity()).getFloatLikeView();

        // A second scroll listener: scrolling down (dy > 0) starts a delayed fade of the floating
        // like view, but only if it has not already faded.
        binding.onlineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && likeView != null) {
                    if (!likeView.isFaded()) {
                        likeView.fadeOutLater();
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes what onViewCreated and binding set up: the service connection, the DataChangeNotifier
     * observer and the bottom-bar scroll listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment passes itself as the connection to unbind, and only when both the activity
        // exists and the bound flag is set.
        if (getActivity() != null && serviceBound) {
            getActivity().unbindService(this);
            serviceBound = false;
        }
        // Without this, the singleton notifier would keep a reference to this fragment and call
        // update() after it is destroyed.
        DataChangeNotifier.getInstance().deleteObserver(this);

        if (scrollListener != null)
            binding.onlineRecyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Hides the permission progress, then passes action 4 on the selected video to the presenter;
     * in onMusicAction, 4 is the download case.
     */
    public void bindPlayService() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        performVideoAction(selectedVideo, 4);
    }

    /**
     * Explains why storage access is needed. Cancelling hides the progress. Confirming checks the
     * write-storage permission, and the Boolean result of that check becomes the progress
     * visibility.
     */
    public void requestStoragePermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The runnable given to checkPermissionThen hands the request to
                // VideoFragmentHelper with this fragment as the target.
                PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        VideoFragmentHelper.requestStoragePermission(LiteOnlineMusicFragment.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Shown after storage access was refused; confirming hides the progress and opens the app's
     * system settings, where the user can grant it by hand.
     */
    public void onStoragePermissionDenied() {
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
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Forwards the request code and grant results to VideoFragmentHelper, which decides what
     * follows, such as the denial dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoFragmentHelper.onPermissionResult(this, requestCode, grantResults);
    }

    public void setRefreshListener(VideoRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Replaces all adapter items, hides both the empty view and the loading layout, and then
     * cancels the pending loading timer.
     */
    @Override
    public void onDataLoaded(List<OnlineMusicBean.OnlineTypeData> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        binding.emptyView.rootLayout.setVisibility(View.GONE);
        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);

        // If data comes back within the 20 ms delay, this unsubscribe keeps the loading layout
        // from appearing over the loaded list.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * Cancels the loading timer first, so the loading layout cannot reappear over the error view
     * that is shown next.
     */
    @Override
    public void onLoadError(String ex) {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
    }

    //======================================================
    //  MediaController
    //======================================================
    @Override
    protected void onPlayerReady() {
        // Once the player is ready, the adapter's playing state follows the service's isPlaying
        // value; both the adapter and the service must already exist.
        if (adapter != null && playService != null) {
            adapter.setEnabled(playService.isPlaying());
            adapter.release();
        }
    }

    //======================================================
    //  View action
    //======================================================
    @Override
    public void onVideoListClick(final List<YouTubeVideo> videos, View view, int position) {
        // A playable video plays the whole list from the given position, but only when the service
        // is bound; otherwise a browse screen opens with a copy of the list. position must be a
        // valid index into videos.
        if (videos != null) {
            if (videos.size() > 0) {
                YouTubeVideo video = videos.get(position);
                if (MusicUtils.isPlayable(video)) {
                    if (playService != null) {
                        playVideos(videos, position);
                    }
                } else {
                    PlayListNavigator.openBrowseWithList(getActivity(), position, new ArrayList<>(videos));
                }
            }
        }
    }

    /**
     * Negative positions, such as a holder that is no longer bound, are ignored before
     * selectedVideo is touched.
     */
    @Override
    public void onVideoClick(YouTubeVideo video, View view, int itemPosition) {
        if (itemPosition < 0) return;
        selectedVideo = video;
        // 点击菜单按钮
        if (view.getId() == R.id.yt_item_menu) {
            BottomMenuDialog dialog = new BottomMenuDialog();

            ArrayList<BottomMenuItem> items = new ArrayList<>();
            // "Play next" is offered unless YouTube is blocked and the video is not playable; when
            // blocked, only playable videos get it.
            if (!MusicUtils.isYoutubeBlocked() || MusicUtils.isPlayable(selectedVideo)) {
                items.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                    @Override
                    public void run() {
                        if (playService != null) {
                            performVideoAction(selectedVideo, 1);
                        }
                    }
                });
            }

            // The remaining menu entries act on selectedVideo when they are tapped: action 3 leads
            // to playlist selection in onMusicAction.
            items.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                @Override
                public void run() {
                    performVideoAction(selectedVideo, 3);
                }
            });

            // The download entry appears only while downloads are enabled in AppConfig, and it
            // goes through the same permission check as the download button.
            if (AppConfig.isDownloadEnabled()) {
                items.add(new BottomMenuItem(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                    @Override
                    public void run() {
                        PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                VideoFragmentHelper.requestStoragePermission(LiteOnlineMusicFragment.this);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                });
            }

            // Sharing sends a fixed text with the app link, not anything about the selected video.
            items.add(new BottomMenuItem(R.string.share, R.mipmap.ic_dialog_share_lite) {
                @Override
                public void run() {
                    ShareUtils.shareText(getActivity(), getString(R.string.share_content_lite, "https://music-app.example/get"));
                }
            });

            // The sheet title includes the selected video's display title.
            dialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, selectedVideo.getShowTitle()), items, getFragmentManager());
        }
        // 点击下载按钮
        else if (view.getId() == R.id.down_item_btn) {
            // The inline download button skips the menu but runs the same storage-permission flow.
            PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                @Override
                public void run() {
                    VideoFragmentHelper.requestStoragePermission(LiteOnlineMusicFragment.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    /**
     * An empty list returns at once, with no event. Otherwise an IntentHolder event is posted
     * right away, and the play list is handed to the service 300 ms later.
     */
    @Override
    public void playMusicList(final int position, final List<Music> musics) {
        if (musics.size() == 0) return;
        // The 300 ms delay runs through the root view's handler; the service and presenter are
        // checked again when it fires, because either may be gone by then.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playService != null && presenter != null) {
                    playService.setPlayList(presenter.getInteractor(), musics, position);
                }
            }
        }, 300L);

        if (getActivity() != null) {
            EventBusManager.getInstance().postEvent(new IntentHolder());
        }
    }

    /**
     * Handles action numbers: 3 adds to a playlist, 4 downloads, 1 plays next, and 0 plays now.
     * Any other number is ignored.
     */
    @Override
    public void onMusicAction(final Music music, int actionId) {
        switch (actionId) {
            // Playlist selection is pushed onto the parent fragment's stack, and only when that
            // parent is a SupportFragment.
            case 3: {
                Fragment fragment = getParentFragment();
                if (fragment instanceof SupportFragment) {
                    ((SupportFragment) fragment).start(LitePlayListSelectFragment.newInstance(music));
                }
                break;
            }
            case 4: {
                LikeManager.getInstance().download(getActivity(), music);
                break;
            }
            // Queues the song right after the current one without a null check on playService.
            case 1: {
                playService.addAfterCurrent(music);
                break;
            }
            // A playable song posts IntentHolder and starts playing 300 ms later. An unplayable
            // one opens its watch page in a browser, using music.getPath() as the video id.
            case 0: {
                if (MusicUtils.isPlayable((MusicEntity) music)) {
                    if (getActivity() != null) {
                        EventBusManager.getInstance().postEvent(new IntentHolder());
                    }

                    binding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playService != null) {
                                playService.playMusic(music);
                            }
                        }
                    }, 300L);
                } else {
                    // For this case the song's path holds a YouTube video id, not a file path.
                    PlayListNavigator.openUrl(getContext(), "https://m.youtube.com/watch?v=" + music.getPath());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Compares the stored id of the playing list with the tapped playlist's id. If they match,
     * playback resumes; if not, the new list starts at index 0 and its id is saved.
     */
    @Override
    public void onPlaylistPlay(ImageView imageView, PlayListData playListData) {
        String point = PreferenceStore.getPlayingListId();
        if (playListData != null) {
            // TextUtils.equals treats two nulls as equal, so a playlist without an id matches when
            // no id is stored, and playback just resumes.
            if (TextUtils.equals(point, playListData.getPlayingListId())) {
                if (playService != null) {
                    playService.play();
                }
            } else {
                if (playService != null) {
                    // The music list is null here; the YouTubePlayListVideoInteractor is left to
                    // supply the songs.
                    playService.setPlayList(new YouTubePlayListVideoInteractor(playListData), null, 0);
                    PreferenceStore.setPlayingListId(playListData.getPlayingListId());
                    setPlayerActive(playService.isPlaying() || playService.isPreparing());
                }
            }
        }
    }

    /**
     * Tapping a playlist's add image stops the service instead of adding anything; this is the
     * same as onPlaylistDelete.
     */
    @Override
    public void onPlaylistAdd(ImageView imageView, PlayListData playListData) {
        if (playService != null) {
            playService.stop();
        }
    }

    /**
     * Same flow as onPlaylistPlay, but a new list is played through a LocalCustomInteractor
     * instead of the YouTube playlist interactor.
     */
    @Override
    public void onPlaylistEdit(ImageView imageView, PlayListData playListData) {
        String point = PreferenceStore.getPlayingListId();
        if (playListData != null) {
            if (TextUtils.equals(point, playListData.getPlayingListId())) {
                if (playService != null) {
                    playService.play();
                }
            } else {
                if (playService != null) {
                    playService.setPlayList(new LocalCustomInteractor(playListData), null, 0);
                    PreferenceStore.setPlayingListId(playListData.getPlayingListId());
                    setPlayerActive(playService.isPlaying() || playService.isPreparing());
                }
            }
        }
    }

    /**
     * Stops playback when the service is bound; the playlist data is not used.
     */
    @Override
    public void onPlaylistDelete(ImageView imageView, PlayListData playListData) {
        if (playService != null) {
            playService.stop();
        }
    }

    /**
     * When the track changes, the adapter counts the player as active while it is playing or
     * preparing, and then the daily songs are refreshed.
     */
    @Override
    public void onMusicChanged(Music music) {
        if (playService != null && adapter != null) {
            adapter.setEnabled(playService.isPlaying() || playService.isPreparing());
        }
        refreshAdapterData();
    }

    /**
     * Playback start, pause and stop all go through setPlayerActive, so the adapter state and
     * daily songs update the same way each time.
     */
    @Override
    public void onPlayStarted() {
        setPlayerActive(true);
    }

    @Override
    public void onPlayPaused() {
        setPlayerActive(false);
    }

    @Override
    public void onPlayStopped() {
        setPlayerActive(false);
    }

    //======================================================
    //  Event notify
    //======================================================
    @Override
    public void onItemAction(View v, int position) {

    }

    /**
     * Each EventBus event of this type refreshes the daily songs; no payload is read.
     */
    @Subscribe
    public void onEvent(MusicHolder event) {
        refreshAdapterData();
    }

    @Subscribe
    public void onEvent(Marker event) {
        refreshAdapterData();
    }

    /**
     * Only database changes named "MUSIC_FAVORITE_EVENT" refresh the list; every other change name
     * is ignored.
     */
    @Subscribe
    public void onEvent(DbChangedEvent event) {
        if (TextUtils.equals("MUSIC_FAVORITE_EVENT", event.getEventName())) {
            refreshAdapterData();
        }
    }

    /**
     * java.util.Observable calls this on the notifying thread, so the adapter refresh is posted to
     * the root view and runs on the UI thread. Notifications that arrive after the fragment is
     * detached are dropped.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable != null && observable instanceof DataChangeNotifier) {
            if (!isDetached()) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Refreshes only the adapter's daily songs, through refreshDailySongs; it is a no-op before
     * the adapter exists.
     */
    private void refreshAdapterData() {
        if (adapter != null) {
            adapter.refreshDailySongs();
        }
    }

    public void setBottomBarController(OnToggleListener controller) {
        this.bottomBarController = controller;
    }

    /**
     * Starts two timers on the main thread: one that triggers the refresh and one that shows the
     * loading layout. Each is skipped while its previous subscription is still active, so repeated
     * reload taps do not stack.
     */
    private void startLoading() {
        if (refreshListener != null) {
            if (reloadSubscription == null || reloadSubscription.isUnsubscribed()) {
                // With a network the refresh runs at once (0 ms delay); without one it waits 2000
                // ms. The string value itself is never used.
                String word = "";
                // 无网络时延迟 2 秒再刷新
                reloadSubscription = rx.Observable.just(word).delay(NetworkUtils.isConnected(getAppContext()) ? 0L : 2000L,
                        TimeUnit.MILLISECONDS).map(new rx.functions.Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        // Runs on the main thread; the null returned is only a placeholder for the
                        // map step.
                        refreshListener.execute();
                        return null;
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber());
            }

            // Emits one null after 20 ms and then shows the loading layout. For example, if
            // onDataLoaded comes after 10 ms, it unsubscribes first and the loading layout never
            // shows.
            if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                loadSubscription = rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(rx.Subscriber<? super Object> subscriber) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).delay(20L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();

                                // Hides the empty view too, so a reload from the error state swaps
                                // the error view for the loading layout.
                                binding.emptyView.rootLayout.setVisibility(View.GONE);
                                binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    /**
     * Turns the shared empty view into an error view: a reload button text, a try-later message
     * and a network-error image, with the tips text hidden by default.
     */
    private void setupErrorView() {

        binding.emptyView.scanButton.setText(R.string.common_reload);
        binding.emptyView.contentText.setText(R.string.load_error_try_later_lite);
        binding.emptyView.tipsText.setVisibility(View.GONE);
        binding.emptyView.networkImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.emptyView.networkImage.setBackground(null);
        // The reload button reruns startLoading; nothing happens if refreshListener is unset or a
        // refresh is still pending.
        binding.emptyView.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
            }
        });

        // No-network tips are shown only while downloads are enabled.
        if (AppConfig.isDownloadEnabled()) {
            binding.emptyView.tipsText.setText(NetworkTipsManager.getTipsInstance()
                    .getNoNetworkTips(getAppContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
            binding.emptyView.tipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the adapter as playing or not, calls release, and refreshes the daily songs, so items
     * reflect the player's current state.
     */
    private void setPlayerActive(boolean active) {
        if (adapter != null) {
            adapter.setEnabled(active);
            adapter.release();

            refreshAdapterData();
        }
    }

    /**
     * The action number is passed to the presenter unchanged; nothing happens before the presenter
     * exists.
     */
    private void performVideoAction(YouTubeVideo video, int action) {
        if (presenter != null) {
            presenter.loadMusic(video, action);
        }
    }

    /**
     * The presenter loads the videos into the service from the given position. The
     * "QUIT_RECOMMEND_ONLINE_MUSIC" flag, true by default, is then set to false once and left
     * false from then on.
     */
    private void playVideos(final List<YouTubeVideo> videos, final int position) {
        if (presenter != null) {
            if (videos != null)
                presenter.loadMusicList(playService, position, videos);
        }

        if (PreferenceStore.getBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", true)) {
            PreferenceStore.putBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", false);
        }
    }

    /**
     * Toggles the bottom bar only on moves larger than 20 pixels: dy = -25 calls onToggled(true),
     * dy = 25 calls onToggled(false), and dy = 15 does nothing.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (bottomBarController != null) {
                if (Math.abs(dy) > 20) {
                    bottomBarController.onToggled(dy < 0);
                }
            }
        }
    };
}
