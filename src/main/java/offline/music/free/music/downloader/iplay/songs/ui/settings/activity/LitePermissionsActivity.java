/*
 * Shows a prompt asking the user to grant the floating-window (overlay) permission, then hands the
 * result to the playback service. Tapping OK sends the request through a path chosen by Android
 * version and RomUtils checks, and sets a flag that marks the activity as waiting. While the
 * settings screen is in front, onPause makes this window invisible. When the user returns,
 * onResume checks the permission; if it was granted, it starts PlayService with a float-permission
 * action and reports the event, then it closes either way.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.FirstLaunchTracker;
import offline.music.free.music.downloader.iplay.songs.helper.FloatWindowPermission;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.RomUtils;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

public class LitePermissionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only by the OK button; onPause and onResume act only while it is true, so leaving by
     * Cancel or Back skips both.
     */
    private boolean waitingForPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_permission);
        bindClickListeners();

    }

    private void bindClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel just closes the screen; OK starts the permission request and arms the flag so the
        // next resume checks the outcome.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                requestFloatPermission(this);
                PreferenceStore.getString("", "");
                waitingForPermission = true;
                break;
        }
    }

    /**
     * Below Android 6.0 (API 23) the request is chosen by the RomUtils checks in order, and the
     * first match wins; if none matches, nothing is launched. From API 23 up, the single overlay
     * request is always used.
     */
    private void requestFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isPrimaryRom()) {
                FloatWindowPermission.requestPrimaryRomPermission(context);
            } else if (RomUtils.isSecondaryRom()) {
                FloatWindowPermission.requestSecondaryRomPermission(context);
            } else if (RomUtils.isTertiaryRom()) {
                FloatWindowPermission.requestTertiaryRomPermission(context);
            } else if (RomUtils.isQuaternaryRom()) {
                FloatWindowPermission.requestQuaternaryRomPermission(context);
            }
        } else {
            FloatWindowPermission.requestOverlayPermission(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user comes back from the request screen; the activity finishes whether or
        // not permission was granted.
        if (waitingForPermission) {
            if (FloatWindowPermission.getInstance().hasOverlayPermission(this)) {
                PlayService.startWithAction(this, "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_FLOAT_PERMISSION");
                FirstLaunchTracker.reportFloatEnabled();
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity needs no hiding.
        if (isFinishing()) {
            return;
        }
        if (waitingForPermission) {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Hides the window while another screen covers it. From API 24 this sets alpha and
                // the background dim to 0; older versions only set screen brightness to 0. Any
                // failure is swallowed so that pausing never throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    layoutParams.alpha = 0;
                    layoutParams.dimAmount = 0f;
                    window.setAttributes(layoutParams);
                } else {
                    layoutParams.screenBrightness = 0;
                    window.setAttributes(layoutParams);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
