/*
 * Tests that PreloadService turns the server's config answers into the values that
 * PreferenceStore, AppConfig and the ad helpers read. Each step starts the service through the
 * app, either from the splash activity or with PreloadService.start and a task name, takes the
 * recorded start from the application shadow, and runs onHandleIntent on a newly built service so
 * the work finishes before the assertions. The test server from TestSupport answers the requests.
 * RxJava's computation scheduler is swapped for a TestScheduler, so the topic subscriptions run
 * only when the test moves that scheduler on.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import attribution.state.flag.AttributionFlag;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.ads.AdIdResolver;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AdConfigManager;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The remote app config and feature flags, fetched by PreloadService into the preference store. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The server must be up before any service run makes its requests.
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
    }

    @After
    public void tearDown() {
        // Removes the TestScheduler hook the first test installs, so it does not leak into other
        // tests.
        RxJavaHooks.reset();
    }

    /** Runs the PreloadService start the app made, as the system would hand it to the service. */
    public static void run(Intent started) {
        // Fails here if a different service was started first, rather than running the wrong work.
        assertEquals(PreloadService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly on the calling thread, so everything it does
        // synchronously is done when run returns.
        Robolectric.buildService(PreloadService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void startupConfigLandsInThePrefsTheAppReads() {
        // A non-organic install: the server's non-organic version list names this version (102).
        AttributionFlag.set(app, false);
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
        Robolectric.buildActivity(LiteSplashActivity.class).setup();
        // The splash activity posts its work; draining the looper lets it start PreloadService
        // before the start is read.
        shadowOf(Looper.getMainLooper()).idle();
        TestScheduler computation = new TestScheduler();
        // Installed after the splash activity has run, so only work scheduled from here on waits
        // for the test's scheduler.
        RxJavaHooks.setOnComputationScheduler(s -> computation);
        run(shadowOf(app).getNextStartedService());
        assertTrue(AppConfig.isDownloadEnabled());
        assertTrue(AppConfig.isYoutubeUnlocked());
        // then the push topics, for the download switch and the update the server offers (103)
        computation.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        computation.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(Arrays.asList("common-US-true", "updata-false")));
        // The subscribed topics are also stored, in the same order as they were added.
        assertEquals(Arrays.asList("common-US-true", "updata-false"), Arrays.asList(PreferenceStore.getSubscribedTopics()));

        // Each task name makes the service fetch a different part of the config.
        PreloadService.start(app, "INIT_APPLICATION");
        run(shadowOf(app).getNextStartedService());
        assertEquals(0.25f, PreferenceStore.getFloat("splash_inner_times_rate", 0), 0.001f);
        assertEquals(0.5f, PreferenceStore.getFloat("search_inner_times_rate", 0), 0.001f);
        assertEquals(0.75f, PreferenceStore.getFloat("play_banner_times_rate", 0), 0.001f);
        // a rate the answer leaves out keeps its default
        assertEquals(0.5f, PreferenceStore.getFloat("reward_one_rate", 0.5f), 0.001f);
        assertFalse(AdConfigManager.getAdConfigInstance().isInIpLib());
        assertEquals("ca-app-pub-0000000000000000/1000000001", AdIdResolver.getInstance().getAdId("down_intervatial", "fallback"));

        PreloadService.start(app, "INIT_MAIN");
        run(shadowOf(app).getNextStartedService());
        assertEquals(15f, PreferenceStore.getFloat("FREEZE_TIME_ALL_INNER", 0), 0.001f);
    }

    @Test
    public void organicInstallKeepsYoutubeLockedWhenItsVersionIsNotListed() {
        // Set to true first, so the check shows the config turned YouTube off rather than just
        // leaving it unset.
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true);
        PreloadService.start(app, "INIT_SHIELD_CONFIG");
        run(shadowOf(app).getNextStartedService());
        assertFalse(AppConfig.isYoutubeUnlocked());
        assertTrue(AppConfig.isDownloadEnabled());
    }
}
