/*
 * Displays music marked as downloaded in a list, with a play-all button, a download-queue banner,
 * a YouTube import banner and recommendation cards that show while the list is empty.
 * refreshLikedMusic loads the list from LikeRepository.queryLikes(true). A DbChangedEvent reruns
 * that query at once if the fragment is visible; otherwise the refresh waits, through
 * needsRefresh, for onStart or setUserVisibleHint. A tap on a row or on play-all stores
 * mClickedPosition and goes through LikedMusicPermissions, and bindPlayService later hands the
 * adapter's list to playService from that index. LikeManager queue callbacks drive
 * updateQueueStatus, and player callbacks drive updateLikeStatus, which highlights the playing
 * row.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.DownloadQueueBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikedMusicEmptyViewBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.Blank;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.like.listener.LikeStateListener;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadManager;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadMusicStore;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.like.repository.LikeRepository;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeActivity;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeManagerActivity;
import offline.music.free.music.downloader.iplay.songs.like.adapter.LikeMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeImporter;

import org.greenrobot.eventbus.Subscribe;

/**
 * BasePlayerFragment supplies the DownloadQueueBinding as binding and the play service as
 * playService. The fragment listens to its own buttons, to list rows and row children, and to
 * LikeManager queue events.
 */
public class LiteLikedMusicFragment extends BasePlayerFragment<DownloadQueueBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, LikeStateListener {

    private LikeMusicAdapter mLikedMusicAdapter;
    /**
     * Inflated with no parent and handed to the adapter as its empty view, so its recommendation
     * and import controls appear only while the list is empty.
     */
    private LikedMusicEmptyViewBinding mLikedMusicEmptyViewBinding;
    private LikeRepository mLikeRepository;

    /**
     * Moves the download icon while LikeManager is busy. Only updateQueueStatus starts or cancels
     * it, so it must be built before that method first runs.
     */
    private ObjectAnimator mAnimator;
    /**
     * The current liked-music query. refreshLikedMusic cancels the previous one so that an older,
     * slower query cannot overwrite a newer result.
     */
    private Subscription mSubscription;
    /**
     * Start index for bindPlayService: the tapped row, or 0 for play-all.
     */
    private int mClickedPosition;
    /**
     * Set when a DbChangedEvent arrives while the fragment is not visible. It is cleared each time
     * refreshLikedMusic starts a query.
     */
    private boolean needsRefresh = false;

    /**
     * Targets for the recommendation cards. loadHotAndNewSongTypes fills hot and new from cached
     * online type data and leaves them null when nothing matches; it always builds popSongType.
     */
    private OnlineSecondType hotSongType;
    private OnlineSecondType newSongType;
    private OnlineSecondType popSongType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_liked_music;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so the listener spans the whole fragment
        // lifetime rather than just the view.
        mLikeRepository = new LikeRepository();
        ((DownloadManager) LikeManager.getInstance()).addStateListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter starts with null data; replaceData fills it once refreshLikedMusic's query
        // returns.
        mLikedMusicAdapter = new LikeMusicAdapter(R.layout.holder_playlist_detail, null);
        mLikedMusicEmptyViewBinding = LikedMusicEmptyViewBinding.inflate(getLayoutInflater(), null, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mLikedMusicAdapter.bindToRecyclerView(binding.recyclerView);
        mLikedMusicAdapter.setEmptyView(mLikedMusicEmptyViewBinding.getRoot());
        mLikedMusicAdapter.setOnItemClickListener(this);
        mLikedMusicAdapter.setOnItemChildClickListener(this);

        // Until the first query returns, the header shows a count of 0 and play-all stays
        // disabled.
        binding.countText.setText(getString(R.string.play_all_lite, 0));
        binding.playAllImage.setEnabled(false);
        binding.playAllImage.setOnClickListener(this);
        binding.managerImage.setOnClickListener(this);
        binding.downloadQueue.setOnClickListener(this);

        refreshLikedMusic();
        YouTubeImporter.getInstance().reset();

        loadHotAndNewSongTypes();
        // The recommendation panel needs both the hot and the new target. popSongType is never
        // null at this point, so it does not affect the check. Example: cached data with a "31"
        // list but no "32" list leaves newSongType null, and the panel is hidden.
        if (newSongType != null && hotSongType != null) {
            mLikedMusicEmptyViewBinding.likeRecommendMusic.rootLayout.setVisibility(View.VISIBLE);
        } else {
            mLikedMusicEmptyViewBinding.likeRecommendMusic.rootLayout.setVisibility(View.GONE);
        }

        // setFlags replaces the paint's whole flag set, so only the underline flag remains on.
        mLikedMusicEmptyViewBinding.likeRecommendMusic.findMoreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The import banner stays hidden once either preference flag is true; the banner's close
        // button sets the second flag. refreshLikedMusic checks the same two keys before it shows
        // the banner again.
        if (PreferenceStore.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false)
                || PreferenceStore.getBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", false)) {
            binding.importYoutubeHolder.getRoot().setVisibility(View.GONE);
        }

