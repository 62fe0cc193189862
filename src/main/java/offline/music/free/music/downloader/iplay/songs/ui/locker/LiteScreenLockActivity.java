/*
 * Shows a lock screen over the keyguard as a two-page ViewPager. One page holds the player
 * controls, cover art and the clock and battery views bound to LockService; the other is a plain
 * content page, and dragging most of the way to it finishes the activity. Time-tick and battery
 * observables feed updates to LockService. Once the play service is ready, the activity registers
 * as player and screen-state listener and keeps the title, seek bar, cover and play icon in step
 * with playback. In low power mode the screen stays on, fades dim three seconds after brightening,
 * and a double tap brightens it again.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.player.MediaPlayerWrapper;
import com.free.music.lite.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerActivity;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockMainBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockViewPagerBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceListener;
import offline.music.free.music.downloader.iplay.songs.ui.locker.adapter.ViewListAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.locker.util.CameraLauncher;
import offline.music.free.music.downloader.iplay.songs.ui.locker.receiver.BatteryStatusObservable;
import offline.music.free.music.downloader.iplay.songs.ui.locker.receiver.TimeTickObservable;
import offline.music.free.music.downloader.iplay.songs.ui.locker.service.LockService;
import offline.music.free.music.downloader.iplay.songs.ui.locker.service.ScreenLockOnService;

public class LiteScreenLockActivity extends BasePlayerActivity<ScreenLockViewPagerBinding>
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        Observer, PlayServiceListener.PlayerListener, ScreenLockOnService.LockServiceListener, LockService.LockStateListener {
    /**
     * Static, so it is shared by all instances. launch sets it, onStart and onStop keep it in
     * step, and closeView2 clears it; launch reads it to avoid starting a second copy.
     */
    public static boolean isVisible;
    private final String tag = "LiteScreenLockActivity";
    private boolean unlocked = false;
    private boolean lowPowerMode;
    private LayoutInflater inflater;
    private ViewListAdapter pagerAdapter;
    /**
     * Set when the YouTube hand-off pauses playback, so that onActivityResult resumes it.
     */
    private boolean resumeAfterResult;
    private RequestOptions coverOptions;
    private Window window;
    /**
     * True from the moment restoreBrightness arms the dim timer until dimScreen runs. While it is
     * true, further restores are ignored.
     */
    private boolean dimScheduled = false;
    private Handler handler = new Handler();
    private ValueAnimator brightnessAnimator;
    private LockService lockService;
    private Music currentMusic;
    private long lastTouchTime;
    protected final int dragState = 1;
    /**
     * Posted with a three-second delay by restoreBrightness; onDestroy removes it so it cannot run
     * after the activity is gone.
     */
    private Runnable dimRunnable = new Runnable() {
        public void run() {
            dimScreen();
        }
    };
    protected int scrollState = 0;
    protected boolean isPageDragging;
    /**
     * The progress value last written to the current-time label. It throttles label updates in
     * onProgressChanged.
     */
    private int seekPosition;
    /**
     * True while the user drags the seek bar, so that onProgressUpdate does not move the thumb
     * under the finger.
     */
    private boolean userSeeking;
    protected ScreenLockMainBinding slideBinding;
    private boolean isRtl;

    public LiteScreenLockActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_lock_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initPager, which uses it to order the pages and choose the starting page.
        isRtl = !AppSignatureUtils.isLtrLayout();
        readLowPowerExtra();
        window = this.getWindow();

        // Lets the activity show on top of the keyguard and dismiss it when shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Only low power mode keeps the screen on; the dim and restore logic then controls how
        // bright the window looks.
        if (lowPowerMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The order matters: readLowPowerExtra must run before initPager and the window flags, and
        // setupObservers creates the inflater that initPager uses.
        hideSystemUi();
        setupObservers();
        initPager();
        refreshStatus();
    }
    private void readLowPowerExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            lowPowerMode = intent.getBooleanExtra("low_power_mode_key", false);
        }
    }
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(8);
        }

    }
    /**
     * Registers for time-tick and battery changes, which arrive in update. onDestroy unregisters
     * both.
     */
    private void setupObservers() {
        inflater = LayoutInflater.from(this);
        TimeTickObservable.getInstance(getApplicationContext()).addObserver(this);
        BatteryStatusObservable.getInstance(getApplicationContext())
                .addObserver(this);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Starts the first fade-in and arms the dim timer. In normal mode this does nothing.
        restoreBrightness();
        FloatWindowManager.getInstance().attachGroup(slideBinding.playView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }
    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }
    @Override
    protected void onDestroy() {
        // Undoes the registrations from setupObservers and onPlayerReady, so the singletons and
        // the play service hold no reference to this finished activity.
        super.onDestroy();
        TimeTickObservable.getInstance(getApplicationContext()).deleteObserver(this);
        BatteryStatusObservable.getInstance(getApplicationContext())
                .deleteObserver(this);
        if (lockService != null) {
            lockService.setListener(null);
            lockService = null;
        }

        if (playService != null) {
            playService.removePlayerListener((PlayServiceListener.PlayerListener) this);
            playService.setStateListener((ScreenLockOnService.LockServiceListener) null);
        }

        PreferenceStore.putBoolean("UNLOCK_FINISHED", true);
        // Stops a pending dim from running on a destroyed window.
        handler.removeCallbacks(dimRunnable);
        if (lowPowerMode) {
            sendBroadcast(new Intent("os.intent.action.LOW_POWER_CLOSED"));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1009, playback resumes only if the hand-off paused it and it is not
        // already playing. The flag is cleared either way.
        if (requestCode == 1009) {
            if (resumeAfterResult && playService != null && !playService.isPlaying()) {
                playService.play();
            }

            resumeAfterResult = false;
        }
    }

    /**
     * Does nothing if a lock screen is already visible. Otherwise it starts one through a
     * PendingIntent and falls back to startActivity if that intent was canceled.
     */
    public static void launch(Context context, boolean lowPowerMode) {
        if (!LiteScreenLockActivity.isVisible) {
            Activity activity = WindowUtils.getActivity(context);
            Intent intent;
            PendingIntent pendingIntent;
            // Without a context activity, the application's top activity is used. If there is
            // none, the intent needs NEW_TASK to start from a non-activity context, and CLEAR_TASK
            // so the lock screen starts in a fresh task.
            if (activity == null) {
                activity = LiteMusicApplication.getInstance().getTopActivity();
            }
            if (activity == null) {
                intent = new Intent(context, LiteScreenLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("low_power_mode_key", lowPowerMode);
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                intent = new Intent(activity, LiteScreenLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("low_power_mode_key", lowPowerMode);
                pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }
            // Set at once rather than waiting for onStart, so a second call that arrives before
            // the activity starts does not launch it again.
            isVisible = true;
        }
    }

    /**
     * Detects a double tap on the pager to brighten the screen. Example: taps at 1000 ms and 1200
     * ms differ by 200 ms, which is under 300, so brightness is restored. Returning false lets the
     * pager still receive the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long lastTime = lastTouchTime;
            lastTouchTime = System.currentTimeMillis();
            if (lastTouchTime - lastTime < 300) {
                // Resetting to 0 means a third quick tap counts as the start of a new pair, not as
                // a second double tap.
                lastTouchTime = 0;
                restoreBrightness();
            }
        }
        return false;
    }

    private void bindSlideListeners(ScreenLockMainBinding view) {
        if (view == null) {
            return;
        }

        view.lockerPageController.playButton.setOnClickListener(this);
        view.lockerPageController.prevIcon.setOnClickListener(this);
        view.lockerPageController.nextIcon.setOnClickListener(this);
        view.lockerPageController.seekBar.setOnSeekBarChangeListener(this);
        // The play button starts activated; other code may change this state later.
        view.lockerPageController.playButton.setActivated(true);

        // Returns false, so touches on the slide page go on to the normal handling.
        slideBinding.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Despite its name, this only asks LockService to refresh the date. It is called at startup
     * and on each time tick, and does nothing once lockService has been cleared.
     */
    public void startLockService() {
        if (lockService != null) {
            lockService.updateDate();
        }
    }
    /**
     * Despite its name, this only asks LockService to refresh the battery view. It is called at
     * startup and on each battery change.
     */
    public void stopLockService() {
        if (lockService != null) {
            lockService.updateBattery();
        }
    }
    public void onMaskTapped() {
        hideKeyboard();
    }
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    /**
     * Runs from dimRunnable. It acts only in low power mode and only when restoreBrightness armed
     * it, then fades from 0.9 to 0.1 over 500 ms. Clearing dimScheduled lets the next double tap
     * brighten the screen again.
     */
    private void dimScreen() {
        if (!lowPowerMode) {
            return;
        }
        if (!dimScheduled) {
            return;
        }
        dimScheduled = false;
        brightnessAnimator = ValueAnimator.ofFloat(0.9f, 0.1f);
        brightnessAnimator.setDuration(500);
        brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float brightness = (Float) animation.getAnimatedValue();
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                // From Android N onward the window's alpha is faded over a light dim; on older
                // versions the window's screenBrightness is animated instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    windowLayoutParams.alpha = brightness;
                    windowLayoutParams.dimAmount = 0.10f;
                    window.setAttributes(windowLayoutParams);
                } else {
                    windowLayoutParams.screenBrightness = brightness;
                    window.setAttributes(windowLayoutParams);
                }
            }
        });
        brightnessAnimator.start();
    }
    /**
     * Fades from 0.1 up to 0.9 over 500 ms and schedules dimScreen three seconds later. If a dim
     * is already pending it returns at once, so taps during the bright period neither restart the
     * fade nor push back the timer.
     */
    private void restoreBrightness() {
        if (!lowPowerMode) {
            return;
        }
        if (dimScheduled) {
            return;
        }

        // Removing first keeps only one dim callback pending at any time.
        handler.removeCallbacks(dimRunnable);
        handler.postDelayed(dimRunnable, 3000);

        dimScheduled = true;
        brightnessAnimator = ValueAnimator.ofFloat(0.1f, 0.9f);
        brightnessAnimator.setDuration(500);
        brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float brightness = (Float) animation.getAnimatedValue();
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    windowLayoutParams.alpha = brightness;
                    windowLayoutParams.dimAmount = 1;
                    window.setAttributes(windowLayoutParams);
                } else {
                    windowLayoutParams.screenBrightness = brightness;
                    window.setAttributes(windowLayoutParams);
                }
            }
        });
        brightnessAnimator.start();
    }


    /**
     * Builds the two pages and wires the pager. It must run after setupObservers, because it uses
     * the inflater created there.
     */
    private void initPager() {
        lockService = LockService.create(getApplicationContext());
        lockService.setListener(this);
        // This inflated view becomes the plain content page; dragging onto it closes the lock
        // screen.
        View contentView = inflater.inflate(R.layout.screenlock_slide_item, null);
        slideBinding = ScreenLockMainBinding.inflate(inflater, null);

        if (lowPowerMode) {
            slideBinding.appNameText.setVisibility(View.GONE);
            slideBinding.backgroundText.setVisibility(View.VISIBLE);
        } else {
            slideBinding.appNameText.setVisibility(View.VISIBLE);
            slideBinding.backgroundText.setVisibility(View.GONE);
        }


        slideBinding.openYoutubeLayout.setOnClickListener(this);
        bindSlideListeners(slideBinding);

        PackageManager packageManager = getPackageManager();
        CharSequence appName = getApplicationInfo().loadLabel(packageManager);
        if (appName != null) {
            slideBinding.appNameText.setText(appName.toString());
        }
        // Any exception from reading the wallpaper is printed, and the root keeps its existing
        // background.
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            binding.getRoot().setBackground(wallpaperManager.getDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<View> views = new ArrayList<>();
        views.add(contentView);
        views.add(slideBinding.getRoot());
        // In LTR layouts the list is reversed, so the player page is index 0 and the content page
        // index 1. In RTL layouts the order is kept and the pager starts at index 1. Either way
        // the player page shows first.
        if (!isRtl) {
            Collections.reverse(views);
        }
        pagerAdapter = new ViewListAdapter();
        pagerAdapter.setViews(views);
        binding.viewPager.setAdapter(pagerAdapter);
        if (isRtl) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The ternary binds more loosely than &&, so this reads (position == 0 && isRtl) ?
                // offset < 0.3 : offset > 0.7. In LTR, dragging from page 0 past 70% toward page 1
                // closes the screen. In RTL, position 0 with an offset below 0.3 means the content
                // page is over 70% in view.
                if (position == 0 && isRtl ? positionOffset < 0.3 : positionOffset > 0.7) {
                    closeView2();
                }


            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging and settling both count as scrolling; only the idle state clears the
                // flags.
                if (state == ViewPager.SCROLL_STATE_DRAGGING ||
                        state == ViewPager.SCROLL_STATE_SETTLING) {
                    scrollState = dragState;
                    isPageDragging = true;
                } else {
                    scrollState = 0;
                    isPageDragging = false;
                }
            }
        });

        // Binds LockService to the slide page's root so it can drive the clock and battery views
        // there.
        lockService.bind(slideBinding.rootLayout);

        binding.viewPager.setOnTouchListener(this);
    }

    /**
     * Fills in the date and battery once at startup, before the first tick or battery event
     * arrives.
     */
    public void refreshStatus() {
        startLockService();
        stopLockService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                togglePlayback();
                break;

            case R.id.iv_prev:
                playPrevious();
                break;

            case R.id.iv_next:
                playNext();
                break;

            case R.id.open_youtube:
                // Skips the dialog when the activity is no longer alive, because showing a dialog
                // then would fail.
                if (!DialogHelper.isActivityAlive(this)) {
                    return;
                }
                new AlertDialog.Builder(LiteScreenLockActivity.this)
                        .setTitle(R.string.play_goto_youtube_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (playService != null) {
                            Music music = playService.getCurrentMusic();
                            // A missing current track is skipped. Only videos of the YOUTUBE
                            // type are handed off, and playback is paused first so that
                            // onActivityResult can resume it.
                            if (music != null && music.getMusicType() == Music.MusicType.YOUTUBE) {
                                if (playService.isPlaying() || playService.isPreparing()) {
                                    playService.play();

                                    resumeAfterResult = true;
                                }

                                PlayListNavigator.openYoutubeVideo(LiteScreenLockActivity.this, music.getPath());
                            }
                        }
                    }
                }).show();
                break;

            case R.id.rl_mask:
                onMaskTapped();
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        Logger.logDebug("mUnlockInnerAds", "onBackPressed()");
    }

    /**
     * Detaches LockService, clears the visibility flag, tells the play service the lock screen is
     * gone, and finishes. During one swipe, onPageScrolled can call this on several frames; after
     * the first call, the lockService branch is skipped because the field is already null.
     */
    public void closeView2() {
        if (lockService != null) {
            lockService.setListener(null);
            lockService = null;
        }
        isVisible = false;

        if (playService != null) {
            playService.setLockActivityShown(false);
        }

        finish();
        Logger.logDebug("mUnlockInnerAds", "closeView()");
    }

    @Override
    public void onScreenOn() {
        // When the screen turns on and nothing is playing or preparing, the lock screen closes
        // instead of showing idle controls.
        if (playService != null && (playService.isPaused() || playService.isIdle())) {
            finish();
        }
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onViewBinding() {
    }

    @Override
    public void onAdRemoved(boolean enable) {
        // Turns swiping between the two pages on or off.
        binding.viewPager.setPagingEnabled(enable);
    }

    @Override
    public void onCameraClicked() {
        // The camera is started first, then the lock screen closes so it does not cover the
        // camera.
        CameraLauncher.startCamera(getApplicationContext(), false);
        closeView2();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Time ticks refresh the date and battery events refresh the battery view; other
        // observables are ignored.
        if (o instanceof TimeTickObservable) {
            startLockService();
        } else if (o instanceof BatteryStatusObservable) {
            stopLockService();
        }
    }

    /**
     * Called once the play service is bound. It registers the listeners that onDestroy removes,
     * then fills the controls with the current track.
     */
    @Override
    protected void onPlayerReady() {
        playService.addPlayerListener((PlayServiceListener.PlayerListener) this);
        playService.setStateListener((ScreenLockOnService.LockServiceListener) this);
        updateMusicInfo(playService.getCurrentMusic());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == slideBinding.lockerPageController.seekBar) {
            // Updates the time label only when progress has moved at least 1000 since the last
            // update. Example: from 5000, a progress of 5600 is skipped and 6100 updates the label
            // and the stored value. This applies to user drags and player updates alike.
            if ((Math.abs(progress - seekPosition) < 1000L)) {
                return;
            }
            slideBinding.lockerPageController.currentTimeText.setText(TimeUtils.formatDuration("mm:ss", progress));

            seekPosition = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == slideBinding.lockerPageController.seekBar) {
            userSeeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Returns before userSeeking is cleared when no play service is bound.
        if (playService == null) {
            return;
        }
        if (seekBar == slideBinding.lockerPageController.seekBar) {
            userSeeking = false;
            // Seeks only when a track is playing or paused; in any other state the bar snaps back
            // to 0.
            if (playService.isPlaying() || playService.isPaused()) {
                int position = seekBar.getProgress();
                playService.seekTo(position);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    private void togglePlayback() {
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
     * Loads the cover first, even without a play service, then fills title, times, seek bar and
     * play icon from the service. The play icon's image level is the ordinal of the player state.
     */
    private void updateMusicInfo(Music song) {
        loadCover(song);

        if (playService == null || song == null) {
            return;
        }

        slideBinding.lockerPageController.titleText.setText(song.getShowTitle());

        // A reset to 0 makes the next progress change of at least 1000 update the label.
        seekPosition = 0;
        slideBinding.lockerPageController.currentTimeText.setText(R.string.play_default_time_text);
        slideBinding.lockerPageController.seekBar.setMax(playService.getDuration());
        slideBinding.lockerPageController.seekBar.setProgress(playService.getPlayPosition());
        slideBinding.lockerPageController.seekBar.setSecondaryProgress(0);
        slideBinding.lockerPageController.totalTimeText
                .setText(TimeUtils.formatDuration("mm:ss", playService.getDuration()));
        // Shows the spinner while preparing; onPlayStarted and buffering-end hide it again.
        if (playService.isPreparing()) {
            slideBinding.lockerPageController.progressBar.setVisibility(View.VISIBLE);
        }
        slideBinding.lockerPageController.playIcon.setImageLevel(playService.getPlayerState().ordinal());

        // For video tracks the cover shows only while playback is stopped, and the YouTube button
        // appears only for the YOUTUBE type. Audio always shows the cover and never the button.
        if (song.getMusicType() == Music.MusicType.YOUTUBE
                || (song.getMusicType() == Music.MusicType.LOCAL_MP4)) {
            slideBinding.coverImage.setVisibility(!playService.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            slideBinding.openYoutubeLayout.setVisibility(song.getMusicType() != Music.MusicType.LOCAL_MP4 ? View.VISIBLE : View.INVISIBLE);
        } else {
            slideBinding.coverImage.setVisibility(View.VISIBLE);
            slideBinding.openYoutubeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reloads only when the track differs by equals from the last one loaded, so repeated updates
     * for the same song keep the image.
     */
    private void loadCover(Music song) {
        if (song == null) {
            return;
        }

        if (currentMusic == null || !currentMusic.equals(song)) {
            currentMusic = song;

            RequestOptions options;
            boolean isVideo = (song.getMusicType() == Music.MusicType.YOUTUBE) || (song.getMusicType() == Music.MusicType.LOCAL_MP4);
            slideBinding.playView.setVisibility(View.VISIBLE);
            if (isVideo) {
                // Video covers use 80% of the screen width at a 16:9 ratio. Example: a width of
                // 1080 gives 864 by 864 * 9 / 16 = 486.
                final int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                options = buildCoverOptions(true, width, width * 9 / 16);
                slideBinding.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                int size = (int) getResources().getDimension(R.dimen.play_cover_size);
                options = buildCoverOptions(false, size, size);
                slideBinding.coverImage.setScaleType(ImageView.ScaleType.CENTER);
            }

            // Clearing first cancels any earlier request, so a slow load for a previous track
            // cannot land in the view later.
            GlideProvider.with(this).clear(slideBinding.coverImage);

            GlideProvider.with(this)
                    .load(CoverUrlHelper.getCoverImage(song)).apply(options).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(slideBinding.coverImage);
        }
    }

    /**
     * The options are built once. The placeholder and error images are therefore fixed by the
     * isVideo value of the first call; later calls reuse the same options and only apply the new
     * override size.
     */
    private RequestOptions buildCoverOptions(boolean isVideo, int width, int height) {
        if (coverOptions == null) {
            coverOptions = new RequestOptions()
                    .centerCrop().format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .placeholder(isVideo ? R.mipmap.img_video_place_holder_lite :
                            R.mipmap.img_play_page_default_cover_lite)
                    .error(isVideo ? R.color.background_color : R.mipmap.img_play_page_default_cover_lite);
        }

        return coverOptions.override(width, height);
    }

    /**
     * Resets the bar to the service's duration and position, shows the playing icon, hides the
     * spinner, and hides the cover for video tracks. It relies on getCurrentMusic returning a
     * track here.
     */
    @Override
    public void onPlayStarted() {
        slideBinding.lockerPageController.seekBar.setMax(playService.getDuration());
        slideBinding.lockerPageController.seekBar.setProgress(playService.getPlayPosition());
        slideBinding.lockerPageController.currentTimeText.setText(R.string.play_default_time_text);
        slideBinding.lockerPageController.totalTimeText.setText(TimeUtils.formatDuration("mm:ss", playService.getDuration()));
        slideBinding.lockerPageController.playIcon.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        slideBinding.lockerPageController.progressBar.setVisibility(View.INVISIBLE);

        Music music = playService.getCurrentMusic();
        boolean isVideo = ((music.getMusicType() == Music.MusicType.YOUTUBE) || (music.getMusicType() == Music.MusicType.LOCAL_MP4));
        slideBinding.coverImage.setVisibility(isVideo ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayPaused() {
        slideBinding.lockerPageController.playIcon.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        slideBinding.lockerPageController.progressBar.setVisibility(View.GONE);
        slideBinding.lockerPageController.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMusicChanged(Music music) {
        updateMusicInfo(music);
    }

    /**
     * Ignored while the user drags the bar. If the maximum is still 0 or less because the duration
     * was unknown when the track info was set, the duration is read again here.
     */
    @Override
    public void onProgressUpdate(int position) {
        if (!userSeeking) {
            if (slideBinding.lockerPageController.seekBar.getMax() <= 0) {
                slideBinding.lockerPageController.seekBar.setMax(playService.getDuration());
                slideBinding.lockerPageController.totalTimeText.setText(TimeUtils.formatDuration("mm:ss", playService.getDuration()));
            }
            slideBinding.lockerPageController.seekBar.setProgress(position);
        }
    }

    /**
     * Converts a buffered percentage into secondary progress. Example: a maximum of 200000 and 25%
     * give 50000. Values of 0 or below leave it unchanged.
     */
    @Override
    public void onPlayStateChanged(int percent) {
        if (percent > 0) {
            slideBinding.lockerPageController.seekBar.setSecondaryProgress(slideBinding.lockerPageController.seekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onServiceStopped() {
        // Clears the title and both progress values; the cover and time labels keep their last
        // values.
        slideBinding.lockerPageController.titleText.setText("");
        slideBinding.lockerPageController.seekBar.setProgress(0);
        slideBinding.lockerPageController.seekBar.setSecondaryProgress(0);
    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayerEvent(MediaPlayerWrapper mediaPlayer, int what, int extra) {
        switch (what) {
            // Buffering start shows the spinner and the preparing icon. Buffering end hides the
            // spinner and restores the icon for the current player state.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                slideBinding.lockerPageController.progressBar.setVisibility(View.VISIBLE);
                slideBinding.lockerPageController.playIcon.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                slideBinding.lockerPageController.progressBar.setVisibility(View.INVISIBLE);
                slideBinding.lockerPageController.playIcon.setImageLevel(playService.getPlayerState().ordinal());
                break;
        }
    }

    public void bindPlayService() {
        // Do nothing.
    }
}
