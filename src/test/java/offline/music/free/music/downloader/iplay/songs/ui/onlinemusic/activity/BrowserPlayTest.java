/*
 * Tests playback of YouTube tracks in LiteBrowseActivity when MusicUtils reports YouTube as
 * blocked. PlayListNavigator builds the browser intent, either for a whole list with a start index
 * or for a single video id. The tests then build the browser from that intent and read the URL the
 * WebView loaded. The queue held by the MusicQueue singleton decides whether the next button is
 * shown and which entry it loads.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.MusicQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** With in-app YouTube playback blocked, YouTube tracks play in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPlayTest {

    private FloatWindowPlayback playback;

    @Before
    public void setUp() {
        playback = new FloatWindowPlayback();
    }

    @After
    public void tearDown() {
        // MusicQueue is a process-wide singleton, so its queue is cleared or the next test would
        // start with this test's videos.
        MusicQueue.getInstance().setQueue(0, null);
        playback.destroy();
    }

    /**
     * Sets only the video id on the model; the URL the browser loads is built from that id.
     */
    private static YouTubeVideo video(String id) {
        YouTubeVideo video = new YouTubeVideo();
        video.setVideoId(id);
        return video;
    }

    /**
     * A plain started Activity to launch from, so the started intent can be read from its shadow.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void blockedVideosOpenInTheBrowserAndNextWalksTheList() {
        // Precondition: the default state must be blocked, or the navigator would not route to the
        // browser at all.
        assertTrue(MusicUtils.isYoutubeBlocked());
        List<MusicEntity> videos = new ArrayList<>();
        videos.add(video("nvLaneSum01"));
        videos.add(video("nvLanePap02"));
        Activity list = host();
        // Index 1 selects the second entry, so the first URL loaded is for nvLanePap02. With two
        // entries, next moves from index 1 to index 0.
        PlayListNavigator.openBrowseWithList(list, 1, videos);
        Intent intent = shadowOf(list).getNextStartedActivity();
        LiteBrowseActivity browser = Robolectric.buildActivity(LiteBrowseActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.apps_webview);
        assertEquals("https://m.youtube.com/watch?v=nvLanePap02", shadowOf(web).getLastLoadedUrl());

        browser.findViewById(R.id.iv_next).performClick();
        assertEquals("https://m.youtube.com/watch?v=nvLaneSum01", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void singleVideoHasNoQueueAndOfflineShowsThePlaceholder() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Activity player = host();
        PlayListNavigator.openYoutubeVideo(player, "minaSolGld7");
        // A single video is opened for a result, so its intent is read with
        // getNextStartedActivityForResult and not getNextStartedActivity.
        Intent intent = shadowOf(player).getNextStartedActivityForResult().intent;
        LiteBrowseActivity browser = Robolectric.buildActivity(LiteBrowseActivity.class, intent).setup().get();
        // The single-video path builds a different URL form from the list path above: http and www
        // instead of https and m.
        assertEquals("http://www.youtube.com/watch?v=minaSolGld7",
                shadowOf((WebView) browser.findViewById(R.id.apps_webview)).getLastLoadedUrl());
        // No queue was set, so the next button is hidden.
        assertEquals(View.GONE, browser.findViewById(R.id.iv_next).getVisibility());

        // Replaces the active network with a disconnected Wi-Fi one, so the refresh sees no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        browser.onRefresh();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.unload_layout).getVisibility());
    }
}
