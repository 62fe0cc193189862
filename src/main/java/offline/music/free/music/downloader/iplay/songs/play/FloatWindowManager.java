/*
 * Owns the floating player window that a PlayService shows over other apps, plus a one-off tip
 * window. setService must run first, since it stores the service and builds the float view;
 * methods that use the service return early while it is null. setDisplayMode and updateVisibility
 * use the music type, the app config and the overlay permission to decide between placing the
 * window (restorePosition, applyLayout) and removing it (hideFloat). FlagHolder events announce
 * each attachment change.
 */
package offline.music.free.music.downloader.iplay.songs.play;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;

import offline.music.free.music.downloader.iplay.songs.base.notification.NotificationHelper;
import offline.music.free.music.downloader.iplay.songs.base.notification.NotificationHelperFactory;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.SizeF;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.event.FlagHolder;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.BuildHelper;
import offline.music.free.music.downloader.iplay.songs.helper.FloatWindowPermission;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.notification.NoisyNotification;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.widget.FloatTipView;

public class FloatWindowManager {

    private WindowManager windowManager;
    private FloatPlayView floatView;

    private WindowManager.LayoutParams layoutParams;

    private FloatTipView tipView;

    /**
     * Starts as FLOAT. Because setDisplayMode acts only on a change, passing FLOAT first does
     * nothing.
     */
    private DisplayMode displayMode = DisplayMode.FLOAT;

    private static FloatWindowManager instance;

    private PlayService service;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call rebuilds the float view and the window parameters for the given service.
     */
    public void setService(PlayService service) {
        this.service = service;
        initFloatView();
    }

    public void setDisplayMode(DisplayMode mode) {
        if (mode == null) return;
        // Ignored before setService and when the mode is unchanged. NONE removes the window; any
        // other mode re-runs the show/hide checks.
        if (service != null && this.displayMode != mode) {
            this.displayMode = mode;
            if (displayMode == DisplayMode.NONE) {
                hideFloat();
            } else {
                updateVisibility();
            }
            // Only playback that is active or preparing gets its view refreshed for the new mode.
            if (service.isPlaying() || service.isPreparing()) {
                service.refreshPlayView();
            }
        }
    }

    private void restorePosition() {
        if (service == null) return;
        // Builds the view lazily if it has not been created yet.
        if (floatView == null) {
            initFloatView();
        }
        if (displayMode == DisplayMode.FLOAT) {
            SizeF sizeF = ScreenUtils.getFloatSize();
            float mWidth = sizeF.width;
            float mHeight = sizeF.height;
            float floatX = floatView.getFloatX();
            float floatY = floatView.getFloatY();

            // -1 means no saved position yet: place at the right edge
            floatX = floatX == -1 ? ScreenUtils.getScreenWidth() - mWidth : floatX;
            // With no saved position, a 1080-pixel-wide screen and a 300×200 float give x = 780
            // and y = 100.
            floatY = floatY == -1 ? mHeight / 2F : floatY;
            applyLayout(floatView, floatX, floatY, mWidth, mHeight);
        }
    }

    private void initFloatView() {
        windowManager = WindowUtils.getWindowManager(service);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = BuildHelper.getSdkBasedVersion();

        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE lets key input keep going to the window underneath. KEEP_SCREEN_ON keeps
        // the display on while the float is attached.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // START|TOP gravity makes x and y offsets from the top-left corner, which is what
        // restorePosition supplies.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        floatView = new FloatPlayView(service, service);
        floatView.attachWindow(windowManager, layoutParams);
        attachGroup(floatView.getPlayView());
    }


    /**
     * Writes the size and position into the shared layoutParams, then either updates the attached
     * window or adds it. In FLOAT mode an attached view is first removed, so it is re-added with
     * the float animation. Re-adding also reposts FlagHolder(true) and rebinds the video
     * container.
     */
    private void applyLayout(View view, float x, float y, float width, float height) {
        if (floatView == null) return;
        layoutParams.width = (int) (width);
        layoutParams.height = (int) (height);

        layoutParams.x = (int) (x);
        layoutParams.y = (int) (y);
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        if (displayMode == DisplayMode.FLOAT) {
            layoutParams.windowAnimations = R.style.FloatWindowAnim;
            if (isFloatAttached()) {
                windowManager.removeView(floatView);
            }
        } else {
            layoutParams.windowAnimations = 0;
        }
        if (isFloatAttached()) {
            windowManager.updateViewLayout(floatView, layoutParams);
        } else {
            windowManager.addView(floatView, layoutParams);
            floatView.showThumb();
            attachGroup(floatView.getPlayView());
            EventBusManager.getInstance().postEvent(new FlagHolder(true));
        }
        // Runs on both paths, so the view always reflects the current mode.
        floatView.setPlayMode(displayMode);
    }

