/*
 * Tests the pages that Home cards and "see all" open and what a tap on a video does. Each test
 * starts the main screen through OnlineHomeSteps, clicks a card by its shown text and reads the
 * video ids from the playlist fragment's adapter. Whether a tap plays in the PlayService or opens
 * LiteBrowseActivity depends on KEY_YOUTUBE_UNLOCKED: it is set in the first test and left unset
 * in the last.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.activity.LiteBrowseActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.YouTubeVideoAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;

/** A Home card or "see all" opens a category or playlist page, and a tap plays it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCategoryTest {

    private final OnlineHomeSteps steps = new OnlineHomeSteps();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Fails through playlistAdapter if the top fragment is not the playlist screen.
     */
    private List<String> videoIds() {
        List<String> ids = new ArrayList<>();
        for (Object video : playlistAdapter().getData()) {
            ids.add(((YouTubeVideo) video).getVideoId());
        }
        return ids;
    }

    private YouTubeVideoAdapter playlistAdapter() {
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteYoutubePlayListFragment);
        RecyclerView videos = steps.top().getView().findViewById(R.id.recyclerView);
        return (YouTubeVideoAdapter) videos.getAdapter();
    }

    @Test
    public void homeCardOpensPlaylistAndTapPlaysIt() {
        // With YouTube unlocked, a tap plays in the app's PlayService and does not hand off to the
        // browser.
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true); // as the server's shield config answers
        steps.start();
        steps.click(steps.main.findViewById(R.id.online_recyclerView), "Summer");
        // Compared as sets, so the check does not depend on the order the server lists the videos
        // in.
        assertEquals(new HashSet<>(Arrays.asList("nvLaneSum01", "minaSolGld7", "nvLanePap02", "lofiMorn010")), new HashSet<>(videoIds()));
        assertTrue(OnlineHomeSteps.texts(steps.top().getView()).contains(steps.main.getString(R.string.play_list_count_lite, 4)));

        RecyclerView videos = steps.top().getView().findViewById(R.id.recyclerView);
        // Position 2 is on screen right after loading; the tap queues the whole list and makes
        // that third entry current.
        videos.findViewHolderForAdapterPosition(2).itemView.performClick();
        steps.settle();
        assertEquals(4, steps.playService.getPlayList().size());
        // For these tracks the current music's path is the video id itself.
        assertEquals(videoIds().get(2), steps.playService.getCurrentMusic().getPath());
    }

    @Test
    public void seeAllOpensCategoryGridAndItsPlaylist() {
        steps.start();
        RecyclerView home = steps.main.findViewById(R.id.online_recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled in and settled first.
        home.scrollToPosition(3);
        steps.settle();
        // The click goes on the row's title view, which opens the category grid.
        home.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title).performClick();
        steps.settle();
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteOnlineMusicContentActivity);
        assertTrue(OnlineHomeSteps.texts(steps.top().getView()).containsAll(Arrays.asList("Top Rock", "Top Pop")));

        steps.click(steps.top().getView(), "Top Rock");
        assertEquals(new HashSet<>(Arrays.asList("irHarbStn04", "irHarbNor05", "irHarbLan06")), new HashSet<>(videoIds()));
    }

    @Test
    public void blockedYouTubeSendsTheTapToTheBrowser() {
        steps.start();
        steps.click(steps.main.findViewById(R.id.online_recyclerView), "Chill");
        assertEquals(4, videoIds().size());
        RecyclerView videos = steps.top().getView().findViewById(R.id.recyclerView);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        steps.settle();
        Intent next;
        // Skips started intents that have no component until it reaches one naming an activity
        // class or runs out; if none remains, next is null and the assertion below fails.
        do {
            next = shadowOf(steps.main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(LiteBrowseActivity.class.getName(), next.getComponent().getClassName());
        // Nothing was handed to the PlayService, so it has no current track.
        assertNull(steps.playService.getCurrentMusic());
    }
}
