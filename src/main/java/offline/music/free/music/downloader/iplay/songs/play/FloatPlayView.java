/*
 * Floating mini-player drawn in an overlay window. It listens to PlayService callbacks to keep the
 * play button level, loading spinner and cover thumbnail in step with playback, and it sends taps
 * to play, next, stop or the lock screen. Dragging moves the window within the screen bounds
 * through WindowManager.updateViewLayout. A fast enough drag adds two more overlay icons, one at
 * the top and one at the bottom, and releasing over one of them opens the lock screen or stops
 * playback. attachWindow must run before the first touch, because touch handling and the overlap
 * checks read the stored window params.
 */
package offline.music.free.music.downloader.iplay.songs.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.player.MediaPlayerWrapper;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.BuildHelper;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;
import offline.music.free.music.downloader.iplay.songs.quit.QuitRecommendDialog;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceListener;
import offline.music.free.music.downloader.iplay.songs.ui.locker.LiteScreenLockActivity;

@SuppressLint("ViewConstructor")
public class FloatPlayView extends FrameLayout implements View.OnClickListener, PlayServiceListener {

    private ViewGroup playView;
    private ImageView playButton;
    private ImageView thumb;
    private ProgressBar progressBar;
    private ImageView lowPowerAction;
    private ImageView closeAction;
    private View lowPowerView;
    private View controlContainer;
    /**
     * Guards showControls against running twice. It is cleared only when a hide finishes, so a
     * touch during the slide-out does not restart the animation.
     */
    private boolean controlsShown;

    /**
     * The finger's raw screen position and the window's position at ACTION_DOWN form the anchor
     * that each ACTION_MOVE offsets from.
     */
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;
    /**
     * Screen size is read once at construction and is used to clamp the window inside the screen
     * while dragging.
     */
    private int screenWidth;
    private int screenHeight;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * One params object is shared by both action icons. Gravity and animation are rewritten before
     * each addView.
     */
    private WindowManager.LayoutParams actionParams;

    /**
     * Time of the previous ACTION_DOWN, used to detect a double tap. It starts at 0, so the first
     * tap can never count as a double tap.
     */
    private long lastClickTime;
    private Music currentMusic;
    private DisplayMode playMode;
    /**
     * Both values are -1 until a drag ends without dropping on an action icon. After that they
     * hold the window position where the drag ended.
     */
    private float floatX;
    private float floatY;
    private PlayService playService;
    /**
     * Tracks whether this view is in a window, so updateViewLayout is called only while it is
     * attached.
     */
    private boolean attached;
    private boolean actionsAdded;
    /**
     * Scratch buffer reused by isOverlapping for getLocationOnScreen, which avoids allocating on
     * every move event.
     */
    private int[] location;
    private VelocityTracker velocityTracker;
    /**
     * Set once the drop-zone vibration has fired, so a single approach to an icon buzzes only
     * once.
     */
    private boolean vibrated;
    private Vibrator vibrator;

    public FloatPlayView(Context context, PlayService playService) {
        super(context);
        this.location = new int[2];
        this.velocityTracker = VelocityTracker.obtain();
        this.lastClickTime = 0;
        this.playMode = DisplayMode.NONE;
        this.floatX = -1;
        this.floatY = -1;
        this.attached = false;
        this.actionsAdded = false;
        this.playService = playService;
        // The view registers as a listener before initViews, and initViews then pulls the current
        // track directly, so no state is missed between the two steps.
        this.playService.addListener(this);
        // The layout is inflated without attaching, so initViews can find its children first and
        // then add it at index 0 filling this frame.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_player_layout, this, false);
        this.initViews();
        this.initScreenSize();
    }

    private void initViews() {
        playView = contentView.findViewById(R.id.play_view);
        playButton = contentView.findViewById(R.id.play_button);
        thumb = contentView.findViewById(R.id.thumb);
        playButton.setOnClickListener(this);
        contentView.findViewById(R.id.next_button).setOnClickListener(this);
        contentView.findViewById(R.id.close_button).setOnClickListener(this);
        lowPowerView = contentView.findViewById(R.id.iv_low_power);
        lowPowerView.setOnClickListener(this);
        controlContainer = contentView.findViewById(R.id.control_container);
        progressBar = contentView.findViewById(R.id.progress);
        // Syncs the button, spinner and cover with whatever the service is already playing,
        // because no onMusicChanged callback may arrive for the current track.
        onMusicChanged(this.playService.getCurrentMusic());
        setPlayMode(FloatWindowManager.getInstance().getDisplayMode());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(contentView, 0, params);
    }