    /**
     * Idle playback, or a non-null music of any type other than YOUTUBE or LOCAL_MP4, hides the
     * float. A null music goes through the same checks as those two types.
     */
    public void updateVisibility() {
        if (service == null) return;
        if (service.isIdle()) {
            hideFloat();
            return;
        }
        Music music = service.getCurrentMusic();
        if (music == null || music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            if (displayMode == DisplayMode.NONE) {
                hideFloat();
                return;
            }

            // When downloads are enabled, or the music is a local MP4, the video is bound to the
            // play view but the floating window is not placed.
            if (AppConfig.isDownloadEnabled() || (music != null && music.getMusicType() == Music.MusicType.LOCAL_MP4)) {
                attachGroup(floatView.getPlayView());
                return;
            }

            // In every other case the window is shown only when the overlay permission is granted
            // and the float setting is on.
            boolean permitted = FloatWindowPermission.isOverlayAllowed(service);
            boolean canShow = AppConfig.isFloatWindowEnabled();
            if (permitted && canShow) {
                restorePosition();
            } else if (service.isPlaying() || service.isPreparing()) {
                if (!permitted) {
                    FloatWindowPermission.requestOverlayPermission(service);
                } else {
                    closeIfPlayerIdle();
                }
                if (!AppSignatureUtils.isValid(service)) {
                    service.pause();
                }
            } else if (!canShow && isFloatAttached()) {
                closeIfPlayerIdle();
            }
        } else {
            hideFloat();
        }

    }


    /**
     * Exceptions from the window manager are caught and printed, so callers never see a failed
     * removal.
     */
    public void hideFloat() {
        Logger.logStackTrace();
        try {
            if (!isFloatAttached()) return;
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatView.setPlayMode(displayMode);
                EventBusManager.getInstance().postEvent(new FlagHolder(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the player is playing or paused: it hides the float, then stops the current
     * player.
     */
    public void closeIfPlayerIdle() {
        if (service == null) return;
        if (service.isPlaying() || service.isPaused()) {
            hideFloat();
            service.getCurrentPlayer().stop();
        }
    }


    /**
     * Hands the given container to the service for video output. It does nothing before
     * setService.
     */
    public void attachGroup(ViewGroup group) {
        if (service != null) {
            service.bindVideoContainer(group);
        }
    }

    /**
     * At most one tip is shown at a time, because a non-null tipView blocks a second one. Without
     * overlay permission, only a full-screen NoisyNotification with id 2 is shown.
     */
    public void showTipView() {
        if (service == null) return;
        if (tipView != null) return;

        if (!FloatWindowPermission.isOverlayAllowed(service)) {
            NotificationHelperFactory.getInstance().createHelper(new NoisyNotification(service, true)).show(2);
            return;
        }

        if (windowManager == null) {
            windowManager = WindowUtils.getWindowManager(service);
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

        windowParams.type = BuildHelper.getSdkBasedVersion();

        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Notification id 2 is shown together with the tip and cancelled when the tip is tapped.
        final NotificationHelper helper = NotificationHelperFactory.getInstance().createHelper(new NoisyNotification(service, false));

        tipView = new FloatTipView(service);
        tipView.setRemoveListener(new FloatTipView.RemoveListener() {
            @Override
            public void onCloseClick() {
                // Both callbacks set tipView to null after removing it, so showTipView can show a
                // new tip later.
                if (tipView != null) {
                    windowManager.removeView(tipView);
                    tipView = null;
                }
                Logger.logDebug(FloatTipView.class.getSimpleName(), "onRemove");
            }

            @Override
            public void onFloatClick() {
                if (tipView != null) {
                    windowManager.removeView(tipView);
                    tipView = null;
                }
                helper.cancel(2);
                Intent intent = new Intent(service, LiteMainActivity.class);
                // NEW_TASK is needed because the activity is started from a service context.
                // CLEAR_TOP drops any activities above an existing LiteMainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
        });

        helper.show(2);
        windowManager.addView(tipView, windowParams);
    }


    public void detachGroup(ViewGroup group) {
        if (service != null) {
            service.bindVideoContainer(group);
        }
    }

    /**
     * Attached means the view currently has a parent, which it has while added to the window
     * manager.
     */
    public boolean isFloatAttached() {
        return floatView != null && floatView.getParent() != null;
    }


    public DisplayMode getDisplayMode() {
        return displayMode;
    }


}
