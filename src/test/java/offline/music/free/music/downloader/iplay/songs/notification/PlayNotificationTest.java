/*
 * Sends the broadcasts a notification's buttons send to a started PlayService, and checks the
 * playback state, the shown title and the favorites playlist after each one. press builds each
 * action from a fixed prefix plus a button name, then drains the main looper so the receiver and
 * the service have acted before anything is asserted. shownTitle inflates the content view of
 * notification id 1 to read its title text. The service is listed as running in the
 * ActivityManager shadow before any playlist is set. tearDown stops the services so no state
 * reaches the next test.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Control playback from the notification PlayService posts. */
@RunWith(RobolectricTestRunner.class)
public class PlayNotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PlayServiceTest.stopServices();
    }

    /**
     * Sends the action and then runs the queued main-looper work, so the assertions that follow
     * see the service after it has handled the button.
     */
    private void press(String button) {
        app.sendBroadcast(new Intent("music.apps.downloader.songs.freemusic.iplay.notification." + button));
        idle();
    }

    private String shownTitle() {
        // Id 1 is the same id the test asserts as the foreground notification id, so this reads
        // the notification the service is showing.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Applying the RemoteViews to a throwaway FrameLayout inflates a real view tree, which is
        // the only way to read the text set on play_notify_name.
        return ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.play_notify_name)).getText().toString();
    }

    @Test
    public void notificationButtonsControlThePlayback() {
        PlayService service = PlayServiceTest.startService();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayService.class);
        // Makes the ActivityManager shadow report PlayService among the running services, so code
        // that asks the system for them finds it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        List<Music> songs = Arrays.asList(local("a"), local("b"), local("c"));
        service.setPlayList(songs, 0);
        idle();
        // Setting the playlist at index 0 must have put the service in the foreground with
        // notification id 1 and the first title "a".
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("a", shownTitle());

        // From index 0, next moves to "b" at index 1 and prev returns to "a"; the title check
        // shows the notification is rebuilt for the new track.
        press("ACTION_NEXT");
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertEquals("b", shownTitle());
        press("ACTION_PREV");
        assertEquals(songs.get(0), service.getCurrentMusic());
        // The same action toggles: the first press pauses and the second resumes.
        press("ACTION_PLAY_PAUSE");
        assertTrue(service.isPaused());
        press("ACTION_PLAY_PAUSE");
        assertTrue(service.isPlaying());

        press("ACTION_FAVORITE");
        // Finds the one playlist whose type column holds the FAVORITE ordinal; unique() expects at
        // most one such row.
        PlayList favorites = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();
        List<PlayMusicTable> links = favorites.getPlayMusicTables();
        assertEquals(1, links.size());
        // The current track "a" must be the only one linked to the favorites list, so favoriting
        // went through the current music.
        assertEquals((long) songs.get(0).getMusicId(), links.get(0).getMusicId());

        // The close button: checked as soon as it is handled (a cover still loading may post later).
        app.sendBroadcast(new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_CANCEL"));
        // Runs one main-looper task at a time and stops as soon as playback ends, with a cap of
        // 100 tasks so a close that never arrives cannot loop forever.
        for (int i = 0; i < 100 && service.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(service.isPlaying());
        // Closing must take the service out of the foreground and remove notification 1.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }
}