        binding.importYoutubeHolder.closeButton.setOnClickListener(this);
        binding.importYoutubeHolder.getRoot().setOnClickListener(this);
        mLikedMusicEmptyViewBinding.importYoutubePlaylist.setOnClickListener(this);
        mLikedMusicEmptyViewBinding.likeRecommendMusic.closeButton.setOnClickListener(this);
        mLikedMusicEmptyViewBinding.likeRecommendMusic.newSongCard.setOnClickListener(this);
        mLikedMusicEmptyViewBinding.likeRecommendMusic.hotSongCard.setOnClickListener(this);
        mLikedMusicEmptyViewBinding.likeRecommendMusic.popSongCard.setOnClickListener(this);
        mLikedMusicEmptyViewBinding.likeRecommendMusic.findMoreText.setOnClickListener(this);
        // initAnimator must run before updateQueueStatus, because updateQueueStatus starts or
        // cancels mAnimator.
        initAnimator();
        updateQueueStatus();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Catches up on a DbChangedEvent that arrived while the fragment was hidden.
        if (needsRefresh) {
            refreshLikedMusic();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Applies the same deferred refresh when the fragment becomes visible to the user again.
        if (isVisibleToUser && needsRefresh) {
            refreshLikedMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LikeManager likeManager = LikeManager.getInstance();
        likeManager.removeStateListener(this);

        // Listeners are removed first, so cancel does not run the listener that resets the icon's
        // translation.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }

        // Stops a pending liked-music query from delivering into the views after the fragment is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to YouTubeImporter, together with this fragment, to continue
        // the import that startYoutubeImport began.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LikedMusicPermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_queue:
                // Opens through the parent SupportFragment; nothing happens when the parent is
                // anything else.
                startFragment(new LiteLikingMusicFragment());
                break;
            case R.id.iv_manager:
                startFragment(LiteLikeManagerActivity.newInstance(true, 0));
                break;
            case R.id.iv_play_all:
                // Playback continues in bindPlayService and starts at mClickedPosition. Play-all
                // starts from the first track.
                mClickedPosition = 0;
                LikedMusicPermissions.requestStoragePermission(this);
                break;
            case R.id.import_youtube:
            case R.id.import_youtube_playlist: {
                // The account-permission request is passed to checkPermissionThen as a Runnable,
                // and the boolean it returns switches the progress indicator on or off.
                boolean isGranded = PermissionUtils.checkPermissionThen(
                        getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                LikedMusicPermissions.requestAccountPermission(LiteLikedMusicFragment.this);
                            }
                        },
                        Manifest.permission.GET_ACCOUNTS);
                PermissionUtils.setProgressVisible(getActivity(), isGranded);
                break;
            }
            case R.id.find_more: {
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                // Returns to LiteMainActivity with tab key 0. FLAG_ACTIVITY_SINGLE_TOP reuses that
                // activity if it is already on top instead of stacking a new copy, and a
                // LiteLikeActivity parent is then popped.
                Intent intent = new Intent(activity, LiteMainActivity.class);
                intent.putExtra("main_tab_key", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                Fragment fragment = getParentFragment();
                if (fragment != null && fragment instanceof LiteLikeActivity) {
                    ((LiteLikeActivity) fragment).pop();
                }
                break;
            }
            case R.id.hot_song_card: {
                // The hot and new cards do nothing when loadHotAndNewSongTypes found no matching
                // list.
                if (this.hotSongType != null) {
                    PlayListNavigator.openYoutubePlaylist(getActivity(), hotSongType, 0, 0);
                }
                break;
            }
            case R.id.new_song_card: {
                if (this.newSongType != null) {
                    PlayListNavigator.openYoutubePlaylist(getActivity(), newSongType, 0, 0);
                }
                break;
            }
            case R.id.pop_song_card: {
                if (this.popSongType != null) {
                    // The pop card passes 2 as the last argument where the other cards pass 0. Its
                    // type is always a fresh CustomizedSecondType.
                    PlayListNavigator.openYoutubePlaylist(getActivity(), popSongType, 0, 2);
                }
                break;
            }
            case R.id.close_img: {
                // Hides the recommendations for this view only. Nothing is stored, so they show
                // again the next time the view is created.
                mLikedMusicEmptyViewBinding.likeRecommendMusic.rootLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.youtube_import_close: {
                binding.importYoutubeHolder.getRoot().setVisibility(View.GONE);
                // Stored so that onViewCreated and refreshLikedMusic keep the banner hidden from
                // now on.
                PreferenceStore.putBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onPlayerReady() {
        // Each player callback below works out the highlighted row again from the current music.
        updateLikeStatus(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        updateLikeStatus(music);
    }

    @Override
    public void onPlayerPrepared() {
        if (playService != null) {
            updateLikeStatus(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayStarted() {
        if (playService != null) {
            updateLikeStatus(playService.getCurrentMusic());
        }
    }

    @Override
    public void onServiceStopped() {
        // Passing -1 with both flags false clears the highlight, and then the whole list is
        // redrawn.
        mLikedMusicAdapter.setPlayingState(-1, false, false);
        mLikedMusicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The song is read from the adapter at tap time and captured by the unlike action below.
        final Music music = (Music) adapter.getData().get(position);
        BottomMenuDialog menuDialog = new BottomMenuDialog();

        ArrayList<BottomMenuItem> menuList = new ArrayList<>();
        // The add-to-playlist item reads the row again by position when it is tapped. It works
        // only when the parent fragment is a SupportFragment.
        menuList.add(new BottomMenuItem(R.string.add_to_menu_like_lite, R.drawable.menu_add_normal) {
            @Override
            public void run() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof SupportFragment) {
                    SupportFragment supportFragment = (SupportFragment) fragment;
                    supportFragment.start(LitePlayListSelectFragment.newInstance(mLikedMusicAdapter.getItem(position)));
                }
            }
        });
        menuList.add(new BottomMenuItem(R.string.share_app, R.drawable.menu_share) {
            @Override
            public void run() {
                // Shares a fixed text containing the app link; the text does not depend on the
                // chosen song.
                ShareUtils.shareText(getActivity(), getString(R.string.share_app_subtitle_text, "https://app-link.example/lite"));
            }
        });
        menuList.add(new BottomMenuItem(R.string.no_like_music_lite, R.drawable.menu_like_selected) {
            @Override
            public void run() {
                // Skips the dialog when the activity is gone, since AlertDialog.Builder needs a
                // live activity window.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_unlike_lite_title)
                        .setMessage(R.string.dialog_unlike_lite_content)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.no_like_music_lite, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming removes the song from the play list and deletes its
                                // downloaded file through unlikeMusic.
                                unlikeMusic(music);
                            }
                        })
                        .show();
            }
        });
        menuDialog.showMenu(getString(R.string.single_music_name, music.getShowTitle()), menuList, getFragmentManager());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap only records the start index and asks for storage permission; playback begins
        // later in bindPlayService.
        mClickedPosition = position;
        LikedMusicPermissions.requestStoragePermission(this);
    }

    @Override
    public void onQueueChanged() {
        // Queue changes, likes and unlikes all redraw the queue banner from LikeManager's current
        // state.
        updateQueueStatus();
    }

    @Override
    public void onQueueEmpty() {
    }

    @Override
    public void onQueueError() {
    }

    @Override
    public void onLiked(DownloadItem downloadItem) {
        updateQueueStatus();
    }

    @Override
    public void onUnliked(DownloadItem downloadItem) {
        updateQueueStatus();
    }

    @Subscribe
    public void onEvent(Blank tag) {
        // Hides the import banner without storing a flag, so a later refreshLikedMusic on a
        // non-empty list can show it again.
        binding.importYoutubeHolder.getRoot().setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(final DbChangedEvent event) {
        // Refreshes now only while visible; otherwise the work waits for onStart or
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshLikedMusic();
        } else {
            needsRefresh = true;
        }
    }

    /**
     * Returns without doing anything when there is no play service or the list is empty. Example:
     * after a tap on row 4, setPlayList receives the adapter's full list with start index 4.
     */
    public void bindPlayService() {
        if (playService == null)
            return;

        List<Music> musicList = mLikedMusicAdapter.getData();
        if (musicList.size() <= 0)
            return;

        EventBusManager.getInstance().postEvent(new IntentHolder());
        playService.setPlayList(musicList, mClickedPosition);
    }

    /**
     * Shows a dialog explaining why storage access is needed. Cancel hides the progress indicator.
     * Confirm checks READ_EXTERNAL_STORAGE again, with another storage request as the Runnable,
     * and the result of that check sets the progress indicator.
     */
    public void checkStoragePermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                boolean isGranded = PermissionUtils.checkPermissionThen(
                        getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                LikedMusicPermissions.requestStoragePermission(LiteLikedMusicFragment.this);
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                PermissionUtils.setProgressVisible(getActivity(), isGranded);
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Shown after storage access is refused. Either button hides the progress indicator, and
     * confirm also opens the app settings screen.
     */
    public void onStoragePermissionDenied() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                },
                new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                        PlayListNavigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }

    /**
     * The isImporting guard stops a second tap from starting an import in parallel. The
     * account-chosen flag is reset before each new run, and the result comes back through
     * onActivityResult.
     */
    public void startYoutubeImport() {
        YouTubeImporter ytImporter = YouTubeImporter.getInstance();
        if (ytImporter.isImporting()) {
            return;
        }

        ytImporter.setImporting(true);
        ytImporter.setAccountChosen(false);
        ytImporter.startImport(this);
    }

    /**
     * Follows the same dialog pattern as checkStoragePermission, but for GET_ACCOUNTS.
     */
    public void requestAccountPermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                },
                new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        boolean isGranded = PermissionUtils.checkPermissionThen(
                                getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        LikedMusicPermissions.requestAccountPermission(LiteLikedMusicFragment.this);
                                    }
                                },
                                Manifest.permission.GET_ACCOUNTS);
                        PermissionUtils.setProgressVisible(getActivity(), isGranded);
                    }
                },
                R.string.permission_dialog_account_lite);
    }

    /**
     * Follows the same pattern as onStoragePermissionDenied, with the account message.
     */
    public void onAccountPermissionDenied() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                },
                new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                        PlayListNavigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_account_lite);
    }

    /**
     * The four values sit at fractions 0, 1/3, 2/3 and 1 of the 1500 ms cycle. The icon moves from
     * -72 px to 0, rests there, then moves to 72 px, and restarts at -72 without end. Cancelling
     * puts it back at 0.
     */
    private void initAnimator() {
        mAnimator = ObjectAnimator.ofFloat(binding.downloadAnimImage, "translationY", -72, 0, 0, 72);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                binding.downloadAnimImage.setTranslationY(0);
            }
        });
        mAnimator.setDuration(1500);
    }

    /**
     * In each type, takes the first play list whose service id is "31" or "32". The break leaves
     * only the inner loop, so one type sets at most one target, and a later type overwrites an
     * earlier match. Example: type A with ids 5 and 31 sets hotSongType to A; type B with ids 32
     * and 31 then sets newSongType to B and leaves hotSongType at A.
     */
    private void loadHotAndNewSongTypes() {
        List<OnlineMusicBean.OnlineTypeData> typeDataList = PreferenceStore.getOnlineTypeList();
        if (typeDataList != null) {
            for (OnlineMusicBean.OnlineTypeData typeData : typeDataList) {
                if (typeData == null || typeData.getContents() == null)
                    continue;
                for (OnlineSecondType type : typeData.getContents()) {
                    if (type != null && type.getPlayListData() != null) {
                        for (PlayListData playListData : type.getPlayListData()) {
                            if (playListData != null) {
                                // "31" marks the hot songs list, "32" the new songs list
                                String serviceId = playListData.getServiceId();
                                if (TextUtils.equals(serviceId, "31")) {
                                    hotSongType = type;
                                    break;
                                } else if (TextUtils.equals(serviceId, "32")) {
                                    newSongType = type;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The pop target is built locally every time, whatever the cached data holds.
        popSongType = new CustomizedSecondType();
    }

    /**
     * Navigation needs a SupportFragment parent; otherwise the request is dropped.
     */
    private void startFragment(SupportFragment fragment) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SupportFragment) {
            SupportFragment supportFragment = (SupportFragment) parentFragment;
            supportFragment.start(fragment);
        }
    }

    /**
     * Null input does nothing. The song leaves the current play list at once. On an io thread,
     * LikeRepository.likeMusic then removes its downloaded record and deletes its file. Back on
     * the main thread, the song is cancelled in LikeManager, the list reloads and a MusicHolder is
     * posted.
     */
    private void unlikeMusic(final Music music) {
        if (music == null)
            return;

        if (playService != null) {
            playService.removeFromPlayList(music);
        }
        mLikeRepository
                .likeMusic(music)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Music>() {
                    @Override
                    public void onNext(Music data) {
                        super.onNext(data);
                        LikeManager.getInstance().cancel(music);
                        refreshLikedMusic();

                        EventBusManager.getInstance().postEvent(new MusicHolder(music));
                    }
                });
    }

    /**
     * The loading layout stays visible until the query returns. needsRefresh is cleared as soon as
     * the query starts, not when it finishes.
     */
    private void refreshLikedMusic() {
        binding.commonLoadingLayout.rootLayout.setVisibility(View.VISIBLE);

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mSubscription = mLikeRepository
                .queryLikes(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);

                        binding.countText.setText(getString(R.string.play_all_lite,
                                musicList.size()));
                        binding.playAllImage.setEnabled(!musicList.isEmpty());

                        // A non-empty list shows the header and, unless either import flag is set,
                        // the import banner. An empty list hides both and leaves the adapter's
                        // empty view in place. Example: 3 songs give a count of 3 and an enabled
                        // play-all button.
                        if (musicList.size() > 0) {
                            binding.headerMenu.setVisibility(View.VISIBLE);
                            if (!PreferenceStore.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false)
                                    && !PreferenceStore.getBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", false)) {
                                binding.importYoutubeHolder.getRoot().setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.headerMenu.setVisibility(View.GONE);
                            binding.importYoutubeHolder.getRoot().setVisibility(View.GONE);
                        }
                        mLikedMusicAdapter.replaceData(musicList);
                        binding.commonLoadingLayout.rootLayout.setVisibility(View.GONE);
                    }
                });

        needsRefresh = false;
    }

    /**
     * A song with no database id is keyed by the hashCode of the MD5 of its path, an int widened
     * to long. isLiveMusic is true only when the song's playListId equals the download play list
     * id. A song counts as playing while it plays or is still preparing.
     */
    private void updateLikeStatus(Music music) {
        if (playService == null || music == null)
            return;

        Long id = music.getMusicId();
        long savedId = id == null ? FileDownloadUtils.md5(music.getPath()).hashCode() : id.longValue();
        boolean isLiveMusic = TextUtils.equals(music.playListId, DownloadMusicStore.downloadPlayListId);
        boolean isPlaying = playService.isPlaying() || playService.isPreparing();
        mLikedMusicAdapter.setPlayingState(savedId, isLiveMusic, isPlaying);
        mLikedMusicAdapter.notifyDataSetChanged();
    }

    /**
     * The queue button is hidden when the pending-task count is 0. The text and the animation
     * follow isBusy rather than the count. Example: a busy manager with 3 pending tasks shows the
     * downloading text with 3 and runs the animation; an idle one shows the paused text and stops
     * it.
     */
    private void updateQueueStatus() {
        LikeManager likeManager = LikeManager.getInstance();
        int queueSize = likeManager.getPendingTasks().size();

        if (queueSize == 0) {
            binding.downloadQueue.setVisibility(View.GONE);
        } else {
            binding.downloadQueue.setVisibility(View.VISIBLE);
        }

        if (likeManager.isBusy()) {
            binding.downloadCountText.setText(getString(R.string.downloading_music_queue_count_lite, queueSize));
            mAnimator.start();
        } else {
            binding.downloadCountText.setText(getString(R.string.pause_music_queue_count_lite, queueSize));
            mAnimator.cancel();
        }
    }
}
