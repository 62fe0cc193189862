/*
 * Robolectric tests that start playback through a FloatWindowPlayback fixture and check, through
 * the FloatWindowManager singleton, when the floating overlay window is attached. Setup grants
 * overlay permission and builds the fixture, and teardown destroys it after each test. Each test
 * queues items on the fixture's PlayService, lets queued work run with idle, and then asserts the
 * service state and whether the window is attached. The overlay's view is read by reflection from
 * the manager's private field.
 */
package offline.music.free.music.downloader.iplay.songs.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.view.AdsNativeActivity;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** A video keeps playing in a floating overlay window outside the app. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    private FloatWindowPlayback playback;

    @Before
    public void setUp() {
        // Set before the fixture is created, so the permission is already in place whenever
        // playback checks for it.
        ShadowSettings.setCanDrawOverlays(true);
        playback = new FloatWindowPlayback();
    }

    @After
    public void tearDown() {
        playback.destroy();
    }

    /**
     * Reads the manager's private field on every call, so each assertion sees whichever view the
     * manager holds at that moment.
     */
    private static FloatPlayView floatView() {
        return ReflectionHelpers.getField(FloatWindowManager.getInstance(), "floatView");
    }

    @Test
    public void videoPlaysInTheFloatingWindow() {
        PlayService service = playback.service;
        // A single video at index 0 starts at once, and idle lets the queued start run before the
        // assertions.
        service.setPlayList(Arrays.asList(FloatWindowPlayback.video("clip", 600)), 0);
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPlaying());
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());
        ViewGroup playView = floatView().getPlayView();
        // A SurfaceView as the first child shows that the video is rendered inside the overlay
        // itself.
        assertTrue(playView.getChildAt(0) instanceof SurfaceView);

        // Play pauses the running video, and close then takes the service to idle and removes the
        // overlay.
        floatView().findViewById(R.id.play_button).performClick();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPaused());
        floatView().findViewById(R.id.close_button).performClick();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isIdle());
        assertFalse(FloatWindowManager.getInstance().isFloatAttached());
    }

    @Test
    public void audioHasNoFloatAndFloatOffHoldsTheVideo() {
        PlayService service = playback.service;
        // The audio item at index 0 plays with no overlay, and the video behind it is reached
        // later by playNext.
        service.setPlayList(Arrays.asList(FloatWindowPlayback.song("audio", 600),
                FloatWindowPlayback.video("clip", 600)), 0);
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPlaying());
        assertFalse(FloatWindowManager.getInstance().isFloatAttached());

        // With the float window switched off, a video is held; once it is on again, play resumes it there.
        PreferenceStore.putBoolean("settings_float_window_key", false);
        service.playNext();
        FloatWindowPlayback.idle(2);
        assertFalse(service.isPlaying());
        assertFalse(FloatWindowManager.getInstance().isFloatAttached());
        PreferenceStore.putBoolean("settings_float_window_key", true);
        // With the preference back on, play resumes the held video, and the overlay attaches
        // again.
        service.play();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPlaying());
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());
    }

    @Test
    public void theAppsNativeAdScreenOverTheVideoLeavesTheFloatingWindowUp() {
        playback.service.setPlayList(Arrays.asList(FloatWindowPlayback.video("clip", 600)), 0);
        FloatWindowPlayback.idle(1);
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());

        // The app registers its activity tracker behind the signature check, where tests begin.
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the ad activity is built, so the tracker receives that activity's
        // lifecycle events.
        app.registerActivityLifecycleCallbacks(
                ReflectionHelpers.<Application.ActivityLifecycleCallbacks>getStaticField(LiteMusicApplication.class, "activityTracker"));
        Intent ad = new Intent(app, AdsNativeActivity.class)
                .putExtra(AdsNativeActivity.EXTRA_ADS_KEY, 1);
        ActivityController<AdsNativeActivity> adScreen = Robolectric.buildActivity(AdsNativeActivity.class, ad).setup();
        FloatWindowPlayback.idle(1);
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());
        // Runs the ad activity through the rest of its lifecycle so it ends along with the test.
        adScreen.pause().stop().destroy();
    }
}