    /**
     * FLOAT mode slides the controls in. Any other mode hides them at once and removes the drag
     * icons; if those icons are showing, removing them runs the same drop check as releasing a
     * finger.
     */
    public void setPlayMode(DisplayMode mode) {
        this.playMode = mode;
        if (mode == DisplayMode.FLOAT) {
            showControls();
        } else {
            hideControls(false);
            removeActionViews();
        }
        if (playService != null && playService.isPreparing()) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(INVISIBLE);
        }
        // The low-power button appears only when AppConfig enables downloads.
        if (AppConfig.isDownloadEnabled()) {
            lowPowerView.setVisibility(VISIBLE);
        } else {
            lowPowerView.setVisibility(GONE);
        }
    }

    /**
     * Only stores the manager and params for later use. The caller is expected to add the view,
     * and onTouchEvent mutates these same params when moving the window.
     */
    public void attachWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.windowParams = layoutParams;
    }

    public void showThumb() {
        if (playService != null && !playService.isPlaying()) {
            thumb.setVisibility(VISIBLE);
        }
    }

    private final String TAG = "FloatView";
    private final View contentView;

    private void initScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // removeActionViews returns true when no drop action fired, and only then is the final
            // window position saved as floatX/floatY.
            case MotionEvent.ACTION_UP:
                vibrated = false;
                if (removeActionViews()) {
                    floatX = windowParams.x;
                    floatY = windowParams.y;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                velocityTracker.addMovement(event);
                vibrated = false;
                startX = windowParams.x;
                startY = windowParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // A second tap within 300 ms counts as a double tap
                long temp = lastClickTime;
                lastClickTime = System.currentTimeMillis();
                // Example: taps at t=1000 and t=1250 differ by 250, which is under 300, so the
                // main page opens. lastClickTime is reset to 0 so that a third tap at t=1400
                // starts a fresh pair instead of chaining.
                if (lastClickTime - temp < 300) {
                    lastClickTime = 0;
                    openMainPage();
                } else {
                    showControls();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's travel. Example: startX
                // 100, down rawX 500 and current rawX 560 give x=160.
                int x = (int) (startX + event.getRawX() - downRawX);
                int y = (int) (startY + event.getRawY() - downRawY);

                // Velocity is sampled only until the icons appear. computeCurrentVelocity(100)
                // gives pixels per 100 ms, so the threshold of 10 means roughly 100 px per second
                // on either axis.
                if (!actionsAdded) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(100);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    if (Math.abs(vX) > 10 || Math.abs(vY) > 10) {
                        addActionViews();
                    }
                }

                if (x < 0) {
                    x = 0;
                }
                // Example: screenWidth 1080 and a view width of 200 cap x at 880, which keeps the
                // whole view on screen.
                if (x > screenWidth - getWidth()) {
                    x = screenWidth - getWidth();
                }

                if (y < 0) {
                    y = 0;
                }
                if (y > screenHeight - getHeight()) {
                    y = screenHeight - getHeight();
                }

                // The window is updated and checked for overlap only when the clamped position
                // actually changed, which avoids redundant layout calls at the edges.
                if (windowParams.x != x || windowParams.y != y) {
                    windowParams.x = x;
                    windowParams.y = y;
                    if (attached) {
                        windowManager.updateViewLayout(this, windowParams);
                    }

                    // The zones act as hysteresis. The vibration fires on entering the 0.5 zone,
                    // and the flag resets only after leaving the wider 1.0 zone, so jitter at the
                    // edge does not buzz again. The pattern waits 100 ms, buzzes 100 ms, waits 100
                    // ms, buzzes 100 ms, and -1 means it does not repeat.
                    if (isOverlapping(lowPowerAction, 0.5f) || isOverlapping(closeAction, 0.5f)) {
                        if (!vibrated) {
                            if (vibrator == null) {
                                vibrator = ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE));
                            }
                            if (vibrator != null) {
                                vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                            }
                            vibrated = true;
                        }
                    } else if (!isOverlapping(lowPowerAction, 1.0f) && !isOverlapping(closeAction, 1.0f)) {
                        vibrated = false;
                    }
                }
                break;

            default:
                return super.onTouchEvent(event);
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.play_button:
                if (playService != null) {
                    playService.play();
                }
                break;
            case R.id.next_button:
                if (playService != null) {
                    playService.playNext();
                }
                break;
            // Stops playback. The hint toast shows on the first two closes only, because the
            // stored count goes 0 to 1 to 2 and then the check fails.
            case R.id.close_button:

                stopPlayService();
                int closeCount = PreferenceStore.getInt("CLICK_CLOSE_FLOAT_COUNT", 0);
                if (closeCount < 2) {
                    PreferenceStore.putInt("CLICK_CLOSE_FLOAT_COUNT", ++closeCount);
                    Toast.makeText(getContext(), R.string.float_close_float_window_tips_lite, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_low_power:
                openLockScreen();
                break;
            default:
                break;
        }
    }

    private void stopPlayService() {
        if (playService != null) {
            playService.stop();
        }
    }

    private void openLockScreen() {
        LiteScreenLockActivity.launch(getContext(), true);
    }

    private void openMainPage() {
        // Skips opening the main page while the quit dialog is showing.
        if (QuitRecommendDialog.isShowing) {
            return;
        }
        PlayListNavigator.openMainActivity(AppContext.getAppContext());
    }

    /**
     * A smooth hide slides the controls up 30dp over 300 ms. Both paths end with the controls
     * invisible, the translation reset to 0 and the flag cleared, so the next showControls starts
     * from a known state.
     */
    private void hideControls(boolean smooth) {
        if (controlContainer != null) {
            if (smooth) {
                controlContainer.animate().translationY(-WindowUtils.dpToPx(playService, 30.0f)).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlContainer.setVisibility(INVISIBLE);
                        controlContainer.setTranslationY(0);
                        controlsShown = false;
                    }
                }).start();
            } else {
                controlContainer.setVisibility(INVISIBLE);
                controlContainer.setTranslationY(0);
                controlsShown = false;
            }
        }
    }

    /**
     * Starts 30dp above its resting place and slides down over 300 ms. Three seconds after it
     * lands, a smooth hide is posted, so the controls auto-dismiss without any further touches.
     */
    private void showControls() {
        if (controlsShown) {
            return;
        }
        controlsShown = true;
        controlContainer.setTranslationY(-WindowUtils.dpToPx(playService, 30.0f));
        controlContainer.setVisibility(VISIBLE);
        controlContainer.animate().translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FloatPlayView.this.hideControls(true);
                    }
                }, 3000);
            }
        }).start();
    }

    @Override
    public void onPlayStarted() {
        playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        progressBar.setVisibility(INVISIBLE);
        Music music = this.playService.getCurrentMusic();
        // visible is 1 for YOUTUBE and LOCAL_MP4, which hides the thumb while they play. Other
        // music types keep the cover showing.
        int visible = (music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4) ? 1 : 0;
        thumb.setVisibility(visible == 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPlayPaused() {
        playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Progress, play mode and state-percentage callbacks are ignored. This view reacts only to
     * start, pause, track change and buffering events.
     */
    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {

    }

    @Override
    public void onPlayStateChanged(int percente) {

    }

    @Override
    public void onMusicChanged(Music music) {
        if (music == null) {
            return;
        }
        // The button's image level is the ordinal of the player state, so the drawable's levels
        // must follow PlayerState's enum order.
        playButton.setImageLevel(playService.getPlayerState().ordinal());

        // The spinner is only shown here, never hidden. onPlayStarted, onPlayPaused and the
        // buffering-end event are what hide it.
        if (playService.isPreparing()) {
            progressBar.setVisibility(VISIBLE);
        }
        updateCover(music);

        // Same thumb rule as onPlayStarted: the cover is hidden for these two types only while
        // they are playing.
        if (music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            boolean visible = playService.isPlaying();
            thumb.setVisibility(visible ? INVISIBLE : VISIBLE);
        } else {
            thumb.setVisibility(VISIBLE);
        }
    }

    private void updateCover(Music music) {
        // Skips reloading when the track equals the one already shown. Otherwise the pending load
        // is cleared before the new one starts, so a slow earlier image cannot land on top of the
        // new one.
        if (currentMusic != null && currentMusic.equals(music)) {
        } else {
            currentMusic = music;
            GlideProvider.with(this).clear(thumb);
            // Shows the default cover while loading and plain black if the image fails to load.
            GlideProvider.with(this).load(CoverUrlHelper.getCoverImage(music)).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.img_play_page_default_cover_lite).error(android.R.color.black)).into(thumb);

        }
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onPlayerEvent(MediaPlayerWrapper player, int what, int extra) {
        // 701 / 702: buffering started / ended
        switch (what) {
            case 701:
                progressBar.setVisibility(VISIBLE);
                // During buffering the cover is shown and then hidden again when buffering ends,
                // whatever the music type.
                thumb.setVisibility(VISIBLE);
                break;
            case 702:
                progressBar.setVisibility(INVISIBLE);
                thumb.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns -1 until a drag has ended normally.
     */
    public float getFloatX() {
        return floatX;
    }

    public float getFloatY() {
        return floatY;
    }

    public ViewGroup getPlayView() {
        return playView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /**
     * The params and both icons are built lazily once and reused on later drags. The same params
     * object is added twice, with the low-power icon at the top centre and the close icon at the
     * bottom centre.
     */
    private void addActionViews() {
        if (actionsAdded) {
            return;
        }
        if (actionParams == null) {
            actionParams = new WindowManager.LayoutParams();
            actionParams.type = BuildHelper.getSdkBasedVersion();
            actionParams.format = 1;
            actionParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            actionParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            actionParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (lowPowerAction == null) {
            lowPowerAction = new ImageView(getContext());
            lowPowerAction.setImageResource(R.mipmap.ic_float_action_low_power_lite);
        }
        if (closeAction == null) {
            closeAction = new ImageView(getContext());
            closeAction.setImageResource(R.mipmap.ic_float_action_close_lite);
        }
        actionParams.windowAnimations = R.style.FloatEnterTop;
        actionParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        windowManager.addView(lowPowerAction, actionParams);

        actionParams.windowAnimations = R.style.FloatEnterBottom;
        actionParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowManager.addView(closeAction, actionParams);
        actionsAdded = true;
    }

    /**
     * Returns false when the release landed on an icon and its action ran, and true otherwise,
     * including when no icons were showing. The low-power icon is checked first, so it wins if the
     * window overlaps both.
     */
    private boolean removeActionViews() {
        if (actionsAdded) {
            windowManager.removeView(lowPowerAction);
            windowManager.removeView(closeAction);
            actionsAdded = false;
            if (isOverlapping(lowPowerAction, 0.5f)) {
                openLockScreen();
                return false;
            } else if (isOverlapping(closeAction, 0.5f)) {
                stopPlayService();
                return false;
            }
        }
        return true;
    }

    /**
     * Compares centres using a square box. radius is the icon's shorter side, and both axis
     * distances must be under radius times overlap. Example: a 120x100 icon gives radius 100, so
     * with 0.5 the centres must be within 50 px on each axis, and with 1.0 within 100 px.
     */
    private boolean isOverlapping(View view, float overlap) {
        if (view == null) {
            return false;
        }
        view.getLocationOnScreen(location);
        // A zero on either screen coordinate is treated as "not placed", so the check reports no
        // overlap.
        if (location[0] == 0 || location[1] == 0) {
            return false;
        }

        int x = windowParams.x + getWidth() / 2;
        int y = windowParams.y + getHeight() / 2;

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        int viewX = location[0] + viewWidth / 2;
        int viewY = location[1] + viewHeight / 2;
        int radius = Math.min(viewWidth, viewHeight);

        return (Math.abs(y - viewY) < radius * overlap) && (Math.abs(x - viewX) < radius * overlap);
    }

    @Override
    public void onPlayerPrepared() {

    }

    @Override
    public void onServiceStopped() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayCompleted() {

    }
}
