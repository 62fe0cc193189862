/*
 * Tests the sleep timer through its screen: the timer fragment is opened inside LiteMainActivity,
 * its buttons are clicked, and FloatWindowPlayback.idle moves the clock on by whole seconds. The
 * 15-minute case stops playback once the time runs out; stop-at-track-end waits for the current
 * song to finish; Off cancels a running timer; and a custom dialog confirmed as shown starts
 * thirty minutes. SleepTimer is one shared instance, so tearDown cancels its tick and resets it
 * before the playback is destroyed.
 */
package offline.music.free.music.downloader.iplay.songs.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sleep timer stops playback when it runs out, or at the end of the track. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private FloatWindowPlayback playback;
    private View timerScreen;

    @Before
    public void setUp() {
        playback = new FloatWindowPlayback();
        // setup() takes the activity through create, start and resume, so the fragment can be
        // started on it.
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        FloatWindowPlayback.idle(2);
        // Me tab > Timer
        main.start(LiteTimerFragment.newInstance());
        FloatWindowPlayback.idle(2);
        // The top fragment is the timer screen just started, and its buttons are looked up from
        // this view.
        timerScreen = ((Fragment) main.getTopFragment()).getView();
    }

    @After
    public void tearDown() {
        // The tick is cancelled first, so no pending tick fires after the reset or in the next
        // test.
        SleepTimer.getInstance().cancelTick();
        SleepTimer.getInstance().reset();
        playback.destroy();
    }

    @Test
    public void fifteenMinutesStopsPlayback() {
        PlayService service = playback.service;
        // An hour-long song, so only the timer can end playback within the test.
        service.setPlayList(Arrays.asList(FloatWindowPlayback.song("long", 3600)), 0);
        FloatWindowPlayback.idle(1);
        assertTrue(service.isPlaying());

        timerScreen.findViewById(R.id.timer_item_fifteen).performClick();
        FloatWindowPlayback.idle(60);
        assertEquals(15, SleepTimer.getInstance().getSelectedMinutes());
        assertTrue(service.isPlaying());
        // 60 + 842 = 902 seconds, two past the 900 that fifteen minutes take.
        FloatWindowPlayback.idle(14 * 60 + 2);
        assertFalse(service.isPlaying());
        // After it fires, -1 shows that no time is selected.
        assertEquals(-1, SleepTimer.getInstance().getSelectedMinutes());
    }

    @Test
    public void stopAtTrackEndWaitsForTheTrackAndOffCancels() {
        PlayService service = playback.service;
        // The first song lasts 20 minutes, longer than the 15-minute timer.
        service.setPlayList(Arrays.asList(FloatWindowPlayback.song("first", 20 * 60),
                FloatWindowPlayback.song("second", 3600)), 0);
        FloatWindowPlayback.idle(1);
        // Turns on stop-at-track-end before the time is chosen.
        timerScreen.findViewById(R.id.timer_switch_bg).performClick();

        timerScreen.findViewById(R.id.timer_item_fifteen).performClick();
        // Just past fifteen minutes the first song still has about five minutes left, so playback
        // goes on.
        FloatWindowPlayback.idle(15 * 60 + 2);
        assertTrue(service.isPlaying());
        assertTrue(SleepTimer.getInstance().isStopAtTrackEnd());
        // Five more minutes reach the end of the 20-minute song, so playback stops instead of
        // moving on to the second song.
        FloatWindowPlayback.idle(5 * 60);
        assertFalse(service.isPlaying());

        // "Off" cancels a running timer: playback goes on past its time.
        service.play();
        FloatWindowPlayback.idle(1);
        timerScreen.findViewById(R.id.timer_item_fifteen).performClick();
        FloatWindowPlayback.idle(60);
        timerScreen.findViewById(R.id.timer_item_off).performClick();
        FloatWindowPlayback.idle(15 * 60);
        assertTrue(service.isPlaying());
    }

    @Test
    public void customTimerOkWithoutMovingTheWheelsStartsTheThirtyMinutesShown() {
        timerScreen.findViewById(R.id.timer_item_customize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_timer_ok).performClick();
        FloatWindowPlayback.idle(1);
        // A two-second tolerance covers the time that passes after the timer starts.
        assertEquals(30 * 60 * 1000L, SleepTimer.getInstance().getRemainingMillis(), 2000L);
    }
}
