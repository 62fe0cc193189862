/*
 * Tests the update prompt LiteMainActivity shows when a newer version is known. It is reached
 * three ways: through the splash's config request, through version keys written straight into
 * preferences, and through an update push received while the app is open. setUp makes
 * computation-scheduler work synchronous so it finishes inside the looper idles, and tearDown
 * resets it. The first test resets it early so the splash's push-topic work runs off the main
 * thread.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.MyLiteFirebaseMessagingService;
import offline.music.free.music.downloader.iplay.songs.firebase.PushMessageTest;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.RemoteConfigTest;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Same setup as the rate tests: the store helper, then the test server and the
        // signature-check bypass.
        PushMessageTest.installStore(app);
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // Work scheduled on Schedulers.computation() runs at once on the calling thread, so its
        // results are in place when the main looper is idled.
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the hook does not carry over into other tests.
        RxJavaHooks.reset();
    }

    private ActivityController<LiteMainActivity> openMain() {
        ActivityController<LiteMainActivity> main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Like the rate tests' helper, but matched by URI scheme; intents without data are skipped and
     * consumed.
     */
    private Intent nextStarted(String scheme) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getData() != null && scheme.equals(started.getData().getScheme())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void fromTheStartTheServersNewerVersionBringsTheUpdatePromptAndItsSwitchTheRatePrompt() {
        // the splash asks the config server (the push topics it then asks for run off the main thread, as in the app)
        RxJavaHooks.reset();
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
        Robolectric.buildActivity(LiteSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The service the splash started is run through RemoteConfigTest's helper before the main
        // screen opens.
        RemoteConfigTest.run(shadowOf(app).getNextStartedService());
        // A play count of 20 also brings the rate prompt, so both prompts are checked on one
        // start.
        PreferenceStore.putInt("PLAY_COUNT", 20);

        ActivityController<LiteMainActivity> main = openMain();
        // ShadowDialog and ShadowAlertDialog keep their latest dialogs separately, so the rate
        // prompt and the update prompt are checked side by side.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.score_txt).isShown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.force_update_like_text_lite), ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        // Install must start the store page of the package the server names, close the prompt and
        // leave the app running.
        dialog.findViewById(R.id.install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.music.next", nextStarted("market").getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void noPromptWithoutANewerVersionAndAGatedVersionCloses() {
        openMain();
        // Without a newer version no AlertDialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the available and protected versions both at 103, the prompt shows the forced text,
        // and dismissing it finishes the activity.
        PreferenceStore.putInt(AppConfig.KEY_AVAILABLE_VERSION, 103);
        PreferenceStore.putInt(AppConfig.KEY_PROTECT_VERSION, 103);
        ActivityController<LiteMainActivity> main = openMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.force_updata_text_lite), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void updatePushWhileInTheAppOffersTheStorePage() {
        ActivityController<LiteMainActivity> main = openMain();
        // The messaging service is built and handed a push directly, with versioncode 103 in its
        // data.
        Robolectric.buildService(MyLiteFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("/topics/updata-true", Collections.singletonMap("versioncode", "103"), "New version", "Update now"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.install).performClick();
        // Unlike the config case, the store page here is the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted("market").getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(main.get().isFinishing());
    }
}
