/*
 * Drives the conversion listener that the app registers with AppsFlyerLib and checks when it
 * starts the shield-config service. It also checks the splash and first-play events, which are
 * read from the same tracked-event list. Both tests change app-wide state, the attribution flag
 * and stored preferences, before they act.
 */
package offline.music.free.music.downloader.iplay.songs.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import attribution.state.flag.AttributionFlag;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install attribution (AppsFlyer conversion data) and analytics events. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    @Test
    public void firstLaunchConversionLoadsShieldConfigOnlyForNonOrganicInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        // The listener is the one the application registered during start-up; the test calls it
        // directly.
        AppsFlyerConversionListener listener = AppsFlyerLib.getInstance().getConversionListener();
        Map<String, String> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("is_first_launch", "true");

        // Organic (the flag stands): it stays organic and no shield config is loaded.
        listener.onInstallConversionDataLoaded(data);
        // While the flag is set, non-organic data does not clear it.
        assertTrue(AttributionFlag.isSet(app));
        assertNull(shadowOf(app).getNextStartedService());

        // With the flag cleared, the same data starts PreloadService with INIT_SHIELD_CONFIG and
        // the flag stays cleared.
        AttributionFlag.set(app, false);
        listener.onInstallConversionDataLoaded(data);
        assertFalse(AttributionFlag.isSet(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PreloadService.class.getName(), started.getComponent().getClassName());
        assertEquals("INIT_SHIELD_CONFIG", started.getAction());
    }

    @Test
    public void splashAndFirstSessionEventsAreTracked() throws Exception {
        List<String> events = AppsFlyerLib.getInstance().getTrackedEvents();
        // playReported is static, so reflection resets it; a report made in another test could
        // otherwise block this one.
        Field playReported = FirstLaunchTracker.class.getDeclaredField("playReported");
        playReported.setAccessible(true);
        playReported.set(null, false);
        // The name of the event for a first-session play.
        String play = "新用户第一次进入app，点击播放音乐的人数";

        events.clear();
        // Not the first start, so the splash records splash_trigger and a play tap reports
        // nothing.
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
        Robolectric.buildActivity(LiteSplashActivity.class).setup();
        FirstLaunchTracker.reportPlayTapped();
        assertTrue(events.contains("splash_trigger"));
        assertFalse(events.contains(play));

        // The first session (privacy consent still pending) reports its first play once.
        events.clear();
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", true);
        Robolectric.buildActivity(LiteSplashActivity.class).setup();
        FirstLaunchTracker.reportPlayTapped();
        FirstLaunchTracker.reportPlayTapped();
        // Two taps in the first session give one event: playReported lets it through only once.
        assertEquals(1, Collections.frequency(events, play));
    }
}
