/*
 * Checks that a song push, opened through the splash screen, is sent to the YouTube mobile site in
 * a browser until the stored unlock flag is set, and is played in the app after that. The test
 * binds one real PlayService so that the screens reach it, and gives every media source a fake
 * 24-second length. Each tap builds the splash with the message's extras and then builds the main
 * screen from the intent the splash started. Between the two taps, only the preference changes.
 */
package offline.music.free.music.downloader.iplay.songs.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PushPlayTest {

    /**
     * The Robolectric application whose shadow records started activities and answers service
     * binds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits (bounded) for the io/computation work, running the main looper meanwhile. */
    private static <T> T waitFor(Callable<T> outcome) throws Exception {
        T value = null;
        // Tries up to 400 times and sleeps 25 ms between tries, so it waits about ten seconds at
        // most, then returns null and leaves the assertion to the caller.
        for (int i = 0; i < 400 && (value = outcome.call()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return value;
    }

    private Intent started(String component, String host) throws Exception {
        return waitFor(() -> {
            Intent next;
            // Drains the queue of started activities, so an intent that matches neither test is
            // dropped and is not seen by a later call.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // && binds tighter than ||, so an intent matches either by its component class
                // name or by the host of its data URI.
                if (component != null && next.getComponent() != null && component.equals(next.getComponent().getClassName())
                        || host != null && next.getData() != null && host.equals(next.getData().getHost())) {
                    return next;
                }
            }
            return null;
        });
    }

    /** The notification tap: the splash with the message's data, then the main screen it opens. */
    private void tapSongPush() throws Exception {
        Robolectric.buildActivity(LiteSplashActivity.class, new Intent(app, LiteSplashActivity.class)
                .putExtra("from", "/topics/sound-US-true").putExtra("videoid", "nvLaneSum01")).setup();
        Intent main = started(LiteMainActivity.class.getName(), null);
        assertNotNull(main);
        Robolectric.buildActivity(LiteMainActivity.class, main).setup();
    }

    @Test
    public void aSongPushPlaysInTheAppOrOpensTheBrowserWhileYoutubeIsBlocked() throws Exception {
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24000, 0));
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        // Binding to PlayService hands back this same instance's binder, so the screens drive the
        // service the test reads.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(new Intent()));

        tapSongPush();
        // With no unlock flag stored, the tap only opens the watch URL built from the pushed video
        // id.
        assertEquals("https://m.youtube.com/watch?v=nvLaneSum01", started(null, "m.youtube.com").getDataString());

        // the server's shield answer as the app stores it unlocks in-app playback
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true);
        tapSongPush();
        // Polls until the service's current music exists, then compares its title, which shows the
        // pushed id was resolved to that song and loaded in the app.
        assertEquals("Nova Lane - Summer Lights", waitFor(() -> service.getCurrentMusic() == null ? null : service.getCurrentMusic().getTitle()));
    }
}
