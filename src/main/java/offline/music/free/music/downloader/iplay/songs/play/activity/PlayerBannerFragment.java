/*
 * Runs the player screen that sits in a bottom sheet: a collapsed banner with a swipeable track
 * pager and a thin progress bar, and an expanded page with full controls, cover art, a blurred
 * background and ads. Once the base class reports the play service ready, onPlayerReady installs
 * the pager adapter and registers this fragment as a player listener, and the listener callbacks
 * keep both layouts' progress, buffering and play icons in step with the service. Intents arriving
 * as EventBus events are turned into playback requests. Some of those requests wait in
 * pendingMusic, pendingIntent or lockerNotifyType until the service, the permissions or the next
 * resume allow them to run. The host feeds sheet slide offsets and states in, which resize the
 * cover and cross-fade the two layouts.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import android.Manifest;
import android.animation.IntEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.player.MediaPlayerWrapper;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.manager.BannerAdManager;
import offline.music.free.music.downloader.iplay.songs.ads.manager.InterstitialAdManager;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.LitePlayerBannerBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.Stub;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SoundInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SongInfo;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.BitmapUtils;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.helper.observer.DataChangeNotifier;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.PlaylistAdapter;
import offline.music.free.music.downloader.iplay.songs.mainpage.SwipePlayTipsFragment;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.play.fragment.LitePlayingBottomFragment;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceListener;
import offline.music.free.music.downloader.iplay.songs.timer.LiteTimerFragment;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.LiteEqualizerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.locker.LiteScreenLockActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that acts as its own pager, click, seek-bar, data-change, pager-item and player
 * listener, so every callback shares the same fields and binding. setBottomSheet must be called
 * before any path that reads the sheet state, because isBottomSheetCollapsed dereferences
 * bottomSheet without a null check.
 */
