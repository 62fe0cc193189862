/*
 * Tests the lock-screen player that opens on a screen-off broadcast and its low-power mode. A test
 * sets the settings_safe_lock_key switch, loads a one-item playlist into the PlayService and
 * broadcasts ACTION_SCREEN_OFF. It then takes the next started activity intent and builds
 * LiteScreenLockActivity from it, checking window flags, the title shown and the play button
 * against the service. The lockOverAVideo helper repeats that start with a video track, so two
 * tests can begin from a real lock-screen intent.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The lock-screen player over the keyguard, and its low-power mode. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * Built fresh for each test; its service is the PlayService that the lock screen controls.
     */
    private FloatWindowPlayback playback;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        playback = new FloatWindowPlayback();
    }

    @After
    public void tearDown() {
        // isVisible is a static field, so it is reset here or a later test would see a lock screen
        // still marked visible.
        LiteScreenLockActivity.isVisible = false;
        playback.destroy();
    }

    @Test
    public void screenEventOpensThePlayerOverTheKeyguard() {
        // The lock screen opens only with this switch on; lockSwitchOffShowsNothing leaves it
        // unset and expects no start.
        PreferenceStore.putBoolean("settings_safe_lock_key", true);
        PlayService service = playback.service;
        service.setPlayList(Arrays.asList(FloatWindowPlayback.song("night song", 600)), 0);
        FloatWindowPlayback.idle(1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        FloatWindowPlayback.idle(1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiteScreenLockActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so this check passes only when the extra is present and set to
        // false, meaning the screen-off path is not low-power mode.
        assertFalse(started.getBooleanExtra("low_power_mode_key", true));

        ActivityController<LiteScreenLockActivity> lock = Robolectric.buildActivity(LiteScreenLockActivity.class, started).setup();
        FloatWindowPlayback.idle(1);
        LiteScreenLockActivity activity = lock.get();
        int flags = activity.getWindow().getAttributes().flags;
        // Tests the single bit, because other window flags may be set alongside it.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertEquals("night song", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The play button toggles: the first click pauses the playing track and the second resumes
        // it, with the service checked after each.
        activity.findViewById(R.id.play_btn).performClick();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPaused());
        activity.findViewById(R.id.play_btn).performClick();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPlaying());
    }

    @Test
    public void lockSwitchOffShowsNothing() {
        playback.service.setPlayList(Arrays.asList(FloatWindowPlayback.song("day song", 600)), 0);
        FloatWindowPlayback.idle(1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        FloatWindowPlayback.idle(1);
        // Without the settings_safe_lock_key switch, the screen-off broadcast starts no activity
        // at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lowPowerModeFromThePlayerAfterALockScreenKeepsTheScreenOnAndDims() {
        // A lock screen was shown and closed.
        Robolectric.buildActivity(LiteScreenLockActivity.class, lockOverAVideo()).setup().pause().stop().destroy();

        // player > low-power button on the video track
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        FloatWindowPlayback.idle(1);
        // Cleared after the main activity has settled, so the next read returns the intent from
        // the click and not one queued during startup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This is the same button id that opens the equalizer in EqualizerTest; there the track is
        // audio, here the playlist holds a video.
        main.findViewById(R.id.iv_low_power).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiteScreenLockActivity.class.getName(), started.getComponent().getClassName());
        // The default is false, so this passes only when low-power mode is set explicitly.
        assertTrue(started.getBooleanExtra("low_power_mode_key", false));
        LiteScreenLockActivity activity = Robolectric.buildActivity(LiteScreenLockActivity.class, started).setup().get();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        FloatWindowPlayback.idle(4);
        // The dimming is checked only after idling, as it is not part of the window attributes
        // right after setup.
        assertEquals(0.1f, activity.getWindow().getAttributes().alpha, 0.01f);
    }

    @Test
    public void openInYouTubeAfterThePlayListWasClearedStaysOnTheLockScreen() {
        LiteScreenLockActivity activity = Robolectric.buildActivity(LiteScreenLockActivity.class, lockOverAVideo()).setup().get();
        FloatWindowPlayback.idle(1);

        // The playlist is emptied while the lock screen is still open, so open_youtube runs with
        // no current track.
        playback.service.clearPlayList();
        FloatWindowPlayback.idle(1);
        activity.findViewById(R.id.open_youtube).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FloatWindowPlayback.idle(1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** With the lock switch on, a video plays and the screen goes off: the lock screen intent. */
    private Intent lockOverAVideo() {
        // Returns the intent of the next started activity, or null if the screen-off broadcast
        // started none.
        PreferenceStore.putBoolean("settings_safe_lock_key", true);
        playback.service.setPlayList(Arrays.asList(FloatWindowPlayback.video("night clip", 600)), 0);
        FloatWindowPlayback.idle(1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        FloatWindowPlayback.idle(1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
