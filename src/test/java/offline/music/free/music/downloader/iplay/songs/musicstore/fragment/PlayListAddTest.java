/*
 * Tests adding local songs to playlists from the Songs list. setUp stores two songs, inserts an
 * empty custom playlist "Mix", opens the local music screen and waits for its list. One test sends
 * both songs to "Mix" through the multi-select manager, then adds one of them again from a row
 * menu and checks it is not linked twice. The other test creates a new playlist from the picker's
 * add button. songsIn counts the links a playlist has, looked up by name.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteMusicListManagerActivity;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayListAddTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    private PlayList mix;
    private LiteBannerActivity activity;
    private RecyclerView songs;

    @Before
    public void setUp() throws Exception {
        LocalScanSupport.start();
        LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);
        // A null id lets the insert assign one.
        mix = new PlayList(null, "Mix", 1L, "", PlayList.PlayListType.CUSTOM, 0L, 0L);
        MusicDataManager.getInstance().getDefaultSession().getPlayListDao().insert(mix);

        activity = LocalScanSupport.open(LiteLocalMusicActivity.class, null);
        songs = (RecyclerView) LocalScanSupport.find(activity.getSupportFragmentManager(), SongsFragment.class).getView();
        // Three items for two songs, because the list shows one item that is not a song.
        LocalScanSupport.waitFor(() -> songs.getAdapter().getItemCount() == 3);
    }

    /** The playlist picker's rows, once loaded: the favourites list first, then the custom lists. */
    private RecyclerView picker(int rows) throws Exception {
        // The wait for the expected row count matters: with rows = 2, the picker holds favourites
        // and "Mix", so row 1 is "Mix".
        final RecyclerView lists = LocalScanSupport.find(activity.getSupportFragmentManager(), LitePlayListSelectFragment.class)
                .getView().findViewById(R.id.recyclerView);
        LocalScanSupport.waitFor(() -> lists.getAdapter().getItemCount() == rows);
        return lists;
    }

    /**
     * Returns -1 when no playlist has that name, which keeps "missing" apart from an empty
     * playlist (0). A wait for 1 or 2 therefore cannot pass before the playlist exists.
     */
    private int songsIn(String name) {
        PlayList list = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListName.eq(name)).unique();
        return list == null ? -1 : list.getMusics().size();
    }

    @Test
    public void selectedSongsGoToThePickedPlaylistOnce() throws Exception {
        // iv_manager opens the multi-select manager, whose list holds only the two songs.
        LocalScanSupport.row(songs, 0).findViewById(R.id.iv_manager).performClick();
        LocalScanSupport.idle();
        LiteMusicListManagerActivity manager = LocalScanSupport.find(activity.getSupportFragmentManager(), LiteMusicListManagerActivity.class);
        final RecyclerView all = manager.getView().findViewById(R.id.add_music_list);
        LocalScanSupport.waitFor(() -> all.getAdapter().getItemCount() == 2);
        // Selecting every song and then tapping add_playlist_btn opens the picker for the whole
        // selection.
        manager.getView().findViewById(R.id.select_all).performClick();
        manager.getView().findViewById(R.id.add_playlist_btn).performClick();
        LocalScanSupport.idle();

        LocalScanSupport.row(picker(2), 1).performClick();
        LocalScanSupport.waitFor(() -> songsIn("Mix") == 2);

        // the same song again is not linked twice
        LocalScanSupport.row(songs, 1).findViewById(R.id.ivMenu).performClick();
        LocalScanSupport.idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        LocalScanSupport.menu(fm, 1); // add to playlist
        LocalScanSupport.row(picker(2), 1).performClick();
        // Waiting for the picker to close means the add has run, so the count of 2 that follows
        // really shows the duplicate was skipped.
        LocalScanSupport.waitFor(() -> LocalScanSupport.find(fm, LitePlayListSelectFragment.class) == null);
        assertEquals(2, songsIn("Mix"));
    }

    @Test
    public void aPlaylistCreatedInThePickerGetsTheSong() throws Exception {
        LocalScanSupport.row(songs, 1).findViewById(R.id.ivMenu).performClick();
        LocalScanSupport.idle();
        LocalScanSupport.menu(activity.getSupportFragmentManager(), 1); // add to playlist
        // This call only waits for the picker to load, and its return value is not used. iv_add
        // then prompts for the new playlist's name.
        picker(2);
        activity.findViewById(R.id.iv_add).performClick();
        LocalScanSupport.typeName("Fresh");
        LocalScanSupport.waitFor(() -> songsIn("Fresh") == 1);
        // The song must go only to the new "Fresh" list, so "Mix" stays empty.
        assertEquals(0, songsIn("Mix"));
    }
}
