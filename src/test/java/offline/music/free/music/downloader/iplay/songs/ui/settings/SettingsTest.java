/*
 * Walks the settings screen once downloads are enabled. PreloadService is run as the splash would
 * run it, and the test waits for the config answer that switches downloads on. It then opens
 * LiteSettingFragment inside LiteBannerActivity, flips three switches and picks a like-quality
 * level. Each step is checked against what AppConfig or PreferencesHelper reports afterward, so
 * the value must actually be stored, not only shown.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.business.video.VideoResolution2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LikeQualityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesAndLikeQualityAreStored() {
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // The splash asks the config server; PreloadService stores its answer, which switches downloads on.
        PreloadService.start(RuntimeEnvironment.getApplication(), "INIT_SPLASH");
        // Robolectric only records a started service's intent. The service is then built from that
        // intent and run by hand, with start id 1.
        Robolectric.buildService(PreloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        // The loop waits on this thread rather than idling the looper, checking up to 2000 times
        // at 10 ms, about 20 s in all. The assertion below fails if the flag never turns on.
        for (int i = 0; i < 2000 && !AppConfig.isDownloadEnabled(); i++) {
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(AppConfig.isDownloadEnabled());
        LiteBannerActivity activity = Robolectric.buildActivity(LiteBannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiteBannerActivity.class)
                        .putExtra("FRAGMENT_OPEN", LiteSettingFragment.class)).setup().get();
        idle();

        // The headset setting starts from whatever is stored, so the test only requires that one
        // click flips it.
        boolean headset = AppConfig.isHeadsetControlEnabled();
        activity.findViewById(R.id.sc_headset).performClick();
        assertEquals(!headset, AppConfig.isHeadsetControlEnabled());
        // Wifi-only download must start off, and one click turns it on.
        assertFalse(AppConfig.isWifiDownloadOnly());
        activity.findViewById(R.id.sc_wifi_download).performClick();
        assertTrue(AppConfig.isWifiDownloadOnly());
        activity.findViewById(R.id.sc_wifi_only).performClick();
        assertTrue(AppConfig.isVideoWifiOnly());

        // Like quality: automatic off, then the high level picked.
        activity.findViewById(R.id.setting_like_quality).performClick();
        idle();
        // The quality fragment is added to the activity's own manager, and get() throws if it
        // never opened.
        LikeQualityFragment quality = (LikeQualityFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LikeQualityFragment).findFirst().get();
        boolean auto = AppConfig.isStreamAutoQuality();
        quality.getView().findViewById(R.id.auto).performClick();
        assertEquals(!auto, AppConfig.isStreamAutoQuality());
        RecyclerView levels = quality.getView().findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 1000 by 2000 px, so findViewByPosition has
        // bound views to return.
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 2000);
        // Rows follow VideoResolution2 ordinal order, so HIGH's ordinal is its row position. The
        // stored DEFAULT_VIDEO_RES_ID must equal it, and the -1 default would reveal a missing
        // write.
        levels.getLayoutManager().findViewByPosition(VideoResolution2.HIGH.ordinal()).performClick();
        assertEquals(VideoResolution2.HIGH.ordinal(), PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID", -1));
    }

    private static void idle() {
        // Same 100 ms looper advance as the shared idle(), written with the TimeUnit overload.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
}
