/*
 * Tests creating custom playlists from the Library tab. It also holds the static helpers that
 * other playlist tests use to open that tab and find rows in its multi-type adapter. setUp stores
 * two songs and opens the library. One test creates a playlist and fills it through
 * LiteAddSelectedMusicActivity. The other checks that blank and duplicate names store nothing and
 * open no song picker.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteAddSelectedMusicActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayListCreateTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    private LiteMainActivity activity;
    private RecyclerView library;

    /** Opens the Library tab of the main screen and waits for its rows. */
    static RecyclerView openLibrary(LiteMainActivity activity) throws Exception {
        activity.findViewById(R.id.navigation_library).performClick();
        // Idling lets the tab's fragment transaction run, so LitePlayListFragment can be found on
        // the next line.
        LocalScanSupport.idle();
        final RecyclerView library = LocalScanSupport.find(activity.getSupportFragmentManager(), LitePlayListFragment.class)
                .getView().findViewById(R.id.rvSongs);
        // The wait ends as soon as any entry has loaded, not once a particular playlist appears.
        // Callers that expect a newly added playlist have to poll for it themselves.
        LocalScanSupport.waitFor(() -> ((BaseQuickAdapter) library.getAdapter()).getData().size() > 0);
        return library;
    }

    /** The row of the first library entry of the given item type (adapter position, header counted). */
    static int rowOfType(RecyclerView library, int type) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) library.getAdapter();
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Adding the header count turns a data index into an adapter position. For example,
            // with one header, data index 2 becomes row 3.
            if (((MultiItemEntity) data.get(i)).getItemType() == type) return i + adapter.getHeaderLayoutCount();
        }
        // On a miss, the error lists every entry's type followed by the entry itself, so the
        // actual layout can be read straight from the failure.
        StringBuilder b = new StringBuilder();
        for (Object o : data) b.append(((MultiItemEntity) o).getItemType()).append(o).append(",");
        throw new AssertionError("no row of type " + type + " in " + b);
    }

    /** The row of the library playlist with the given name. */
    static int rowOfName(RecyclerView library, String name) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) library.getAdapter();
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // The instanceof check skips entries that are not playlists, so mixed item kinds never
            // fail the cast.
            if (data.get(i) instanceof PlayList && name.equals(((PlayList) data.get(i)).getPlayListName())) {
                return i + adapter.getHeaderLayoutCount();
            }
        }
        throw new AssertionError("no playlist " + name);
    }

    @Before
    public void setUp() throws Exception {
        LocalScanSupport.start();
        LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);
        activity = LocalScanSupport.main(null);
        library = openLibrary(activity);
    }

    /**
     * Matches only the CUSTOM type ordinal, so favourites and other built-in lists are not
     * counted.
     */
    private List<PlayList> custom() {
        return MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal())).list();
    }

    @Test
    public void aNewPlaylistIsStoredAndGetsThePickedSongs() throws Exception {
        // Tapping the row of type -1 prompts for a name. Once the name is typed, the playlist is
        // stored and the song picker opens.
        LocalScanSupport.row(library, rowOfType(library, -1)).performClick();
        LocalScanSupport.typeName("Road trip");
        // The new list is the only custom one, so it is index 0.
        assertEquals("Road trip", custom().get(0).getPlayListName());

        LiteAddSelectedMusicActivity picker = LocalScanSupport.find(activity.getSupportFragmentManager(), LiteAddSelectedMusicActivity.class);
        final RecyclerView songs = picker.getView().findViewById(R.id.add_music_list);
        LocalScanSupport.waitFor(() -> songs.getAdapter().getItemCount() == 2);
        // Row 1 of the picker selects "Beta". In this flow, the delete_selected button is what
        // commits the selection into the new playlist.
        LocalScanSupport.row(songs, 1).performClick();
        picker.getView().findViewById(R.id.delete_selected).performClick();

        final PlayList road = custom().get(0);
        // resetMusics runs on each poll so that every check reads the links again instead of
        // reusing a cached list.
        LocalScanSupport.waitFor(() -> { road.resetMusics(); return road.getMusics().size() == 1; });
        assertEquals("Beta", road.getMusics().get(0).getTitle());
    }

    @Test
    public void blankAndDuplicateNamesStoreNothing() throws Exception {
        LocalScanSupport.row(library, rowOfType(library, -2)).findViewById(R.id.add_playlist_btn).performClick();
        // A name made only of whitespace must not store a playlist.
        LocalScanSupport.typeName("   ");
        assertTrue(custom().isEmpty());

        LocalScanSupport.row(library, rowOfType(library, -2)).findViewById(R.id.add_playlist_btn).performClick();
        LocalScanSupport.typeName("Mix");
        // Creating "Mix" opens the song picker, and going back closes it so the library row can be
        // tapped again. The second "Mix" must be rejected: there is still one custom list and no
        // picker is open.
        activity.onBackPressed();
        LocalScanSupport.idle();
        LocalScanSupport.row(library, rowOfType(library, -2)).findViewById(R.id.add_playlist_btn).performClick();
        LocalScanSupport.typeName("Mix");
        assertEquals(1, custom().size());
        assertTrue(LocalScanSupport.find(activity.getSupportFragmentManager(), LiteAddSelectedMusicActivity.class) == null);
    }
}
