/*
 * Tests the local Artists tab. setUp seeds three playable songs, two by "Ann" and one by "Bob",
 * loads them, and opens LiteLocalMusicActivity on tab 1. It then waits until the artist list has
 * grouped the songs into two rows. The tests open an artist's songs, use the row menu to play,
 * rename and delete, and check that confirming an unchanged name keeps the artist. tearDown also
 * resets the RxJava hooks, because one test replaces the IO scheduler and that replacement must
 * not leak into later tests.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.ArtistDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteLocalDetailActivity;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LocalArtistTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
        RxJavaHooks.reset();
    }

    private PlayService playService;
    private File alpha;
    private File beta;
    private File gamma;
    private LiteBannerActivity activity;
    private RecyclerView artists;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        playService = LocalScanSupport.start();
        // The fourth argument is the id the tests later load the artist row by: 7 for Ann and 8
        // for Bob.
        alpha = LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        beta = LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        gamma = LocalScanMediaStore.addSong("c.mp3", "Gamma", "Bob", 8, 180000);
        for (File f : new File[]{alpha, beta, gamma}) LocalScanSupport.playable(f.getAbsolutePath());
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);

        Bundle tab = new Bundle();
        // Tab index 1 is the tab that the next line expects to host LiteArtistFragment.
        tab.putInt("music_store_tab_key", 1);
        activity = LocalScanSupport.open(LiteLocalMusicActivity.class, tab);
        artists = LocalScanSupport.find(activity.getSupportFragmentManager(), LiteArtistFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // Three songs by two artists collapse into two rows. The tests rely on Ann being row 0 and
        // Bob being row 1.
        LocalScanSupport.waitFor(() -> artists.getAdapter().getItemCount() == 2);
    }

    @Test
    public void tappingAnArtistOpensItsSongs() throws Exception {
        assertEquals("Ann", ((TextView) LocalScanSupport.row(artists, 0).findViewById(R.id.tv_title)).getText().toString());
        LocalScanSupport.row(artists, 0).performClick();
        LocalScanSupport.idle();

        LiteLocalDetailActivity detail = LocalScanSupport.find(activity.getSupportFragmentManager(), LiteLocalDetailActivity.class);
        final RecyclerView songs = detail.getView().findViewById(R.id.recyclerView);
        LocalScanSupport.waitFor(() -> songs.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void artistMenuPlaysRenamesAndDeletes() throws Exception {
        LocalScanSupport.row(artists, 0).findViewById(R.id.iv_menu).performClick();
        LocalScanSupport.idle();
        // Playing Ann queues only her two songs, so the queue size is 2, and the current song's
        // artist id resolves back to "Ann".
        LocalScanSupport.menu(activity.getSupportFragmentManager(), 0); // play
        assertEquals("Ann", MusicDataManager.getInstance().getDefaultSession().getArtistDao()
                .load(playService.getCurrentMusic().getArtistId()).getArtist());
        assertEquals(2, playService.getPlayList().size());

        LocalScanSupport.row(artists, 1).findViewById(R.id.iv_menu).performClick();
        LocalScanSupport.idle();
        // Entry 3 of the artist menu opens the edit screen, and edit_name brings up the name
        // prompt. The wait checks that Bob's row, id 8, is renamed in place rather than replaced
        // under a new id.
        LocalScanSupport.menu(activity.getSupportFragmentManager(), 3); // edit
        activity.findViewById(R.id.edit_name).performClick();
        LocalScanSupport.typeName("Robert");
        final ArtistDao artistDao = MusicDataManager.getInstance().getDefaultSession().getArtistDao();
        LocalScanSupport.waitFor(() -> "Robert".equals(artistDao.load(8L).getArtist()));

        // Going back closes the edit screen so the artist list's row menus can be reached again.
        activity.onBackPressed();
        LocalScanSupport.idle();
        LocalScanSupport.row(artists, 0).findViewById(R.id.iv_menu).performClick();
        LocalScanSupport.idle();
        // Entry 4 deletes after a confirmation. Removing Ann (id 7) must remove both of her songs
        // and their files, leaving only Gamma by the renamed artist.
        LocalScanSupport.menu(activity.getSupportFragmentManager(), 4); // delete
        LocalScanSupport.confirm();
        LocalScanSupport.waitFor(() -> artistDao.load(7L) == null);
        MusicDao musicDao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        assertEquals(1, musicDao.loadAll().size());
        assertFalse(alpha.exists());
        assertFalse(beta.exists());
        assertTrue(gamma.exists());
        assertNull(musicDao.queryBuilder().where(MusicDao.Properties.Title.eq("Alpha")).unique());
    }

    @Test
    public void confirmingTheUnchangedNameKeepsTheArtist() throws Exception {
        LocalScanSupport.row(artists, 1).findViewById(R.id.iv_menu).performClick();
        LocalScanSupport.idle();
        LocalScanSupport.menu(activity.getSupportFragmentManager(), 3); // edit
        activity.findViewById(R.id.edit_name).performClick();
        // tearDown's RxJavaHooks.reset restores the normal IO scheduler afterwards.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); // the rename's database work runs before the tap returns
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // OK on the prefilled "Bob"
        LocalScanSupport.idle();
        ArtistDao artistDao = MusicDataManager.getInstance().getDefaultSession().getArtistDao();
        // Confirming the prefilled name must neither delete artist 8 nor move Gamma to a different
        // artist id.
        assertNotNull("the artist row is gone", artistDao.load(8L));
        assertEquals("Bob", artistDao.load(8L).getArtist());
        assertEquals(8L, MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Title.eq("Gamma")).unique().getArtistId());
    }
}
