/*
 * Checks how AlarmService and PlayService share playback: a looping alarm tone pauses music, keeps
 * it from restarting, and on stop hands back only music that was playing before.
 * FloatWindowPlayback supplies the running PlayService, and its static idle moves the shared clock
 * on. The alarm service is built directly by Robolectric after the tone's fake media info is
 * registered, and is reached either through its binder or by direct calls.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import java.util.Arrays;

import com.free.music.lite.player.local.LocalPlayer;

import offline.music.free.music.downloader.iplay.songs.IPlayAidl;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An alarm tone loops over held music, which resumes when the alarm stops. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    /**
     * Created fresh in each setUp and destroyed in tearDown, so no music service outlives a test.
     */
    private FloatWindowPlayback playback;
    private AlarmService alarm;

    @Before
    public void setUp() {
        playback = new FloatWindowPlayback();
        // ShadowMediaPlayer needs media info before it can prepare a path: 5000 ms long, with a 10
        // ms preparation delay, which the last test stops inside of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Alarms/ring.ogg"),
                new ShadowMediaPlayer.MediaInfo(5000, 10));
        // Only create() runs; the service is reached through onBind or direct calls, never
        // onStartCommand.
        alarm = Robolectric.buildService(AlarmService.class).create().get();
    }

    @After
    public void tearDown() {
        playback.destroy();
    }

    @Test
    public void aBoundCallersAlarmHoldsMusicAndLoopsUntilStopped() throws RemoteException {
        PlayService music = playback.service;
        music.setPlayList(Arrays.asList(FloatWindowPlayback.song("morning", 600)), 0);
        FloatWindowPlayback.idle(1);
        // Music must be playing first, so the later checks show that the alarm paused it and then
        // resumed it.
        assertTrue(music.isPlaying());

        // A caller binds the service and plays the tone through the binder.
        IPlayAidl binder = (IPlayAidl) alarm.onBind(new Intent(RuntimeEnvironment.getApplication(), AlarmService.class));
        // The path is the one registered in setUp, so the tone can prepare.
        binder.play(0, 0, true, 1f, 0, "/sdcard/Alarms/ring.ogg");
        FloatWindowPlayback.idle(12);
        assertTrue(alarm.isPlaying());
        // Looping is what keeps the tone sounding until stopPlayback is called.
        assertTrue(((LocalPlayer) alarm.getCurrentPlayer()).getMediaPlayer().isLooping());
        assertTrue(music.isPaused());
        // While the alarm holds playback, music does not start again.
        music.play();
        FloatWindowPlayback.idle(1);
        assertFalse(music.isPlaying());

        ((AlarmService.LocalBinder) binder).getService().stopPlayback();
        FloatWindowPlayback.idle(1);
        assertTrue(alarm.isIdle());
        assertTrue(music.isPlaying());
    }

    @Test
    public void musicTheUserPausedStaysPausedAfterTheAlarm() {
        PlayService music = playback.service;
        music.setPlayList(Arrays.asList(FloatWindowPlayback.song("evening", 600)), 0);
        FloatWindowPlayback.idle(1);
        // The first play() after setPlayList already started the song, so this call pauses it,
        // making the pause the user's choice.
        music.play();
        FloatWindowPlayback.idle(1);
        assertTrue(music.isPaused());

        alarm.play("/sdcard/Alarms/ring.ogg");
        FloatWindowPlayback.idle(1);
        // The alarm button toggles: a second press pauses the tone, a third resumes it.
        alarm.play();
        assertFalse(alarm.isPlaying());
        alarm.play();
        assertTrue(alarm.isPlaying());
        alarm.stopPlayback();
        FloatWindowPlayback.idle(1);
        assertTrue(music.isPaused());
    }

    @Test
    public void stoppingTheAlarmWhileItsToneLoadsKeepsItSilentAndResumesMusic() {
        PlayService music = playback.service;
        music.setPlayList(Arrays.asList(FloatWindowPlayback.song("noon", 600)), 0);
        FloatWindowPlayback.idle(1);

        // Stopped with no idle in between, so the tone's 10 ms preparation has not finished when
        // the alarm stops.
        alarm.play("/sdcard/Alarms/ring.ogg");
        alarm.stopPlayback();
        FloatWindowPlayback.idle(1);
        assertTrue(alarm.isIdle());
        assertTrue(music.isPlaying());
    }
}
