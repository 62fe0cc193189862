/*
 * Tests the rate prompt LiteMainActivity shows on start, and the share prompt the search page
 * shows after a download event. Each case first writes the preference keys the prompts depend on:
 * rating switch, play and favourite counts, listening time and last share time. It then opens the
 * screen, finds the prompt through ShadowDialog and checks the intent a button starts. Repeated
 * openings check that each prompt does not return once it has been answered, or within a day.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.firebase.PushMessageTest;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store helper from the push tests is installed before the server and signature-check
        // setup that every test here needs.
        PushMessageTest.installStore(app);
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
    }

    /**
     * Builds and sets up a fresh main activity on each call, then idles so prompts posted on start
     * are showing.
     */
    private ActivityController<LiteMainActivity> openMain() {
        ActivityController<LiteMainActivity> main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Depth-first search of a fragment manager: returns the first fragment of the type, descending
     * into child managers only of added fragments, or null.
     */
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pulls started-activity intents off Robolectric's queue until one has the action. Skipped
     * intents are consumed, and null comes back when the queue empties.
     */
    private Intent nextStarted(String action) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void rateDialogNamesTheListeningTimeAndSendsToTheStore() {
        // Rating is switched on, with a play count and listening time set before the main screen
        // opens.
        PreferenceStore.putBoolean(AppConfig.KEY_RATING_ENABLED, true);
        PreferenceStore.putInt("PLAY_COUNT", 20);
        // 50 × 60 × 1000 = 3,000,000 ms, which the dialog text shows as 50 minutes.
        PreferenceStore.putLong("PREFS_KEY_MUSIC_PLAY_TIME", 50 * 60 * 1000L);

        openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoyed 50 minutes of music? Rate us", ((TextView) dialog.findViewById(R.id.score_txt)).getText().toString());

        // The encourage button must start the store page, close the dialog and record
        // already_score.
        dialog.findViewById(R.id.score_encourage).performClick();
        assertEquals("market://details?id=music.apps.downloader.songs.freemusic.iplay", nextStarted(Intent.ACTION_VIEW).getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceStore.getBoolean("already_score", false));
    }

    @Test
    public void rateDialogComesOnlyWhenAllowedAndUsedAndOnlyOnce() {
        // A favourite count alone, with rating not switched on, must bring no rate prompt.
        PreferenceStore.putInt("FAVORITE_COUNT", 3);
        openMain();
        Dialog none = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever shown and when the latest dialog is not showing the
        // rate text.
        assertTrue(none == null || !none.findViewById(R.id.score_txt).isShown());

        PreferenceStore.putBoolean(AppConfig.KEY_RATING_ENABLED, true);
        openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The feedback button starts an email intent; unlike rating, it leaves already_score
        // unset.
        dialog.findViewById(R.id.score_feedback).performClick();
        assertEquals("mailto:support@mail.example", nextStarted(Intent.ACTION_SENDTO).getDataString());
        assertFalse(PreferenceStore.getBoolean("already_score", false));

        // shown once: a later start does not ask again
        openMain();
        // The same instance means no new dialog was built on this start.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareDialogOnTheSearchScreenAtMostOnceADayUntilShared() {
        // Opens main, switches to the search tab, then finds the search page in the fragment tree.
        ActivityController<LiteMainActivity> main = openMain();
        main.get().findViewById(R.id.navigation_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the event a finished download posts, as the search screen's subscriber receives it (the bus is
        // shared with main screens other tests leave open)
        LiteSearchActivity search = find(main.get().getSupportFragmentManager(), LiteSearchActivity.class);

        // The event handler is called directly on the found page rather than through the bus.
        search.onEvent(new Placeholder());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.share_dialog_ok).isShown());

        // the same day it does not come back
        share.dismiss();
        search.onEvent(new Placeholder());
        shadowOf(Looper.getMainLooper()).idle();
        // Still the dismissed dialog: no new share dialog was created on the same day.
        assertSame(share, ShadowDialog.getLatestDialog());

        // a day later it does, with the never-again choice; sharing ends it
        PreferenceStore.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", System.currentTimeMillis() - 86400001L);
        search.onEvent(new Placeholder());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(share, again);
        assertTrue(again.findViewById(R.id.share_dialog_checkbox).isShown());
        // On the second showing, the share button starts a chooser wrapping the send intent.
        again.findViewById(R.id.share_dialog_twice_ok).performClick();
        Intent chooser = nextStarted(Intent.ACTION_CHOOSER);
        // The send intent itself is the EXTRA_INTENT inside the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/share"));

        // With the last time at 0 the day gap has long passed, so only the completed share can
        // keep the dialog from coming back.
        PreferenceStore.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
        search.onEvent(new Placeholder());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
