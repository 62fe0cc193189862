/*
 * Tests the splash screen and the launch into the main screen. On a first start the consent block
 * holds the app on the splash until the start button is pressed. That press records that the first
 * start is over and opens the main activity; on later starts a timer or the skip button opens it.
 * The main activity is then built from the splash's intent, and the services it starts and its
 * four bottom tabs are checked. The first-start flag in PreferenceStore separates the two paths,
 * so a test wanting the later path stores false before building the splash.
 */
package offline.music.free.music.downloader.iplay.songs.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start the app (splash, privacy consent, init) up to the main screen with its 4 tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private Application app;

    @Before
    public void setUp() {
        // Kept per test so started activities and services are read from the same application.
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
    }

    @Test
    public void firstStartAsksConsentThenOpensMainScreenWithFourTabs() {
        // No first-start flag is stored yet, so the splash shows the consent block and hides skip.
        LiteSplashActivity splash = Robolectric.buildActivity(LiteSplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy_contain).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.skip_btn).getVisibility());

        splash.findViewById(R.id.splash_private_txt).performClick();
        // The policy link is started from the splash, so the splash's own shadow holds the intent.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://policy.example/privacy/", page.getDataString());
        // Without consent the timer does not move on.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // Ten seconds is well past the four-second delay of later starts, so nothing started means
        // the timer is held.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.splash_start_btn).performClick();
        // The default passed here is true, so reading false proves the button stored the flag.
        assertFalse(PreferenceStore.getBoolean("PREFS_KEY_FIRST_START", true));
        // The splash finishes itself as it opens the main activity.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LiteMainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent so the main activity receives whatever that intent
        // carries.
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class, next).setup().get();
        // Idle runs work posted during setup, so the services it starts are queued before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        List<String> actions = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so the loop collects every service
        // started so far; order is not checked, and the list is the failure message.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            actions.add(service.getAction());
        }
        assertTrue(actions.toString(), actions.containsAll(java.util.Arrays.asList("INIT_SPLASH", "INIT_MAIN", "SAVE_FILE_CACHE")));

        ViewGroup tabs = main.findViewById(R.id.navigation);
        // The bottom bar has exactly four children, one per tab.
        assertEquals(4, tabs.getChildCount());
        LiteMainFragment fragment = main.findFragment(LiteMainFragment.class);
        // Tab indices run home 0, search 1, me 3; the title bar hides on search and shows again on
        // the me tab.
        assertEquals(0, fragment.getCurrentTab());
        TextView title = main.findViewById(R.id.tv_title);
        main.findViewById(R.id.navigation_search).performClick();
        assertEquals(1, fragment.getCurrentTab());
        assertEquals(View.GONE, title.getVisibility());
        main.findViewById(R.id.navigation_me).performClick();
        assertEquals(3, fragment.getCurrentTab());
        assertEquals(View.VISIBLE, title.getVisibility());
        main.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, fragment.getCurrentTab());
    }

    @Test
    public void laterStartOpensMainScreenAfterFourSecondsOrOnSkip() {
        // Storing false skips the consent block and takes the timer path.
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
        LiteSplashActivity splash = Robolectric.buildActivity(LiteSplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_contain).getVisibility());
        // 3.9 s gives no start and a further 0.2 s gives one, so the delay lies between 3.9 and
        // 4.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(LiteMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash in the same test still sees the stored false flag, so skip is offered.
        LiteSplashActivity skipped = Robolectric.buildActivity(LiteSplashActivity.class).setup().get();
        skipped.findViewById(R.id.skip_btn).performClick();
        // Idle runs what the skip click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LiteMainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webLinksOpenTheirPage() {
        // Opened with the application context, so the intent is read from the application's
        // shadow.
        PlayListNavigator.openUrl(app, "https://m.youtube.com/watch?v=abc");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.youtube.com/watch?v=abc", page.getDataString());
    }
}
