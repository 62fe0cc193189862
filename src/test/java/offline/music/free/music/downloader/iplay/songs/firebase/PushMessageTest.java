/*
 * Covers push messages from the message to what opens. The service builds a notification, and a
 * tap on the splash forwards to the main screen, a cached playlist or the store. It also checks
 * the topics the app subscribes to for each region and download-switch setting. RxJavaHooks makes
 * the computation and IO schedulers run immediately, so the work finishes inside each call.
 * topicsFollowRegionAndDownloadSwitch replaces the computation scheduler with one it advances by
 * hand. The hooks are reset after every test.
 */
package offline.music.free.music.downloader.iplay.songs.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SongInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SoundInfo;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.OnlineTypePresenter;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Immediate schedulers run background chains on the calling thread, so the results are
        // there once the looper is idled.
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Removes the hooks so they cannot carry over to other tests.
        RxJavaHooks.reset();
    }

    @Test
    public void soundTopicMessageShowsNotificationThatOpensThePlayer() {
        // create() runs the service's onCreate, so it is ready to take messages.
        MyLiteFirebaseMessagingService service = Robolectric.buildService(MyLiteFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage("/topics/sound-US-true",
                Collections.singletonMap("videoid", "nvLaneSum01"), "Summer Lights", "Nova Lane"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound message's notification is posted with id 2.
        Notification n = shadowOf(nm).getNotification(2);
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LiteMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION", open.getAction());
        // The extra uses the same key as the action and holds a SoundInfo with the title from the
        // message.
        SoundInfo info = (SoundInfo) open.getSerializableExtra("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
        assertEquals("Summer Lights", info.getTitle());
        // Built by the messaging service, the info is marked in-app; opening it through the splash
        // gives false, as the test further down shows.
        assertTrue(info.isInApp());
    }

    /** Launches the splash as a notification tap does: the message's data as extras, with "from". */
    private Intent tapOnSplash(String from, String key, String value) {
        // The message's topic goes in "from", and one optional data key and value go in beside it.
        Intent intent = new Intent(app, LiteSplashActivity.class).putExtra("from", from);
        if (key != null) {
            intent.putExtra(key, value);
        }
        ActivityController<LiteSplashActivity> splash = Robolectric.buildActivity(LiteSplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash always finishes after handing the tap on.
        assertTrue(splash.get().isFinishing());
        Intent started;
        // Drains the started activities, skips any that relaunch the splash and returns the first
        // other one. It returns null if the tap started nothing else.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getComponent() == null || !LiteSplashActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void soundTapOnSplashOpensTheMainScreenToPlay() {
        Intent main = tapOnSplash("/topics/sound-US-true", "videoid", "nvLaneSum01");
        assertEquals(LiteMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION", main.getAction());
        SongInfo info = (SongInfo) main.getSerializableExtra("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
        assertEquals(SoundInfo.class, info.getTargetClass());
        assertFalse(info.isInApp());
    }

    @Test
    public void playlistTapOpensTheCachedPlaylist() {
        TestSupport.startServer();
        // the home screen caches the server's categories as it loads them
        new OnlineTypePresenter(app, null).loadTypes("en");
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = tapOnSplash("/topics/playlist-US-true", "playlistid", "1003");
        assertEquals(LiteBannerActivity.class.getName(), page.getComponent().getClassName());
        // The playlist opens in LiteBannerActivity, with the fragment class and a bundle that
        // holds one entry for id 1003.
        assertEquals(LiteYoutubePlayListFragment.class, page.getSerializableExtra("FRAGMENT_OPEN"));
        OnlineSecondType list = page.getBundleExtra("FRAGMENT_BUNDLE").getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        assertEquals(1, list.getPlayListData().size());
        assertEquals("1003", list.getPlayListData().get(0).getServiceId());

        // a playlist the cache does not hold opens nothing
        assertNull(tapOnSplash("/topics/playlist-US-true", "playlistid", "4242"));
    }

    /** A device with the Play Store app (found by its launcher activity). */
    public static void installStore(Context context) throws Exception {
        // Registers a Play Store launcher activity, because the store is looked up this way.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(store, launcher);
    }

    @Test
    public void updateAndRateTapsOpenTheStoreOnlyWhenDue() throws Exception {
        installStore(app);

        // A tap with version code 103 opens the app's store page, while 102 opens nothing.
        Intent update = tapOnSplash("/topics/updata-true", "versioncode", "103");
        assertEquals("market://details?id=" + app.getPackageName(), update.getDataString());
        assertNull(tapOnSplash("/topics/updata-true", "versioncode", "102"));

        Intent rate = tapOnSplash("/topics/rate-US-true", null, null);
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        // After a rating is recorded, the rate message stops opening the store.
        PreferenceStore.putBoolean("already_score", true);
        assertNull(tapOnSplash("/topics/rate-US-true", null, null));
    }

    @Test
    public void topicsFollowRegionAndDownloadSwitch() {
        TestSupport.startServer();
        // A hand-driven scheduler makes delayed topic work run only when the test advances it.
        TestScheduler computation = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> computation);

        MessageDispatcher.getInstance().updateTopics(app);
        // triggerActions runs the work already due, idling the looper delivers its results, and
        // the 2 s advance fires the delayed step.
        computation.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        computation.advanceTimeBy(2, TimeUnit.SECONDS);
        // Names follow the pattern common-region-switch plus updata-true. Here the region is US
        // and the switch is off, and the same list in the same order is stored.
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(Arrays.asList("common-US-false", "updata-true")));
        assertEquals(Arrays.asList("common-US-false", "updata-true"), Arrays.asList(PreferenceStore.getSubscribedTopics()));

        // the download switch turned on moves the subscription to the other feed
        PreferenceStore.putBoolean(AppConfig.KEY_DOWNLOAD_SWITCH, true);
        MessageDispatcher.getInstance().updateTopics(app);
        computation.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        computation.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("common-US-true"));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("common-US-false"));
    }
}
