/*
 * Checks what the search screen's YouTube entry does in two states. With KEY_YOUTUBE_UNLOCKED set,
 * it opens YouTubeSearchActivity, a fragment here, carrying the typed keyword. That page has video
 * and playlist tabs in its own child fragments, and a new search on it refreshes both. Without the
 * preference, no page opens; the entry starts an ACTION_VIEW intent for the mobile site with the
 * keyword URL-encoded. Shared helpers come from SoundCloudSearchTest and OnlinePlayListTest.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.OnlinePlayListTest.titles;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.adapter;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.clickRow;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.find;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** A YouTube search lists each match once, and load more ends after the last page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class YouTubeSearchTest {

    private PlayService playService;
    private LiteMainActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        playService = SoundCloudSearchTest.bindPlayService();
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_search).performClick();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void searchOnYouTubeListsVideosAndPlaylistsAndPlaysPick() {
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true); // as the server config sets it
        ((EditText) activity.findViewById(R.id.search_et)).setText("mina");
        // The keyword is typed but not submitted, because the YouTube entry reads it straight from
        // the box.
        activity.findViewById(R.id.containerSearchYoutube).performClick();
        idle();

        YouTubeSearchActivity page = find(activity, YouTubeSearchActivity.class);
        assertEquals("mina", ((EditText) page.getView().findViewById(R.id.search_et)).getText().toString());
        // The result lists sit under the page's child fragment manager, so they are searched there
        // rather than from the activity.
        SearchMusicFragment videos = find(page.getChildFragmentManager(), SearchMusicFragment.class);
        assertEquals(List.of("Golden Hour", "Rain Dance", "Blue Garden"), titles(adapter(videos).getData()));
        assertTrue(videos.getView().findViewById(R.id.load_more_load_end_view).isShown()); // load more ended after the last page
        clickRow(videos, 1);
        // Row 1 is the second video. Playback carries its path and a longer title than the one the
        // list shows.
        assertEquals("minaSolRan8", playService.getCurrentMusic().getPath());
        assertEquals("Mina Sol - Rain Dance", playService.getCurrentMusic().getTitle());

        ((SmartTabLayout) page.getView().findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        idle();
        assertEquals(List.of("Mina Sol Sessions"), playListTitles(adapter(find(page.getChildFragmentManager(), SearchPlayListFragment.class)).getData()));

        // A search typed on the page itself must replace the playlist tab's results. The video
        // tab, revisited afterward, must show the new keyword's videos in the same fragment
        // instance held in videos.
        EditText box = page.getView().findViewById(R.id.search_et);
        box.setText("iron harbor");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(List.of("Iron Harbor Live"), playListTitles(adapter(find(page.getChildFragmentManager(), SearchPlayListFragment.class)).getData()));
        ((SmartTabLayout) page.getView().findViewById(R.id.tab_layout)).getTabAt(0).performClick();
        idle();
        assertEquals(List.of("Stone and Salt", "Northern Line", "Lanterns"), titles(adapter(videos).getData()));
    }

    @Test
    public void blockedYouTubeSearchOpensTheMobileSite() {
        ((EditText) activity.findViewById(R.id.search_et)).setText("mina sol");
        activity.findViewById(R.id.containerSearchYoutube).performClick();
        idle();
        // The unlock preference is never set in this test, so no page opens. The intent's query
        // has the space encoded as %20.
        assertEquals(null, find(activity, YouTubeSearchActivity.class));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.youtube.com/results?search_query=mina%20sol", browser.getDataString());
    }

    /**
     * Each item must be an IPlayList, or the cast throws.
     */
    private static List<String> playListTitles(List<?> lists) {
        List<String> out = new ArrayList<>();
        for (Object l : lists) out.add(((IPlayList) l).getDisPlayName());
        return out;
    }
}
