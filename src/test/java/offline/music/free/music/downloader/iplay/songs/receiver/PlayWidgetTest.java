/*
 * Tests, under Robolectric, that the home-screen widget shows and controls the shared PlayService.
 * Every widget action goes out as a started-service intent, which the test takes from the
 * application shadow and hands to the live service itself, then drains the main looper so the
 * widget views are refreshed before being read. The service comes from the PlayServiceTest
 * helpers, and tearDown destroys it through them so none outlives the test.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Control playback from the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class PlayWidgetTest {

    /**
     * Used both to read started services and activities from its shadow and to resolve string
     * resources for the label check.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by the test before any click, because click() delivers intents to this field.
     */
    private PlayService service;

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the scheduler hooks that startService installed
        // never carry into the next test.
        PlayServiceTest.stopServices();
    }

    /** Delivers the intent the widget started to the running service, as the system does. */
    private Intent deliverStartedIntent(PlayService service) {
        // Robolectric records a startService call but does not run it, and this pops the oldest
        // unread start, so every widget action must be consumed in order or a later call reads a
        // stale intent.
        Intent started = shadowOf(app).getNextStartedService();
        // The test plays the system's part, so flags 0 and start id 1 are passed on every
        // delivery.
        service.onStartCommand(started, 0, 1);
        // Lets the service's posted work and the widget refresh run before the caller asserts
        // anything.
        idle();
        return started;
    }

    /** Clicks a widget button; it starts the service with its action, marked as coming from the widget. */
    private void click(View widget, int button) {
        widget.findViewById(button).performClick();
        // Also proves each button started exactly one service intent, since the next unread start
        // is the one checked.
        assertEquals("widget", deliverStartedIntent(service).getStringExtra("come_from"));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewWidgetShowsTheTrackAndItsButtonsControlPlayback() {
        // The shadow inflates the provider's layout, so getViewFor later returns the view with the
        // provider's RemoteViews applied.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        service = PlayServiceTest.startService();
        // The first widget is placed only after the service exists, so the enable intent it causes
        // can be delivered and checked.
        widgets.createWidget(LiteMusicWidgetProvider.class, R.layout.widget_music_layout);
        assertEquals("online.oflline.music.player.local.player.ACTION_WIDGET_ENABLE", deliverStartedIntent(service).getAction());
        // local() registers media info, so the shadow MediaPlayer can prepare both paths.
        List<Music> songs = Arrays.asList(local("a"), local("b"));
        service.setPlayList(songs, 0);
        idle();

        // A second widget placed while music plays asks the service and shows the track.
        int placed = widgets.createWidget(LiteMusicWidgetProvider.class, R.layout.widget_music_layout);
        // The new widget's request must be delivered, or the service never answers with the track
        // now playing.
        deliverStartedIntent(service);
        View widget = widgets.getViewFor(placed);
        assertEquals("a", text(widget, R.id.play_notify_name));

        // Next moves "a" to "b"; previous then moves back to "a".
        click(widget, R.id.play_notify_next);
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertEquals("b", text(widgets.getViewFor(placed), R.id.play_notify_name));
        click(widgets.getViewFor(placed), R.id.play_notify_pre);
        assertEquals(songs.get(0), service.getCurrentMusic());
        // With "a" playing, the play button acts as a pause.
        click(widgets.getViewFor(placed), R.id.play_notify_play);
        assertTrue(service.isPaused());

        PlayMode before = service.getPlayMode();
        click(widgets.getViewFor(placed), R.id.widget_shuffle);
        // The expected mode is the next constant in declaration order, wrapping around: if before
        // is the last constant, ordinal + 1 equals the length and the modulo gives 0.
        PlayMode after = PlayMode.values()[(before.ordinal() + 1) % PlayMode.values().length];
        assertEquals(after, service.getPlayMode());
        assertEquals(app.getString(after.titleResId), text(widgets.getViewFor(placed), R.id.widget_shuffle));

        // The search and cover buttons open activities rather than acting on playback, so the
        // checks read the started-activity queue.
        click(widgets.getViewFor(placed), R.id.widget_search);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(LiteSearchActivity.class, search.getSerializableExtra("FRAGMENT_OPEN"));
        click(widgets.getViewFor(placed), R.id.play_notify_cover);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(LiteMainActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION", player.getAction());
    }
}
