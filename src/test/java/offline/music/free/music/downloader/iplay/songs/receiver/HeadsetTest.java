/*
 * Checks which audio-route broadcasts pause a PlayService that is listed as running and plays two
 * tracks, starting at the first. send broadcasts an intent and drains the main looper before the
 * test asserts. A noisy-audio broadcast and a disconnected Bluetooth headset pause playback.
 * Plugging in a wired headset, with state 1, keeps it playing. An unplug, with state 0, pauses
 * only while the settings_headset_key preference is true.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.Collections;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unplugging a headset pauses the music while PlayService runs (Settings > headset). */
@RunWith(RobolectricTestRunner.class)
public class HeadsetTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private PlayService service;

    @Before
    public void setUp() {
        service = PlayServiceTest.startService();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayService.class);
        // The service is listed as running before any broadcast, because the pause applies only
        // while PlayService runs.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Playback is already running when each test begins, so every check starts from playing.
        service.setPlayList(Arrays.asList(local("a"), local("b")), 0);
        idle();
    }

    @After
    public void tearDown() {
        PlayServiceTest.stopServices();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void becomingNoisyPausesThePlayback() {
        send(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertTrue(service.isPaused());
    }

    @Test
    public void headsetEventsPauseOnlyOnUnplugAndOnlyWithTheSettingOn() {
        // The "state" extra tells plug from unplug: 1 is plugged in and must not pause.
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue("plugging in keeps playing", service.isPlaying());
        send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        assertTrue("a Bluetooth headset gone pauses", service.isPaused());

        // Resumes after the Bluetooth pause, so the next checks start from playing again.
        service.play();
        idle();
        // With the preference false, an unplug leaves playback running. Setting it true again
        // makes the same unplug pause.
        PreferenceStore.putBoolean("settings_headset_key", false);
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue("with the setting off the music goes on", service.isPlaying());
        PreferenceStore.putBoolean("settings_headset_key", true);
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue("a wired headset unplugged pauses", service.isPaused());
    }
}
