/*
 * Tests the online Home "Artists" section through OnlineHomeSteps, which holds the main activity
 * and play service. That helper also clicks views by their text, settles pending work and reports
 * the top fragment. setUp sets two preference flags, starts the steps, scrolls the home list so
 * the section is laid out, and opens its artist list. The tests open one artist to check its songs
 * and album, and use a card's play button to play and then pause.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.OnlineHomeSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.plugins.RxJavaHooks;

/** Online artists, their songs and albums, from the Home "Artists" section. */
@RunWith(RobolectricTestRunner.class)
public class OnlineArtistTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets fresh steps.
     */
    private final OnlineHomeSteps steps = new OnlineHomeSteps();

    @Before
    public void setUp() {
        // As the server's shield and like configs answer: YouTube plays in the app, downloads are on.
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true);
        PreferenceStore.putBoolean(AppConfig.KEY_DOWNLOAD_SWITCH, true);
        steps.start();
        RecyclerView home = steps.main.findViewById(R.id.online_recyclerView);
        // Scrolling to position 2 makes sure the Artists section is bound before click searches
        // for its title text.
        home.scrollToPosition(2);
        steps.settle();
        steps.click(home, "Artists"); // the section's title, "see all"
        // The failure message is the top fragment's string, so a failure shows which screen opened
        // instead.
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteOnlineArtistListFragment);
    }

    @After
    public void tearDown() {
        // Clears any RxJava hooks installed while the test ran, so later tests start with default
        // schedulers.
        RxJavaHooks.reset();
    }

    /**
     * This always reads the adapter of whichever fragment is on top. It returns artists on the
     * list screen, and that artist's songs once an artist has been opened.
     */
    private BaseQuickAdapter list() {
        return (BaseQuickAdapter) ((RecyclerView) steps.top().getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void artistListOpensArtistSongsAndPlaysOne() {
        assertTrue(OnlineHomeSteps.texts(steps.top().getView()).containsAll(Arrays.asList("Nova Lane", "Iron Harbor", "Mina Sol")));
        steps.click(steps.top().getView(), "Nova Lane");
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteOnlineArtistFragment);
        List<String> songs = new ArrayList<>();
        // The song paths are collected in adapter order so that the assertion checks the exact
        // order, not just which songs are present.
        for (Object song : list().getData()) {
            songs.add(((MusicEntity) song).getPath());
        }
        assertEquals(Arrays.asList("nvLaneSum01", "nvLanePap02", "nvLaneMid03"), songs);
        assertTrue(OnlineHomeSteps.texts(steps.top().getView()).contains("Nova Lane Essentials")); // the artist's album

        ((RecyclerView) steps.top().getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first song should queue all three of the artist's songs and make the first
        // one current.
        steps.settle();
        assertEquals(3, steps.playService.getPlayList().size());
        assertEquals("nvLaneSum01", steps.playService.getCurrentMusic().getPath());
    }

    @Test
    public void cardPlayButtonPlaysTheArtistAndPausesOnSecondTap() {
        RecyclerView artists = steps.top().getView().findViewById(R.id.recyclerView);
        artists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playlist_play_pause).performClick();
        steps.settle();
        // The playing-list id in preferences must equal card 1's storage key, which records which
        // artist list is playing. Because of that, the second tap on the same card pauses instead
        // of starting over.
        assertEquals(((OnlineArtist) list().getItem(1)).getStorageKey(), PreferenceStore.getPlayingListId());
        assertEquals("irHarbStn04", steps.playService.getCurrentMusic().getPath());
        // Either state is accepted because playback may still be preparing when settle returns.
        assertTrue(steps.playService.isPlaying() || steps.playService.isPreparing());

        artists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playlist_play_pause).performClick();
        steps.settle();
        assertFalse(steps.playService.isPlaying());
    }
}