public class PlayerBannerFragment extends BasePlayerFragment<LitePlayerBannerBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, Observer, BaseRecyclerAdapter.ItemClickListener,
        PlayServiceListener.PlayerListener {
    /**
     * Supplied by the host through setBottomSheet and only read here; the sheet's state decides
     * whether clicks and events expand it or show the swipe tip.
     */
    private BottomSheetBehavior bottomSheet;
    private MusicDao musicDao;
    private PlayMusicTableDao playMusicTableDao;
    /**
     * Pending lock-screen action read from the intent extra: 0 calls play, 1 plays the next track,
     * 2 the previous one, and -1 means nothing is pending. handlePendingAction consumes it and
     * resets it to -1.
     */
    private int lockerNotifyType;
    /**
     * Set when the swipe tip was due while the fragment was not resumed; onResume shows the tip
     * and clears it.
     */
    private boolean swipeTipPending;
    /**
     * Stops checkSwipePlayTips from adding the tip again during this fragment instance, even when
     * the stored preference still allows it.
     */
    private boolean swipeTipShown;
    /**
     * Intent from an external open, stored once the read-permission check runs its callback, so
     * requestPlayPermission can retry with the same intent later.
     */
    private Intent pendingIntent;
    /**
     * Track resolved by playFromIntent before the service was bound; onPlayerReady inserts it
     * before the current track and clears it.
     */
    private Music pendingMusic;
    /**
     * Last progress value written to the current-time label. onProgressChanged compares against it
     * to throttle label updates, and updateMusicUi resets it to 0 for each new track.
     */
    private int lastProgress;
    /**
     * True while the user drags the full-page seek bar, so onProgressUpdate stops moving that bar
     * under the finger.
     */
    private boolean userSeeking;
    /**
     * Base options for the foreground cover, created on first use by buildCoverOptions and then
     * reused for every cover load.
     */
    private RequestOptions placeholderOptions;
    /**
     * Handle of the blurred background load. It is kept so the previous request can be cancelled
     * before a new track's background is requested.
     */
    private FutureTarget<Drawable> coverRequest;
    private TransitionDrawable coverTransition;
    /**
     * Options for the blurred background, built once on the first loadCover call because they do
     * not depend on the track.
     */
    private RequestOptions defaultCoverOptions;
    private PlaylistAdapter playlistAdapter;

    /**
     * Records that playback was running when the user chose to open the video elsewhere, so
     * onActivityResult knows to resume it.
     */
    private boolean pausedForYoutube;

    /**
     * Pixel sizes computed once in the instance initializer and used by updateBannerTransition as
     * the ends of each interpolation.
     */
    private int screenWidth, screenHeight;
    private int collapsedBannerWidth, collapsedBannerHeight;
    private int expandedBannerWidth, expandedBannerHeight;
    private int expandedMarginTop;
    private int bannerMargin;
    /**
     * Interpolates integer sizes: evaluate(f, a, b) returns a + f * (b - a) truncated to int.
     */
    private IntEvaluator evaluator = new IntEvaluator();
    /**
     * Outcome of the interstitial roll made on the last expand; the next collapse shows the
     * playback interstitial only when it is true.
     */
    private boolean playbackAdPending;

    {
        // Runs before any constructor body. Example with a 1080x1920 screen, 3 px per dp and a 72
        // px status bar: collapsed cover 351x198, expanded width 1080 - 96 = 984, height 984 /
        // 1.78 = 552.8 truncated to 552, side margin 48. The top margin is (int) (1920 * 0.188) =
        // 360 plus 72 / 2 = 36, giving 396; only the product is cast, and the half status bar is
        // added after the cast.
        lockerNotifyType = -1;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        collapsedBannerWidth = ScreenUtils.dpToPx(117.0f);
        collapsedBannerHeight = ScreenUtils.dpToPx(66.0f);
        expandedBannerWidth = screenWidth - ScreenUtils.dpToPx(32.0f);
        expandedBannerHeight = (int) (expandedBannerWidth * 1.0f / 1.78f);
        bannerMargin = ScreenUtils.dpToPx(16.0f);
        expandedMarginTop = (int) (screenHeight * 0.188) + ScreenUtils.getStatusBarHeight() / 2;
    }

    /**
     * Receives the delayed 0x1000 message posted by onResume (0x1000 is 4096), so the pending
     * lock-screen action runs a short moment after the screen resumes. Messages with any other
     * code are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4096) {
                handlePendingAction();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_play;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    /**
     * Undoes the registrations made in onPlayerReady and onViewCreated and drops queued handler
     * messages. Without this, a late 0x1000 message or a player callback could reach a destroyed
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // remove playing listener
        if (playService != null) {
            playService.removePlayerListener((PlayServiceListener.PlayerListener) this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DataChangeNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Request code 1009 is the return path from the video opened by the dialog in onClick.
     * Playback resumes only if it was paused for that video and is still not playing, and the flag
     * is cleared either way for that code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009) {
            if (pausedForYoutube && playService != null && !playService.isPlaying()) {
                playService.play();
            }
            pausedForYoutube = false;
        }
    }

    /**
     * The initial alphas match a collapsed sheet: the banner is fully visible and the expanded
     * layout is transparent. updateBannerTransition and onSheetStateChanged take over from there.
     * The pager keeps three pages offscreen on each side, so the neighbour tracks are already laid
     * out when the user swipes.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeEnabled = false;

        initDaos();
        bindClickListeners();

        binding.playBannerInclude.playContainer.setOnClickListener(this);
        binding.playBannerInclude.favoriteButton.setOnClickListener(this);

        binding.playBannerInclude.viewPager.addOnPageChangeListener(this);
        binding.playBannerInclude.viewPager.setOffscreenPageLimit(3);

        binding.playBannerInclude.getRoot().setAlpha(1);
        binding.playLayoutInclude.getRoot().setAlpha(0);

        // 展开播放页面
        binding.playBannerInclude.bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandBottomSheet();
            }
        });

        DataChangeNotifier.getInstance().addObserver(this);
    }

    /**
     * Finishes the work deferred while the fragment was not resumed. A pending swipe tip is shown
     * now. The 0x1000 message posted 200 ms later makes handlePendingAction run any lock-screen
     * action; it is posted only when a service exists and isPlaybackBusy returns false.
     */
    public void onResume() {
        super.onResume();
        if (swipeTipPending) {
            showSwipePlayTips();
            swipeTipPending = false;
        }

        if (playService != null && !playService.isPlaybackBusy()) {
            handler.sendEmptyMessageDelayed(0x1000, 200);
        }
        // Sets the floating window's display mode to NONE and detaches the player container from
        // it each time this screen resumes.
        FloatWindowManager.getInstance().setDisplayMode(DisplayMode.NONE);
        registerVisualizer();
    }

    /**
     * Every launch intent is passed through all four handlers, and each one ignores intents that
     * are not meant for it. The locker handler only stores the action code; the code runs later
     * through the handler message posted in onResume. When the intent carries a data URI, playback
     * waits for the read-storage check. Its callback stores the intent in pendingIntent so that
     * requestPlayPermission can retry with it.
     */
    @Subscribe
    public void onEvent(final IntentHolder event) {
        expandBottomSheet();
        if (event.getIntent() != null) {
            handleLockerIntent(event.getIntent());
            handleShortcutIntent(event.getIntent());
            handleNotificationIntent(event.getIntent());
            handlePlayMusicAction(event.getIntent());
            if (event.getIntent().getData() != null) { // 如果音乐由外部打开，请求读取存储权限
                PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(),
                        new Runnable() {
                            @Override
                            public void run() {
                                pendingIntent = event.getIntent();
                                PlayerBannerPermissions.playWithReadPermission(PlayerBannerFragment.this, event.getIntent());
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE));

            }
        }
    }

    /**
     * An intent without the extra sets the field back to -1, so an older action is not replayed by
     * a later resume.
     */
    private void handleLockerIntent(Intent intent) {
        if (intent != null) {
            lockerNotifyType = intent.getIntExtra("KEY_LOCKER_NOTIFY_TYPE", -1);
        }
    }

    /**
     * Expands only from the collapsed state. A sheet that is dragging, settling or already
     * expanded is left alone.
     */
    private void expandBottomSheet() {
        if (isBottomSheetCollapsed()) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setBottomSheet(BottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    /**
     * Reuses a tip fragment that is already attached as a child. commitAllowingStateLoss lets the
     * transaction go through even if the activity's state has already been saved.
     */
    private void showSwipePlayTips() {
        swipeTipShown = true;
        SwipePlayTipsFragment tipsFragment = findChildFragment(SwipePlayTipsFragment.class);
        if (tipsFragment == null) {
            tipsFragment = new SwipePlayTipsFragment();
        }
        if (!tipsFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.banner_fragment, tipsFragment).commitAllowingStateLoss();
        }
    }

    /**
     * The tip is shown only when all of these hold: the sheet is collapsed, the stored preference
     * has not been turned off (a real swipe in onPageScrollStateChanged turns it off), the tip has
     * not been shown in this instance, and the host is the main activity. When the fragment is not
     * resumed, the tip is deferred to onResume through swipeTipPending.
     */
    private void checkSwipePlayTips() {
        if (isBottomSheetCollapsed()) {
            if (PreferenceStore.getBoolean("SWIPE_PLAY_TIPS", true)) {
                if (!swipeTipShown) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof LiteMainActivity) {
                        if (isResumed()) {
                            showSwipePlayTips();
                        } else {
                            swipeTipPending = true;
                        }
                    }
                }
            }
        }
    }

    private boolean isBottomSheetCollapsed() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * A Stub event only asks for the swipe-tip check; the event itself carries nothing that is
     * read here.
     */
    @Subscribe
    public void onEvent(Stub event) {
        checkSwipePlayTips();
    }

    /**
     * Called by the host with the sheet slide offset from 0 (collapsed) to 1 (expanded). Example
     * with the initializer's numbers at offset 0.25: width 351 + 0.25 * 633 = 509.25, giving 509.
     * The top margin moves from minus the status bar height (cover tucked under it) to
     * expandedMarginTop.
     */
    public void updateBannerTransition(float slideOffset) {
        int bannerWidth = evaluator.evaluate(slideOffset, collapsedBannerWidth, expandedBannerWidth);
        int bannerHeight = evaluator.evaluate(slideOffset, collapsedBannerHeight, expandedBannerHeight);
        int bannerMarginStart = evaluator.evaluate(slideOffset, 0, bannerMargin);
        int bannerMarginTop = evaluator.evaluate(slideOffset, -ScreenUtils.getStatusBarHeight(), expandedMarginTop);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.albumImg.getLayoutParams();
        params.width = bannerWidth;
        params.height = bannerHeight;
        params.setMargins(bannerMarginStart, bannerMarginTop, bannerMarginStart, 0);
        binding.albumImg.setLayoutParams(params);
        // The same params instance is given to the player container, so the video surface keeps
        // the cover's size and margins at every offset.
        binding.playPlayerContainer.setLayoutParams(params);

        // The banner fades out over the first half of the slide and the expanded layout fades in
        // over the second half; at offset 0.75 the expanded layout has alpha 0.5. At exactly 0.5
        // both branches run, and both layouts end up transparent.
        if (slideOffset <= 0.5f) {
            binding.playBannerInclude.getRoot().setAlpha(1 - slideOffset * 2);
            binding.playBannerProgressLayout.setAlpha(1 - slideOffset * 2);
            binding.playLayoutInclude.getRoot().setAlpha(0);
        }
        if (slideOffset >= 0.5f) {
            binding.playBannerInclude.getRoot().setAlpha(0);
            binding.playBannerProgressLayout.setAlpha(0);
            binding.playLayoutInclude.getRoot().setAlpha((slideOffset - 0.5f) * 2);
        }
    }

    /**
     * Snaps alphas to their end values, because slide callbacks may stop short of 0 or 1. Only the
     * visible layout is enabled. Each expand rolls for an interstitial and a banner ad. The next
     * collapse shows the interstitial if the roll passed and always destroys the banner ad. It
     * then offers the swipe tip only while music plays.
     */
    public void onSheetStateChanged(int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            binding.playLayoutInclude.getRoot().setAlpha(1);
            binding.playBannerInclude.getRoot().setAlpha(0);
            binding.playBannerProgressLayout.setAlpha(0);

            maybeShowInterstitialAd();
            showBannerAd();

            binding.playBannerInclude.getRoot().setEnabled(false);
            binding.playLayoutInclude.getRoot().setEnabled(true);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.playBannerInclude.getRoot().setEnabled(true);
            binding.playLayoutInclude.getRoot().setEnabled(false);

            binding.playBannerInclude.getRoot().setAlpha(1);
            binding.playBannerProgressLayout.setAlpha(1);
            binding.playLayoutInclude.getRoot().setAlpha(0);

            if (playbackAdPending) {
                InterstitialAdManager.getInstance().showAd(R.array.play_back_intervatial_ad_ids);
                Analytics.track(getAppContext(), "playback_impres");
            }
            BannerAdManager.getInstance().destroyAd(R.array.play_banner_ad_ids);
            if (playService.isPlaying()) {
                checkSwipePlayTips();
            }
        }
    }

    /**
     * One handler for every control bound in bindClickListeners and onViewCreated, dispatched by
     * view id. Ids that do not match any case do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.iv_favorites:
            case R.id.iv_banner_favorites:
                toggleFavorite();
                break;
            case R.id.iv_menu:
                if (playService != null) {
                    showMusicMenu(playService.getCurrentMusic());
                }
                break;
            case R.id.iv_download:
                if (this.playService != null) {
                    // The value returned by checkPermissionThen decides whether the permission
                    // progress indicator is shown. Its callback continues into
                    // ensureWritePermission, which leads on to the download.
                    PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            PlayerBannerPermissions.ensureWritePermission(PlayerBannerFragment.this);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_mode:
                if (this.playService != null) {
                    this.playService.togglePlayMode();
                }
                break;
            case R.id.open_youtube:
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }
                // The dialog window is narrowed to 80% of the screen width and moved 150 dp down
                // from its default position before it is shown. The activity check above keeps the
                // builder from running against a finishing activity.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_goto_youtube_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (playService != null) {
                                    Music music = playService.getCurrentMusic();
                                    // A missing current track is skipped. Only
                                    // YouTube tracks are opened. Playback is paused first and
                                    // pausedForYoutube is set, so onActivityResult can resume it.
                                    if (music != null && music.getMusicType() == Music.MusicType.YOUTUBE) {
                                        if (playService.isPlaying() || playService.isPreparing()) {
                                            playService.play();
                                            pausedForYoutube = true;
                                        }
                                        PlayListNavigator.openYoutubeVideo(getActivity(), music.getPath());
                                    }
                                }
                            }
                        }).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                    params.y = ScreenUtils.dpToPx(150.0f);
                    dialog.getWindow().setAttributes(params);
                }
                dialog.show();
                break;
            case R.id.iv_play:
            case R.id.iv_play_container:
                // Posts the close event for the video tips before toggling, so the tips close
                // whenever the user presses play or pause.
                EventBusManager.getInstance().postEvent("EVENT_CLOSE_YOUTUBE_TIPS");
                togglePlayPause();
                break;
            case R.id.iv_share:
                ShareUtils.shareText(getActivity(), getString(R.string.share_content_lite, "https://share.example/app"));
                break;
            case R.id.iv_playing:
                try {
                    // Showing the dialog fragment can throw IllegalStateException, for example
                    // after the activity has saved its state; the tap is then just dropped.
                    LitePlayingBottomFragment.newInstance().show(getActivity().getSupportFragmentManager(), "");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_fullscreen:
                startActivity(new Intent(getActivity(), LiteFullScreenActivity.class));
                break;
            case R.id.iv_low_power: // 屏幕锁
                // updateMusicUi sets drawable level 1 for audio tracks and 0 for video tracks.
                // Level 1 opens the equalizer; any other level, or a missing drawable, launches
                // the screen-lock activity.
                Drawable drawable = binding.playLayoutInclude.lowPowerIcon.getDrawable();
                if (drawable != null && drawable.getLevel() == 1) {
                    PlayListNavigator.openFragmentInMain(getActivity(), LiteEqualizerActivity.class, null);
                } else {
                    LiteScreenLockActivity.launch(getActivity(), true);
                    if (this.playService != null && this.playService.getCurrentMusic() != null) {
                        Music.MusicType type = this.playService.getCurrentMusic().getMusicType();
                        if (type != Music.MusicType.SOUND_CLOUD) {
                            type = Music.MusicType.LOCAL_MP3;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    /**
     * Reacts only once a swipe has settled. updateMusicUi always recentres the pager on item 1, so
     * landing on 2 means the user swiped forward and landing on 0 means back. The swipe counts as
     * the tip having been learned, so the preference is turned off. The track change then runs
     * updateMusicUi again, which returns the pager to item 1.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = binding.playBannerInclude.viewPager.getCurrentItem();
            if (currentItem > 1) {
                playNext();
                PreferenceStore.putBoolean("SWIPE_PLAY_TIPS", false);
            } else if (currentItem < 1) {
                playPrevious();
                PreferenceStore.putBoolean("SWIPE_PLAY_TIPS", false);
            }
        }
    }

    /**
     * Rewrites the current-time label only after progress has moved at least 1000 units from the
     * last written value. Example: from lastProgress 0, progress 999 leaves the label unchanged,
     * while 1000 rewrites it and stores 1000. Changes to the small banner bar are ignored here.
     */
    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean changed) {
        if (seekBar == binding.playLayoutInclude.playerControls.progressSeekBar) {
            if (Math.abs(progress - lastProgress) >= 1000) {
                binding.playLayoutInclude.playerControls.currentTimeText.setText(formatTime(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        if (seekBar == binding.playLayoutInclude.playerControls.progressSeekBar) {
            userSeeking = true;
        }
    }

    /**
     * Releasing the thumb seeks only while a track is playing or paused. In any other state there
     * is nothing to seek, so the bar snaps back to 0.
     */
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        if (playService == null) {
            return;
        }

        if (seekBar == binding.playLayoutInclude.playerControls.progressSeekBar) {
            userSeeking = false;
            if (playService.isPlaying() || playService.isPaused()) {
                int position = seekBar.getProgress();
                playService.seekTo(position);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    /**
     * Order matters here. The adapter has to exist before onMusicChanged, because updateMusicUi
     * ends by calling playlistAdapter.refresh(). A track queued by playFromIntent before binding
     * is added only after the listener is registered, so its change callbacks reach this fragment.
     */
    @Override
    protected void onPlayerReady() {
        if (playService == null || binding == null) {
            return;
        }
        if (playService.isPlaying()) {
            checkSwipePlayTips();
        }
        playlistAdapter = new PlaylistAdapter(playService);
        playlistAdapter.setOnItemClickListener(this);
        binding.playBannerInclude.viewPager.setAdapter(playlistAdapter);

        // onMusicChanged already runs updateMusicUi, so the explicit call below repeats that
        // refresh with the same track.
        onMusicChanged(playService.getCurrentMusic());

        // add playing listener
        playService.addPlayerListener((PlayServiceListener.PlayerListener) this);

        updateMusicUi(playService.getCurrentMusic());

        // 播放模式
        updateRepeatMode(playService.getPlayMode());

        // 启动之后添加歌曲
        if (pendingMusic != null) {
            playService.addBeforeCurrent(pendingMusic);
            pendingMusic = null;
        }
    }

    @Override
    protected View getRootView() {
        return binding.playLayoutInclude.getRoot();
    }

    @Override
    public void onMusicChanged(Music music) {
        updateMusicUi(music);
    }

    /**
     * The duration is known only once playback starts, so both progress maxima and the total-time
     * label are set from it here. Video tracks keep the screen on. The cover is shown only for
     * audio, so the video surface is visible behind it. The banner's buffering layout is hidden
     * and its secondary progress is cleared.
     */
    @Override
    public void onPlayStarted() {
        binding.playLayoutInclude.playerControls.progressSeekBar.setMax(playService.getDuration());
        binding.playLayoutInclude.playerControls.progressSeekBar.setProgress(playService.getPlayPosition());
        binding.playLayoutInclude.playerControls.currentTimeText.setText(R.string.play_initial_duration_lite);
        binding.playLayoutInclude.playerControls.totalTimeText.setText(formatTime(playService.getDuration()));

        binding.playLayoutInclude.playerControls.progressBar.setVisibility(View.INVISIBLE);
        binding.playLayoutInclude.playerControls.playIcon.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null && (music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4)) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        binding.albumImg.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);

        binding.playBannerInclude.playButton.setSelected(true);
        binding.playBannerInclude.progressBar.setSecondaryProgress(0);
        binding.playBannerProgressLayout.setVisibility(View.INVISIBLE);
        if (playService != null) {
            binding.playBannerInclude.progressBar.setMax(playService.getDuration());
        }
    }

    /**
     * Returns true only for the SOUND_CLOUD and LOCAL_MP3 types. It returns false for every other
     * type and when there is no service or no current track.
     */
    public boolean isAudioOnly() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null && (music.getMusicType() == Music.MusicType.SOUND_CLOUD || music.getMusicType() == Music.MusicType.LOCAL_MP3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When a video is paused, the cover is placed over the frozen surface and the keep-screen-on
     * flag is cleared. The ad-id array and the last-but-one float both depend on the download
     * flag: the liked array with 1.0 when downloads are enabled, the non-liked array with 0.0
     * otherwise.
     */
    @Override
    public void onPlayPaused() {
        binding.playLayoutInclude.playerControls.playIcon.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.playLayoutInclude.playerControls.playIcon.setVisibility(View.VISIBLE);
        binding.playLayoutInclude.playerControls.progressBar.setVisibility(View.GONE);

        if (!isAudioOnly()) {
            binding.albumImg.setVisibility(View.VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdManager.getInstance().showAdInternal("play_pause_ad_percent",
                AppConfig.isDownloadEnabled() ? R.array.play_pause_intervatial_like_ad_ids : R.array.play_pause_intervatial_nonlike_ad_ids,
                AppConfig.isDownloadEnabled() ? 1.0f : 0.0f, true);
        binding.playBannerInclude.playButton.setSelected(false);
        binding.playBannerProgressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayCompleted() {

    }

    /**
     * A seek-bar maximum of 0 or less means the duration was not known when the track was set up.
     * It is filled in lazily on the first tick, together with the total-time label. The banner bar
     * keeps updating even while the user drags the full-page bar.
     */
    @Override
    public void onProgressUpdate(int progress) {
        if (!userSeeking) {
            if (binding.playLayoutInclude.playerControls.progressSeekBar.getMax() <= 0) {
                binding.playLayoutInclude.playerControls.progressSeekBar.setMax(playService.getDuration());
                // 更新歌曲长度
                binding.playLayoutInclude.playerControls.totalTimeText.setText(formatTime(playService.getDuration()));
            }
            binding.playLayoutInclude.playerControls.progressSeekBar.setProgress(progress);
        }

        if (binding.playBannerInclude.progressBar.getMax() <= 0) {
            if (playService != null) {
                binding.playBannerInclude.progressBar.setMax(playService.getDuration());
            }
        }
        binding.playBannerInclude.progressBar.setProgress(progress);
    }

    /**
     * bufferProgress is a percentage of the bar's maximum. Example: max 240000 and 50 give a
     * secondary progress of 120000. A value of 0 or below leaves both bars unchanged.
     */
    @Override
    public void onPlayStateChanged(int bufferProgress) {
        if (bufferProgress > 0) {
            binding.playLayoutInclude.playerControls.progressSeekBar.setSecondaryProgress(binding.playLayoutInclude.playerControls.progressSeekBar.getMax() * bufferProgress / 100);
            binding.playBannerInclude.progressBar.setSecondaryProgress(binding.playBannerInclude.progressBar.getMax() * bufferProgress / 100);
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        updateRepeatMode(playMode);
    }

    /**
     * Returns both layouts to an empty state: favorites cleared, titles blanked, bars reset,
     * placeholder cover shown. The pager is refreshed and the mode icon is redrawn from the
     * service's current play mode.
     */
    @Override
    public void onServiceStopped() {
        binding.playBannerInclude.favoriteButton.setSelected(false);
        binding.playLayoutInclude.favoritesButton.setSelected(false);

        binding.playLayoutInclude.artistText.setText("");
        binding.playLayoutInclude.titleText.setText("");

        binding.playLayoutInclude.playerControls.progressSeekBar.setProgress(0);
        binding.playLayoutInclude.playerControls.progressSeekBar.setSecondaryProgress(0);
        showDefaultCover();

        binding.playBannerInclude.progressBar.setProgress(0);
        binding.playBannerInclude.playButton.setSelected(false);

        if (playlistAdapter != null) {
            playlistAdapter.refresh();
        }
        updateRepeatMode(playService.getPlayMode());
    }

    /**
     * Only the buffering start and end codes are handled; other info codes fall through. At the
     * end of buffering, the play icon is restored from the service's actual state rather than
     * assumed to be playing. The cover stays visible only for audio.
     */
    @Override
    public void onPlayerEvent(MediaPlayerWrapper mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.playLayoutInclude.playerControls.progressBar.setVisibility(View.VISIBLE);
                binding.playLayoutInclude.playerControls.playIcon.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                binding.albumImg.setVisibility(View.VISIBLE);
                binding.playBannerProgressLayout.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.playLayoutInclude.playerControls.progressBar.setVisibility(View.INVISIBLE);
                binding.playLayoutInclude.playerControls.playIcon.setImageLevel(playService.getPlayerState().ordinal());
                binding.albumImg.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);
                binding.playBannerProgressLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Stopping always releases the keep-screen-on flag and empties the banner bar. The pager is
     * refreshed so its pages match the service.
     */
    @Override
    public void onPlayStopped() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.playBannerInclude.progressBar.setProgress(0);
        if (playlistAdapter != null) {
            playlistAdapter.refresh();
        }
    }

    /**
     * The download mark is refreshed on every database change event. Favorite marks are re-read
     * from the data manager only for the favorite event name.
     */
    @Subscribe
    public void onEvent(DbChangedEvent event) {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null && canDownload(music)) {
                binding.playLayoutInclude.downloadButton.setSelected(music.isDownloaded());
            }
            if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.playLayoutInclude.favoritesButton.setSelected(MusicDataManager.getInstance().containsMusic(music));
                binding.playBannerInclude.favoriteButton.setSelected(MusicDataManager.getInstance().containsMusic(music));
            }
        }
    }

    /**
     * Storing the used flag makes updateMusicUi stop showing the download guide for later tracks.
     * The guide is also hidden right away. The quality check and the download itself are left to
     * the like manager.
     */
    public void downloadCurrent() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        PreferenceStore.putBoolean("PLAY_PAGE_DOWNLOAD_USED", true);
        binding.playLayoutInclude.downloadContainer.hideGuide();
        if (playService != null) {
            LikeManager.getInstance().checkQualityAndDownload(getActivity(), playService.getCurrentMusic(), true);
        }
    }

    /**
     * Explains the storage permission in a dialog. Cancelling hides the permission progress;
     * confirming runs the write-permission check again with the same continuation as the download
     * button.
     */
    public void requestDownloadPermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                }, new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                PlayerBannerPermissions.ensureWritePermission(PlayerBannerFragment.this);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Shows the same storage explanation dialog; confirming hides the progress and opens the app's
     * settings screen.
     */
    public void bindPlayService() {
        DialogHelper.showConfirmDialog(getActivity(),
                new View.OnClickListener() {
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
     * Turns a file URI into a library track by querying the media store for rows whose DATA column
     * equals the URI path. The row is saved through the default session. An intent or URI that is
     * null, or a null track from saveMusicFromCursor, ends the flow without playing anything.
     */
    public void playFromIntent(final Intent intent) {
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (intent == null) {
            return;
        }
        final Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        rx.Observable.create(new rx.Observable.OnSubscribe<Music>() {
            @Override
            public void call(rx.Subscriber<? super Music> subscriber) {
                Cursor cursor = MusicUtils.queryAudioMedia(getAppContext(), MediaStore.Audio.Media.DATA +
                        " = ?", new String[]{uri.getPath()});
                // This runs on the scheduler from Schedulers.io() and the result is delivered on
                // AndroidSchedulers.mainThread(). If the service is not bound yet, the track is parked in
                // pendingMusic for onPlayerReady.
                subscriber.onNext(MusicUtils.saveMusicFromCursor(MusicDataManager.getInstance().getDefaultSession(), cursor));
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        if (music != null) {
                            if (playService != null) {
                                playService.addBeforeCurrent(music);
                            } else {
                                pendingMusic = music;
                            }
                        }
                    }
                });
    }

    /**
     * Retry path for an external open. Confirming repeats the read-permission check and then plays
     * pendingIntent, which the IntentHolder handler stored earlier.
     */
    public void requestPlayPermission() {
        DialogHelper.showConfirmDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                }, new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                PlayerBannerPermissions.playWithReadPermission(PlayerBannerFragment.this, pendingIntent);
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE));
                    }
                }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Same explanation dialog as requestPlayPermission, but confirming opens the app settings
     * instead of asking again.
     */
    public void requestPlayPermissionFallback() {
        DialogHelper.showConfirmDialog(getActivity(),
                new View.OnClickListener() {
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
     * All request codes and grant results are passed to the permission helper, which picks the
     * matching follow-up on this fragment.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlayerBannerPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Both DAOs come from the one default session; deleteMusic uses them to remove a track and its
     * play records.
     */
    private void initDaos() {
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        playMusicTableDao = session.getPlayMusicTableDao();
        musicDao = session.getMusicDao();
    }

    /**
     * The icon's drawable level is the enum ordinal, so the level-list order must follow the
     * PlayMode declaration order.
     */
    private void updateRepeatMode(PlayMode playMode) {
        binding.playLayoutInclude.playerControls.modeIcon.setImageLevel(playMode.ordinal());
    }

    /**
     * Every control of the expanded page is routed to the onClick switch. Its root starts disabled
     * to match a collapsed sheet until onSheetStateChanged enables it.
     */
    private void bindClickListeners() {
        binding.playLayoutInclude.menuButton.setOnClickListener(this);
        binding.playLayoutInclude.fullscreenButton.setOnClickListener(this);

        binding.playLayoutInclude.backButton.setOnClickListener(this);
        binding.playLayoutInclude.playerControls.modeIcon.setOnClickListener(this);
        binding.playLayoutInclude.playerControls.playIcon.setOnClickListener(this);
        binding.playLayoutInclude.playerControls.prevIcon.setOnClickListener(this);
        binding.playLayoutInclude.playerControls.nextIcon.setOnClickListener(this);
        binding.playLayoutInclude.playerControls.playingIcon.setOnClickListener(this);
        binding.playLayoutInclude.lowPowerIcon.setOnClickListener(this);
        binding.playLayoutInclude.favoritesButton.setOnClickListener(this);
        binding.playLayoutInclude.downloadButton.setOnClickListener(this);
        binding.playLayoutInclude.shareButton.setOnClickListener(this);
        binding.playLayoutInclude.openYoutubeLayout.setOnClickListener(this);

        binding.playLayoutInclude.playerControls.progressSeekBar.setOnSeekBarChangeListener(this);
        binding.playLayoutInclude.playerControls.playIcon.setActivated(true);
        binding.playLayoutInclude.getRoot().setEnabled(false);
        String copyRight = "—— " + getString(R.string.play_developed_with_lite) + " SoundCloud ——";
        binding.playLayoutInclude.musicFromFlag.setText(copyRight);
    }

    /**
     * Rebuilds both layouts for one track; it runs on ready, on every track change and on
     * data-change notifications. Without a service or a track, only the placeholder cover is
     * shown. The download guide shows only for a downloadable track that is not yet downloaded
     * while the feature has never been used. A LOCAL_MP4 track always shows the download mark as
     * selected.
     */
    private void updateMusicUi(Music music) {
        if (playService == null || music == null) {
            showDefaultCover();
            return;
        }
        if (canDownload(music)) {
            binding.playLayoutInclude.downloadContainer.setVisibility(View.VISIBLE);
            binding.playLayoutInclude.downloadButton.setSelected(music.isDownloaded() || music.getMusicType() == Music.MusicType.LOCAL_MP4);
            if (!music.isDownloaded() && !PreferenceStore.getBoolean("PLAY_PAGE_DOWNLOAD_USED", false)) {
                binding.playLayoutInclude.downloadContainer.showGuide();
            } else {
                binding.playLayoutInclude.downloadContainer.hideGuide();
            }
        } else {
            binding.playLayoutInclude.downloadContainer.setVisibility(View.GONE);
            binding.playLayoutInclude.downloadContainer.hideGuide();
        }
        binding.playLayoutInclude.titleText.setText(music.getShowTitle());
        // The artist name arrives through an Rx stream, so the label may fill in after the rest of
        // the page has been set.
        music.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                binding.playLayoutInclude.artistText.setText(s);
            }
        });
        // Each new track starts the time-label throttle from zero and shows the initial duration
        // text until onPlayStarted or onProgressUpdate writes real values.
        lastProgress = 0;
        binding.playLayoutInclude.playerControls.currentTimeText.setText(R.string.play_initial_duration_lite);
        binding.playLayoutInclude.playerControls.progressSeekBar.setMax(playService.getDuration());
        binding.playLayoutInclude.playerControls.progressSeekBar.setProgress(playService.getPlayPosition());
        binding.playLayoutInclude.playerControls.progressSeekBar.setSecondaryProgress(0);

        // getDuration is trusted for the total only while playing or paused; in any other state
        // the placeholder text is shown instead.
        if (playService.isPlaying() || playService.isPaused()) {
            binding.playLayoutInclude.playerControls.totalTimeText.setText(formatTime(playService.getDuration()));
        } else {
            binding.playLayoutInclude.playerControls.totalTimeText.setText(R.string.play_initial_duration_lite);
        }
        if (playService.isPreparing()) {
            binding.playLayoutInclude.playerControls.progressBar.setVisibility(View.VISIBLE);
        }
        binding.playLayoutInclude.playerControls.playIcon.setImageLevel(playService.getPlayerState().ordinal());

        binding.playLayoutInclude.favoritesButton.setSelected(MusicDataManager.getInstance().containsMusic(music));
        binding.playBannerInclude.favoriteButton.setSelected(MusicDataManager.getInstance().containsMusic(music));

        Music.MusicType musicType = music.getMusicType();
        loadCover(music);
        // This visibility applies to video tracks. For audio, the else branch below makes the
        // cover visible again regardless of the play state.
        if (playService.isPlaying()) {
            binding.albumImg.setVisibility(View.INVISIBLE);
        } else {
            binding.albumImg.setVisibility(View.VISIBLE);
        }
        // Video tracks get icon level 0, which onClick treats as screen lock, and the button is
        // hidden when downloads are enabled. Fullscreen is offered; the open-video link is hidden
        // for local videos. Screen-on follows whether the track is playing or preparing. Audio
        // tracks get level 1, which opens the equalizer, keep the cover visible, release screen-on
        // and hide the floating window.
        if (musicType == Music.MusicType.YOUTUBE || musicType == Music.MusicType.LOCAL_MP4) {
            binding.playLayoutInclude.lowPowerIcon.setImageLevel(0);
            if (AppConfig.isDownloadEnabled()) {
                binding.playLayoutInclude.lowPowerIcon.setVisibility(View.GONE);
            } else {
                binding.playLayoutInclude.lowPowerIcon.setVisibility(View.VISIBLE);
            }
            binding.playLayoutInclude.fullscreenButton.setVisibility(View.VISIBLE);
            binding.playLayoutInclude.openYoutubeLayout.setVisibility(musicType == Music.MusicType.LOCAL_MP4 ? View.INVISIBLE : View.VISIBLE);
            if (playService.isPlaying() || playService.isPreparing()) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            binding.playLayoutInclude.lowPowerIcon.setVisibility(View.VISIBLE);
            binding.albumImg.setVisibility(View.VISIBLE);
            binding.playLayoutInclude.lowPowerIcon.setImageLevel(1);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.playLayoutInclude.fullscreenButton.setVisibility(View.INVISIBLE);
            FloatWindowManager.getInstance().hideFloat();
            binding.playLayoutInclude.openYoutubeLayout.setVisibility(View.INVISIBLE);
        }
        binding.playLayoutInclude.musicFromFlag.setVisibility(musicType == Music.MusicType.SOUND_CLOUD ? View.VISIBLE : View.INVISIBLE);
        // The banner bar gets a real maximum and position only while playing; otherwise both are 0
        // until onPlayStarted and onProgressUpdate fill them in.
        binding.playBannerInclude.progressBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        binding.playBannerInclude.progressBar.setProgress(playService.isPlaying() ? playService.getPlayPosition() : 0);
        binding.playBannerInclude.progressBar.setSecondaryProgress(0);
        if (playService.isPreparing()) {
            binding.playBannerProgressLayout.setVisibility(View.VISIBLE);
        }
        if (playService.isPlaying() || playService.isPreparing()) {
            binding.playBannerInclude.playButton.setSelected(true);
        } else {
            binding.playBannerInclude.playButton.setSelected(false);
        }
        // The pager is recentred on item 1 without animation; onPageScrollStateChanged depends on
        // this to read a swipe as next or previous.
        playlistAdapter.refresh();
        binding.playBannerInclude.viewPager.setCurrentItem(1, false);
    }

    /**
     * Detaches the player container from the floating window manager's group each time the screen
     * resumes.
     */
    private void registerVisualizer() {
        FloatWindowManager.getInstance().detachGroup(binding.playPlayerContainer);
    }

    private void togglePlayPause() {
        if (playService != null) {
            playService.play();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.playNext();
        }
    }

    private void playPrevious() {
        if (playService != null) {
            playService.playPrevious();
        }
    }

    /**
     * Runs two Glide loads from the same cover source. The foreground cover is sized by type:
     * video uses 16:9 at 80% of the screen width (1080 px gives 864 x 486) with center crop; audio
     * uses the square cover dimension with center inside. The second load produces a small blurred
     * background for the expanded layout.
     */
    private void loadCover(Music music) {
        if (music == null) {
            return;
        }
        Object cover = CoverUrlHelper.getCoverImage(music);
        boolean youtube = music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4;
        RequestOptions options;
        if (youtube) {
            int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            options = buildCoverOptions(true, width, width * 9 / 16);
            binding.albumImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            int coverSize = (int) getResources().getDimension(R.dimen.play_cover_width);
            options = buildCoverOptions(false, coverSize, coverSize);
            binding.albumImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        GlideProvider.with(this).load(cover).apply(options).into(binding.albumImg);
        if (defaultCoverOptions == null) {
            defaultCoverOptions = new RequestOptions()
                    .override(ScreenUtils.dpToPx(90.0f), ScreenUtils.dpToPx(160.0f))
                    .centerCrop()
                    .priority(Priority.LOW)
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .transform(new BlurTransformation(getAppContext(), 50, 2, 0.3f))
                    .error(R.mipmap.img_play_page_default_background_lite)
                    .placeholder(R.mipmap.img_play_page_default_background_lite);
        }
        // Cancelling the previous background request keeps a late result for an earlier track from
        // replacing the current track's background.
        if (coverRequest != null) {
            coverRequest.cancel(true);
        }
        // The blurred background cross-fades from the current background over 1000 ms. A recycled
        // or missing old background is replaced by the blue color first, because
        // TransitionDrawable needs two drawable layers. A failed load sets that same solid color.
        // Returning false lets Glide continue its normal handling of the result.
        coverRequest = GlideProvider.with(this).load(cover).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                binding.playLayoutInclude.getRoot().setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable old = binding.playLayoutInclude.getRoot().getBackground();

                if (BitmapUtils.isRecycled(old)) {
                    old = null;
                }
                if (old == null) {
                    old = getResources().getDrawable(R.color.md_blue_500);
                }
                coverTransition = new TransitionDrawable(new Drawable[]{old, resource});
                binding.playLayoutInclude.getRoot().setBackground(coverTransition);
                coverTransition.startTransition(1000);
                return false;
            }
        }).apply(defaultCoverOptions).transition(new DrawableTransitionOptions().crossFade()).submit();
    }

    /**
     * Reuses the cached base options and applies the size, placeholder and error drawables for
     * this call. Video covers fall back to black on error; audio covers use the default cover
     * image for both the placeholder and the error.
     */
    private RequestOptions buildCoverOptions(boolean youtube, int width, int height) {
        if (placeholderOptions == null) {
            placeholderOptions = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565);
        }
        return placeholderOptions
                .override(width, height)
                .placeholder(youtube ? R.mipmap.img_video_place_holder_lite : R.mipmap.img_play_page_default_cover_lite)
                .error(youtube ? android.R.color.black : R.mipmap.img_play_page_default_cover_lite);
    }

    /**
     * Formats a duration in the same units the service reports, using the fixed minutes:seconds
     * pattern.
     */
    private String formatTime(long duration) {
        return TimeUtils.formatDuration("mm:ss", duration);
    }

    /**
     * Does nothing when either signature check reports a problem. Without a service, the code
     * stays set for a later run. Otherwise the stored lock-screen code is mapped to play, next or
     * previous, and it is reset to -1 so the action runs only once per intent.
     */
    private void handlePendingAction() {
        if (AppSignatureUtils.isSignatureMismatch(getAppContext()) || AppSignatureUtils.isSignatureMissing(getAppContext())) {
            return;
        }
        if (playService == null) {
            return;
        }
        if (lockerNotifyType == 0) {
            playService.play();
        } else if (lockerNotifyType == 2) {
            playService.playPrevious();
        } else if (lockerNotifyType == 1) {
            playService.playNext();
        }
        lockerNotifyType = -1;
    }

    /**
     * Builds the menu in a fixed order: add to playlist, delete (local MP3 files only), then sleep
     * timer. A missing track shows a toast instead of opening the menu.
     */
    private void showMusicMenu(final Music selectedMusic) {
        if (selectedMusic == null) {
            Toast.makeText(getAppContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
            return;
        }
        BottomMenuDialog menuDialog = new BottomMenuDialog();
        ArrayList<BottomMenuItem> items = new ArrayList<>();
        items.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                PlayListNavigator.openPlaylistSelect(getActivity(), selectedMusic);
            }
        });
        if (selectedMusic.getMusicType() == Music.MusicType.LOCAL_MP3) {
            items.add(new BottomMenuItem(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }
                    // Deletion goes through a second confirmation dialog, shifted 150 dp down,
                    // before deleteMusic runs.
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.play_music_delete_title_lite)
                            .setMessage(R.string.play_music_delete_content_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteMusic(selectedMusic);
                                }
                            }).create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.y = ScreenUtils.dpToPx(150.0f);
                        window.setAttributes(params);
                    }
                    dialog.show();
                }
            });
        }
        items.add(new BottomMenuItem(R.string.timer_title_lite, R.mipmap.ic_dialog_timer) {
            @Override
            public void run() {
                PlayListNavigator.openFragmentInMain(getActivity(), LiteTimerFragment.class, null);
            }
        });
        menuDialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, selectedMusic.getShowTitle()), items, getActivity().getSupportFragmentManager());
    }

    /**
     * Takes the track out of the play list only when it is the one currently playing. Database
     * rows are removed on the io scheduler: the Music row first, then, in one transaction, every
     * play record carrying its music id. The file on disk is then deleted from the calling thread.
     * A file that no longer exists is skipped without a message.
     */
    private void deleteMusic(Music music) {
        if (music == null) {
            return;
        }

        if (music.equals(playService.getCurrentMusic())) {
            playService.removeFromPlayList(music);
        }
        rx.Observable.just(music).map(new rx.functions.Func1<Music, Void>() {
            @Override
            public Void call(Music music) {
                musicDao.delete(music);
                // delete from playing record
                List deleteData = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
                playMusicTableDao.deleteInTx(deleteData);
                return null;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
            }
        });

        File file = new File(music.getPath());
        if (file.exists()) {
            if (file.delete()) {
                // let the media store drop the deleted file
                MusicUtils.notifyMediaScanner(getAppContext(), file);
            } else {
                Toast.makeText(getAppContext(), R.string.delete_fail_lite, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requires the download feature flag and excludes LOCAL_MP3 tracks, which are already files on
     * the device; a null track returns false.
     */
    private boolean canDownload(Music music) {
        return AppConfig.isDownloadEnabled() && music != null && music.getMusicType() != Music.MusicType.LOCAL_MP3;
    }

    /**
     * Each expand rolls Math.random() against the stored rate. A rate of 0.3 passes on about three
     * expands in ten; the default of 0 never passes. A passing roll starts loading the ad now, and
     * onSheetStateChanged shows it on the next collapse.
     */
    private void maybeShowInterstitialAd() {
        double percent = PreferenceStore.getFloat("play_inner_times_rate", 0f);
        playbackAdPending = Math.random() < percent;
        if (playbackAdPending) {
            requestInterstitialAd();
        }
    }

    private void requestInterstitialAd() {
        Analytics.track(getAppContext(), "playback_request");
        InterstitialAdManager.getInstance().loadAd(getAppContext(),
                R.array.play_back_intervatial_ad_ids, 1);
    }

    /**
     * The banner ad needs both the download flag and a roll against its stored rate. When the ad
     * loads, any earlier ad view is removed from the container before the new one is bound, so
     * only one ad is shown at a time.
     */
    private void showBannerAd() {
        double percent = PreferenceStore.getFloat("play_banner_times_rate", 0f);
        boolean showForPercent = Math.random() < percent;
        boolean show = AppConfig.isDownloadEnabled() && showForPercent;
        if (show) {
            BannerAdManager.getInstance().showAd(getAppContext(), R.array.play_banner_ad_ids,
                    new BaseAd.AdEventListener() {
                        @Override
                        public void onLoaded() {
                            super.onLoaded();
                            BaseAd ad = BannerAdManager.getInstance().getAd(R.array.play_banner_ad_ids);
                            if (ad != null) {
                                if (binding.playLayoutInclude.bannerAdContainer.getChildCount() > 0) {
                                    binding.playLayoutInclude.bannerAdContainer.removeAllViews();
                                }
                                binding.playLayoutInclude.bannerAdContainer.setVisibility(View.VISIBLE);
                                ad.bindView(binding.playLayoutInclude.bannerAdContainer);
                            }
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                        }
                    }, 1);
        }
    }

    /**
     * 从外部打开播放
     */
    private void handlePlayMusicAction(Intent intent) {
        if (intent == null) {
            return;
        }
        SongInfo songInfo = null;
        if ("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                songInfo = (SongInfo) bundle.getSerializable("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
            }
        }

        if (songInfo == null) {
            return;
        }

        if (songInfo.getTargetClass() == SoundInfo.class) {
            ((SoundInfo) songInfo).loadMusic(getAppContext()).subscribe(new SimpleSubscriber<List<Music>>() {
                @Override
                public void onNext(List<Music> musicList) {
                    super.onNext(musicList);
                    if (musicList != null && musicList.size() > 0) {
                        Music music = musicList.get(0);
                        if (MusicUtils.isPlayable(music)) {
                            if (playService != null) {
                                playService.setPlayList(musicList);
                            }
                        } else {
                            PlayListNavigator.openUrl(getActivity(), "https://m.youtube.com/watch?v=" + music.getPath());
                        }
                    }
                }
            });
        }

    }

    /**
     * Runs only for intents that carry the shortcut flag, and replaces the play list with the
     * local playlist when it has any tracks.
     */
    private void handleShortcutIntent(Intent intent) {
        if (!intent.getBooleanExtra("form_shortcut", false)) {
            return;
        }
        MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID").subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                if (musics != null && musics.size() > 0) {
                    playService.setPlayList(musics);
                }
            }
        });
    }

    /**
     * Acts only when the notification extra equals the expected marker string. The recent video
     * tracks are loaded on the io scheduler and set as the play list on the main thread. When the
     * first track is selected, the two-argument form with 1 is used.
     */
    private void handleNotificationIntent(Intent intent) {
        String action = intent.getStringExtra("come_from_notification");
        if (TextUtils.equals(action, "11点")) {
            boolean hasListen = intent.getBooleanExtra("extra_has_listen_today", false);
            MusicUtils.getRecentYoutubeMusic()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Music>>() {
                        @Override
                        public void onNext(List<Music> musicsRange) {
                            super.onNext(musicsRange);
                            if (playService != null && musicsRange != null && musicsRange.size() > 0) {
                                if (musicsRange.get(0).isSelected) {
                                    playService.setPlayList(musicsRange, 1);
                                } else {
                                    playService.setPlayList(musicsRange);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Loads the video placeholder as the image, placeholder and error drawable, so the cover shows
     * the same picture however the load ends.
     */
    private void showDefaultCover() {
        GlideProvider.with(getAppContext())
                .load(Integer.valueOf(R.mipmap.img_video_place_holder_lite))
                .apply(new RequestOptions().placeholder(R.mipmap.img_video_place_holder_lite).error(R.mipmap.img_video_place_holder_lite))
                .transition(new DrawableTransitionOptions().crossFade()).into(binding.albumImg);
    }

    /**
     * After the stored favorite is toggled, the expanded button flips its own selection instead of
     * re-reading the data. The banner button then copies it, so the two always match.
     */
    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getAppContext(), R.string.select_music_to_favorites_lite, Toast.LENGTH_SHORT).show();
                return;
            }
            MusicUtils.toggleFavorite(music);
            binding.playLayoutInclude.favoritesButton.setSelected(!binding.playLayoutInclude.favoritesButton.isSelected());
            binding.playBannerInclude.favoriteButton.setSelected(binding.playLayoutInclude.favoritesButton.isSelected());
        }
    }

    /**
     * Tapping a pager page only opens the full player; changing tracks is done by swiping.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        expandBottomSheet();
    }

    /**
     * Refreshes the page on each DataChangeNotifier change. Notifications from other observables,
     * or arriving without a service or a current track, are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o == null || !(o instanceof DataChangeNotifier)) {
            return;
        }
        if (playService == null || playService.getCurrentMusic() == null) {
            return;
        }
        onMusicChanged(playService.getCurrentMusic());
    }
}
