/*
 * Controls a lock-screen layout: bind finds the clock, date, charge and battery text views and the
 * camera button inside a given ConstraintLayout, and the update methods then fill those views from
 * the clock, DateFormatUtils and the stored battery level. Camera clicks and ad closing are
 * reported through one LockStateListener. That listener must be set with setListener before bind,
 * because bind calls it directly. Instances come only from create, and each update method needs
 * bind to have run first so the view fields are filled.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.service;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.locker.util.DateFormatUtils;
import offline.music.free.music.downloader.iplay.songs.ui.locker.view.CameraImageView;
import offline.music.free.music.downloader.iplay.songs.ui.locker.view.ScreenLockShowAdView;

/**
 * 锁屏控制器
 *
 */

public class LockService implements View.OnClickListener, ScreenLockShowAdView.AdClosedListener {

    private Context context;
    private LayoutInflater inflater;

    private LockStateListener listener;
    private ConstraintLayout rootLayout;

    private FrameLayout adsContainer;
    private ViewGroup adPsLayout;

    private CameraImageView cameraView;

    private TextView chargeText;
    private ScreenLockShowAdView adView;
    private boolean adShown;

    private TextView clockText;
    private TextView monthDayText;

    private int clickCount;
    private boolean adVisible;

    private TextView batteryText;

    /**
     * Keeps the application context rather than the one passed in, so the controller does not hold
     * on to an activity; the inflater is built from that same context.
     */
    private LockService(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onClick(View v) {
        // Only the camera button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.locker_camera:
                if (listener != null) {
                    listener.onCameraClicked();
                }
                break;
        }
    }

    @Override
    public void onAdClosed() {
        // Acts only while an ad is marked visible, so a repeated close neither removes the view
        // twice nor reports a second onAdRemoved.
        if (adVisible && adView != null) {
            adVisible = false;
            rootLayout.removeView(adView);
            if (listener != null) {
                listener.onAdRemoved(true);
            }
        }
    }

    public static LockService create(Context context) {
        return new LockService(context);
    }

    public void setListener(LockStateListener mLockListener) {
        listener = mLockListener;
    }

    public void bind(ConstraintLayout root) {
        rootLayout = root;
        rootLayout.setClickable(false);
        listener.onViewBinding();

        adVisible = false;
        clockText = rootLayout.findViewById(R.id.screen_lock_date_clock_text);
        monthDayText = rootLayout.findViewById(R.id.screen_lock_date_month_of_day_text);


        chargeText = (TextView) rootLayout.findViewById(R.id.screen_lock_charge_textview);
        batteryText = (TextView) rootLayout.findViewById(R.id.battery_Format_tv);

        cameraView = (CameraImageView) rootLayout.findViewById(R.id.locker_camera);
        // Registers this controller, not the view itself, as the camera click handler, so camera
        // taps reach onClick above.
        cameraView.setOnClickListener(this);

        adPsLayout = rootLayout.findViewById(R.id.lock_ad_ps_llyt);
        adsContainer = (FrameLayout) rootLayout.findViewById(R.id.ads_container);

        resetState();
    }

    /**
     * Clears the ad-shown flag and the click counter each time a layout is bound.
     */
    private void resetState() {
        adShown = false;
        clickCount = 0;
    }

    /**
     * Update the date and time display.
     */
    public void updateDate() {
        monthDayText.setText(DateFormatUtils.formatDate(context));
        clockText.setText(DateFormatUtils.formatTimestamp(context, System.currentTimeMillis()));
    }

    /**
     * Update the battery percentage.
     */
    public void updateBattery() {
        // Reads the percentage stored under "battery_level", 0 if none was saved, and shows it as
        // a bare number; a stored 57 appears as "57".
        final int percent = PreferenceStore.getInt("battery_level",0);
        final String stateDesc = String.valueOf(percent);
        chargeText.setText(stateDesc);
        // Sizes are reapplied only above API 19, that is from API 20 up.
        if (Build.VERSION.SDK_INT > 19) {
            updateTextSizes();
        }
    }

    public void updateTextSizes() {
        // getDimensionPixelSize already converts the dimension to whole pixels, so the size is set
        // in COMPLEX_UNIT_PX to avoid scaling it a second time; the clock uses charging_text_size
        // and the other three labels share charging_appname_size.
        clockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_text_size));
        monthDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
        chargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
        batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
    }

    /**
     * Callbacks from the lock view.
     */
    public interface LockStateListener {

        void onViewBinding();

        void onCameraClicked();

        /**
         * internal is true when the ad was closed from its own view through onAdClosed.
         */
        void onAdRemoved(boolean internal);
    }
}
