/*
 * Checks that the app copes when every ad load fails. Analytics events recorded by AppsFlyerLib
 * show what was requested and what was shown. The looper is idled after each action so load
 * callbacks arrive before the asserts. The tests cover the splash ad, an interstitial and native
 * ad slots in a video list.
 */
package offline.music.free.music.downloader.iplay.songs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.manager.InterstitialAdManager;
import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.YouTubeVideoAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads. The AdMob stand-in loads no ad and reports the failure; the code around it must cope. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Set fresh before each test; both are read by every test.
     */
    private Application app;
    private List<String> events;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startBehindSignatureCheck();
        // The same list records every tracked event. Clearing it stops events from earlier tests
        // or from start-up counting here.
        events = AppsFlyerLib.getInstance().getTrackedEvents();
        events.clear();
    }

    @Test
    public void splashAdThatFailsStillLeadsToTheMainScreen() {
        // A start that is not the first one skips the privacy consent, so the splash goes straight
        // to its ad.
        PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
        // With this rate at 1 the splash requests its ad, as the splash_request assertion
        // confirms.
        PreferenceStore.putFloat("splash_inner_times_rate", 1f);
        LiteSplashActivity splash = Robolectric.buildActivity(LiteSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("splash_request"));
        assertFalse(events.contains("splash_impres"));
        // The failed load alone does not move on; nothing starts until the timer below fires.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Four seconds of looper time let the splash timer open the main screen anyway.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(LiteMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(events.contains("splash_impres"));
    }

    @Test
    public void failedInterstitialIsNotShownAndCanBeRequestedAgain() {
        AdManager.getInstance().showAd("reward_one_rate", R.array.down_intervatial_ad_ids, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("down_request"));
        assertFalse(events.contains("down_impres"));

        // A one-element array lets the anonymous listener record the callback from inside the
        // inner class.
        final boolean[] failed = {false};
        // The manager accepts a new request after the earlier failure, and the failure is reported
        // to the new listener.
        assertTrue(InterstitialAdManager.getInstance().loadAdWithListener(app, R.array.down_intervatial_ad_ids,
                new BaseAd.AdEventListener() {
                    @Override
                    public void onFailed() {
                        failed[0] = true;
                    }
                }, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
        // With no loaded ad, showAd displays nothing, so no impression is tracked.
        InterstitialAdManager.getInstance().showAd(R.array.down_intervatial_ad_ids);
        assertFalse(events.contains("down_impres"));
    }

    @Test
    public void videoListWithUnfilledNativeAdSlotsStillBinds() {
        // Asks for native ads first; these fail too, so the inserted slots stay empty.
        PlayListNavigator.loadNativeAds(app);
        shadowOf(Looper.getMainLooper()).idle();
        List<YouTubeVideo> videos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            YouTubeVideo video = new YouTubeVideo();
            video.setVideoId("v" + i);
            videos.add(video);
        }
        List<YouTubeVideo> withAds = AdUtils.insertNativeAds(videos);
        // Four videos become five items: one ad slot is inserted, and the adapter puts it at
        // position 3.
        assertEquals(5, withAds.size());

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new YouTubeVideoAdapter(withAds, 1));
        // The exact 4000 px height is tall enough for all five rows to be laid out, so each has a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(5, list.getChildCount());
        ViewGroup adSlot = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ads_container);
        assertEquals(0, adSlot.getChildCount());
        // Without a loaded ad, showAd returns false and leaves the slot empty.
        assertFalse(NativeAdManager.getInstance().showAd(R.array.playlist_item_native_ad_ids, R.layout.playlist_item_ads_layout, adSlot));
    }
}
