/*
 * Opens LiteFullScreenActivity over a playing video and checks that it takes over display from the
 * floating window. While it is shown, the mode is NONE, the overlay is detached and the video
 * SurfaceView is the first child of the activity's root, under the track's title. The next and
 * play buttons drive the shared service, and the lock keeps back from finishing the activity.
 * After pause and stop, the mode returns to FLOAT, the overlay attaches again and the surface
 * leaves the activity's root.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** The current video in a full-screen player; the float window comes back on leaving it. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    private FloatWindowPlayback playback;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        playback = new FloatWindowPlayback();
    }

    @After
    public void tearDown() {
        playback.destroy();
    }

    @Test
    public void fullScreenControlsTheVideo() {
        PlayService service = playback.service;
        service.setPlayList(Arrays.asList(FloatWindowPlayback.video("clip", 600),
                FloatWindowPlayback.video("next clip", 600)), 0);
        FloatWindowPlayback.idle(1);
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());

        // setup runs create, start and resume, so the activity has taken over the video by the
        // time the looper has idled.
        ActivityController<LiteFullScreenActivity> full = Robolectric.buildActivity(LiteFullScreenActivity.class).setup();
        FloatWindowPlayback.idle(1);
        LiteFullScreenActivity activity = full.get();
        assertEquals(DisplayMode.NONE, FloatWindowManager.getInstance().getDisplayMode());
        assertFalse(FloatWindowManager.getInstance().isFloatAttached());
        assertEquals("clip", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The root is the activity's own layout, the first child of the content frame, and the
        // surface is expected as its first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the video surface shows full screen", root.getChildAt(0) instanceof SurfaceView);

        // From index 0, next moves to the second video, and the title updates to "next clip".
        activity.findViewById(R.id.iv_next).performClick();
        FloatWindowPlayback.idle(1);
        assertEquals("next clip", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.iv_play).performClick();
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPaused());

        // Locked, back does not close the player.
        activity.findViewById(R.id.iv_lock).performClick();
        // While locked, onBackPressed must not start finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Unlocks again, so the rest of the test runs with the controls unlocked.
        activity.findViewById(R.id.iv_lock).performClick();

        // Leaving the activity, not destroying it, is enough to hand display back to the floating
        // window.
        full.pause().stop();
        FloatWindowPlayback.idle(1);
        assertEquals(DisplayMode.FLOAT, FloatWindowManager.getInstance().getDisplayMode());
        assertTrue(FloatWindowManager.getInstance().isFloatAttached());
        // The root captured earlier must no longer hold the surface as its first child, because
        // the video has moved to the overlay.
        assertFalse(root.getChildAt(0) instanceof SurfaceView);
    }
}
