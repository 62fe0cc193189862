/*
 * Drives the About page and the Me tab's feedback row through Robolectric. Each test builds the
 * main activity, switches to the Me tab and clicks a row found by its visible text. It then reads
 * the intents, toasts and views the app produces. openFromMeTab stores the built activity in main,
 * and click reads the About page from it, so click only works after openFromMeTab and while
 * LiteAboutFragment is the top fragment. Tests that need a newer version or the Facebook app seed
 * preferences and the package manager before the page is opened.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.family.LiteFamilyFragment;
import offline.music.free.music.downloader.iplay.songs.firebase.PushMessageTest;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall 1600dp screen gives the RecyclerViews room to lay out many rows as real child views,
 * which findRow needs because it only searches views that exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AboutPageTest {

    private Application app;
    /**
     * Set by openFromMeTab; click and the assertions read the top fragment through it.
     */
    private LiteMainActivity main;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so started-activity queues and toasts
        // do not carry over between tests.
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
    }

    /** Main screen, Me tab, then the row with this text. */
    private void openFromMeTab(String row) {
        // setup() takes the activity through create, start, post-create, resume and visible, and
        // the idle then runs whatever the activity posted to the main looper.
        main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_me).performClick();
        // idleFor moves the paused looper clock on by one second, so delayed posts from the tab
        // switch also run before the rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View item = findRow(main.getWindow().getDecorView(), row);
        // The row text is the assertion message, so a failure names the row that was not found.
        assertNotNull(row, item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order for a whole list row: a view whose direct parent is a
     * RecyclerView, that is shown, and that has a TextView with exactly this text somewhere below
     * it. Returning the row rather than the TextView means performClick reaches the row's own
     * listener. For example, a row LinearLayout holding an icon and a TextView with the text
     * matches at the LinearLayout, before its children are searched. Returns null when no row
     * matches.
     */
    private static View findRow(View view, String text) {
        if (view.getParent() instanceof RecyclerView && view.isShown() && hasText(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // contentEquals compares the characters of whatever CharSequence getText returns, so
            // styled text matches too; a TextView ends the descent because it is not a ViewGroup.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks a view on the About page and returns the activity intent that click started, or null
     * when it started none; the cast assumes the About page is still the top fragment.
     */
    private Intent click(int id) {
        // getNextStartedActivity removes the intent it returns, so this empty loop clears intents
        // started before the click.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ((LiteAboutFragment) main.getTopFragment()).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutPageOpensRatingSharingFacebookAndPrivacyPages() {
        openFromMeTab(app.getString(R.string.about_us_lite));
        assertTrue(main.getTopFragment() instanceof LiteAboutFragment);
        View page = ((LiteAboutFragment) main.getTopFragment()).getView();
        assertEquals("Version 1.0.2", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        // With no update version stored, tvNew stays hidden; the second test covers the opposite
        // case.
        assertEquals(View.GONE, page.findViewById(R.id.tvNew).getVisibility());

        // The rating link is built from the running package name, so the expected value follows
        // the test's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), click(R.id.score).getDataString());
        Intent share = click(R.id.share);
        // Sharing goes through a chooser; the real send intent sits in its EXTRA_INTENT extra, and
        // only that intent's text is checked for the share link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));
        assertEquals("https://www.facebook.com/example-page", click(R.id.facebook).getDataString());
        assertEquals("https://privacy.example/", click(R.id.privacy).getDataString());
        // no newer version offered: the update row only says so
        click(R.id.update);
        // The update click starts no activity here, so its null result is ignored and only the
        // latest toast is checked.
        assertEquals(app.getString(R.string.already_new_lite), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionAndTheFacebookAppAreUsedWhenPresent() throws Exception {
        PushMessageTest.installStore(app);
        // A launcher activity registered under the Facebook app's package makes the package
        // manager report that app as present, so the facebook row is expected to use the app's
        // page scheme instead of the web page.
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, launcher);
        // A stored update version and package name are what the test expects to make tvNew visible
        // and point the update row at that package's store page.
        PreferenceStore.putInt(AppConfig.KEY_UPDATE_VERSION, 103);
        PreferenceStore.putString(AppConfig.KEY_PACKAGE_NAME, "com.example.music.next");

        openFromMeTab(app.getString(R.string.about_us_lite));
        assertEquals(View.VISIBLE, ((LiteAboutFragment) main.getTopFragment()).getView().findViewById(R.id.tvNew).getVisibility());
        assertEquals("market://details?id=com.example.music.next", click(R.id.update).getDataString());
        assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", click(R.id.facebook).getDataString());
    }

    @Test
    public void theLogoOpensTheSisterAppsFromTheServer() throws Exception {
        PushMessageTest.installStore(app);
        openFromMeTab(app.getString(R.string.about_us_lite));
        // The logo click replaces the About page with LiteFamilyFragment, so click's return value
        // is not used and later lookups cast to that fragment.
        click(R.id.iv_logo);
        RecyclerView list = ((LiteFamilyFragment) main.getTopFragment()).getView().findViewById(R.id.family_recycler);
        // Polls up to 200 times, 10 ms of real time apart (about 2 s in all), idling the main
        // looper each round so results handed to it from other threads get delivered; it stops
        // early once the list has two child views.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked on the adapter, so the count is read even if fewer rows were laid out by the
        // time the loop gave up.
        assertEquals(2, list.getAdapter().getItemCount());
        View page = ((LiteFamilyFragment) main.getTopFragment()).getView();
        assertFalse(page.findViewById(R.id.scan_audio_btn).isShown()); // no error view after a load that worked
        // The toolbar must carry a navigation icon on this page.
        assertNotNull(((Toolbar) page.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals("Example Radio", ((TextView) list.getChildAt(0).findViewById(R.id.family_item_title_text)).getText().toString());
        // not installed: a tap opens its store page
        list.getChildAt(1).performClick();
        // The row's click starts its activity directly, so the application's queue is read instead
        // of using click, which looks on the About page.
        assertEquals("market://details?id=com.example.video", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackWritesToTheFeedbackAddress() {
        // The feedback row starts its mail intent straight from the Me tab with no page in
        // between, so the intent is read right after openFromMeTab.
        openFromMeTab(app.getString(R.string.feedback));
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }
}
