/*
 * Covers online playlists in two ways. In the first test, a SoundCloud playlist reached from
 * search is listed, played, bookmarked into the Library, reopened and unbookmarked. In the second,
 * OnlinePlayList rows written straight to the DAO open from the Library with tracks fetched
 * through their own source. Each test builds LiteMainActivity itself, after any rows it needs are
 * stored. The tests lean on the static helpers of SoundCloudSearchTest, and titles() here is
 * shared with YouTubeSearchTest.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.adapter;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.clickRow;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.find;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.idle;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListFragment;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OnlinePlayListTest {

    private PlayService playService;
    private LiteMainActivity activity;

    @Before
    public void setUp() {
        // Same immediate IO scheduler as the other search tests, undone in tearDown.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        playService = SoundCloudSearchTest.bindPlayService();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void soundCloudPlaylistFromSearchListsTracksPlaysAndBookmarks() {
        // The activity is built inside each test rather than in setUp, so the second test can
        // insert rows before the Library first loads.
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_search).performClick();
        idle();
        search(activity, "live");
        ((SmartTabLayout) find(activity, LiteSearchFragment.class).getView().findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        idle();
        // Tab 1 of the search pager lists playlists, and row 0 is the first playlist found for the
        // keyword.
        clickRow(find(activity, SearchPlayListFragment.class), 0);

        PlayListActivity page = find(activity, PlayListActivity.class);
        assertEquals(titles(adapter(page).getData()), List.of("Nova Lane - Harbour Lights (Live)", "Iron Harbor - Demo One"));
        clickRow(page, 1);
        idle();
        assertEquals("Iron Harbor - Demo One", playService.getCurrentMusic().getTitle());

        // On a page not yet bookmarked, the icon stores the playlist at once with no dialog. The
        // saved row carries the display name and online address checked below.
        page.getView().findViewById(R.id.iv_favorites).performClick();
        idle();
        List<OnlinePlayList> saved = MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().loadAll();
        assertEquals("Live Cuts", saved.get(0).getDisPlayName());
        assertEquals("902", saved.get(0).getOnlineAddress());
        assertTrue(page.getView().findViewById(R.id.iv_favorites).isSelected());
        activity.onBackPressed(); // closes the player sheet that playback opened
        idle();
        // The second back press leaves the playlist page, which the null lookup confirms.
        activity.onBackPressed();
        idle();
        assertEquals(null, find(activity, PlayListActivity.class));
        activity.findViewById(R.id.navigation_library).performClick();
        idle();
        RecyclerView library = find(activity, LitePlayListFragment.class).getView().findViewById(R.id.rvSongs);
        // contains() compares with equals, so the Library's data must hold a row equal to the one
        // just loaded from the DAO.
        assertTrue(((BaseQuickAdapter) library.getAdapter()).getData().contains(saved.get(0)));
        activity.findViewById(R.id.navigation_search).performClick();
        idle();
        // A fresh page for the same playlist must show the icon already selected, so its bookmark
        // state comes from storage, not from the closed page.
        clickRow(find(activity, SearchPlayListFragment.class), 0);
        page = find(activity, PlayListActivity.class);
        assertTrue(page.getView().findViewById(R.id.iv_favorites).isSelected());

        // On a bookmarked page the same icon asks first. Only the positive button deletes the row
        // and clears the selection.
        page.getView().findViewById(R.id.iv_favorites).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().loadAll().isEmpty());
        assertFalse(page.getView().findViewById(R.id.iv_favorites).isSelected());
    }

    @Test
    public void libraryRowsOpenServerAndYouTubeListsThroughTheirSources() {
        // One LOCAL row and one YOUTUBE row, each with its own online address, are stored before
        // the activity exists, so each must load its tracks from its own source.
        OnlinePlayListDao dao = MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao();
        dao.insert(new OnlinePlayList(null, "Harbor Rock", 1L, 1L, "", OnlinePlayList.OnlinePlayListType.LOCAL, 0L, 0L, "1003", 3));
        dao.insert(new OnlinePlayList(null, "Nova Lane Essentials", 2L, 2L, "", OnlinePlayList.OnlinePlayListType.YOUTUBE, 0L, 0L, "PLnova000004", -1));
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_library).performClick();
        idle();

        openLibraryRow("Harbor Rock");
        assertEquals(List.of("Stone and Salt", "Northern Line", "Lanterns"), titles(adapter(find(activity, PlayListActivity.class)).getData()));
        activity.onBackPressed();
        idle();
        openLibraryRow("Nova Lane Essentials");
        PlayListActivity page = find(activity, PlayListActivity.class);
        assertEquals(List.of("Summer Lights", "Paper Boats", "Midnight Drive"), titles(adapter(page).getData()));
        // The count text must equal the resource string formatted with 3, the number of tracks
        // just listed.
        assertEquals(activity.getString(R.string.play_list_count_lite, 3),
                ((TextView) page.getView().findViewById(R.id.songs_count)).getText().toString());
    }

    /**
     * Finds the Library row whose display name matches, skipping rows that are not OnlinePlayList.
     * It scrolls there, idles so the holder binds, then clicks at the data index plus the header
     * count. If no row matches, it fails listing all rows.
     */
    private void openLibraryRow(String name) {
        LitePlayListFragment library = find(activity, LitePlayListFragment.class);
        List<?> rows = ((BaseQuickAdapter) ((RecyclerView) library.getView().findViewById(R.id.rvSongs)).getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof OnlinePlayList && name.equals(((OnlinePlayList) rows.get(i)).getDisPlayName())) {
                RecyclerView list = library.getView().findViewById(R.id.rvSongs);
                list.scrollToPosition(i);
                idle();
                list.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not in the Library: " + rows);
    }

    /**
     * Maps each item to its show title. Any item that is not a MusicEntity makes the cast throw
     * ClassCastException.
     */
    public static List<String> titles(List<?> entities) {
        List<String> out = new ArrayList<>();
        for (Object e : entities) out.add(((MusicEntity) e).getShowTitle());
        return out;
    }
}
