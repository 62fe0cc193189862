package offline.music.free.music.downloader.iplay.songs.receiver;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 16: control playback from the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class PlayWidgetTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PlayServiceTest.stopServices();
    }

    /** Delivers the intent the widget button started to the running service, as the system does. */
    private void deliverStartedIntent(PlayService service) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("widget", started.getStringExtra("come_from"));
        service.onStartCommand(started, 0, 1);
        idle();
    }

    @Test
    public void theWidgetShowsTheTrackAndItsButtonsControlPlayback() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(LiteMusicWidgetProvider.class, R.layout.notification_contentview);
        Intent enable = shadowOf(app).getNextStartedService();
        assertEquals("online.oflline.music.player.local.player.ACTION_WIDGET_ENABLE", enable.getAction());
        PlayService service = PlayServiceTest.startService();
        service.onStartCommand(enable, 0, 1);
        List<Music> songs = Arrays.asList(local("a"), local("b"));
        service.setPlayList(songs, 0);
        idle();
        assertEquals("a", ((TextView) widgets.getViewFor(widget).findViewById(R.id.play_notify_name)).getText().toString());

        widgets.getViewFor(widget).findViewById(R.id.play_notify_next).performClick();
        deliverStartedIntent(service);
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertEquals("b", ((TextView) widgets.getViewFor(widget).findViewById(R.id.play_notify_name)).getText().toString());

        widgets.getViewFor(widget).findViewById(R.id.play_notify_play).performClick();
        deliverStartedIntent(service);
        assertTrue(service.isPaused());
    }
}
