/*
 * Tests the Songs list inside LiteLocalMusicActivity, backed by two playable songs by one artist.
 * Tapping a row should play the whole local list starting from that song. Deleting through a row's
 * bottom menu should remove both the database row and the file. setUp seeds and loads the songs,
 * and each test opens the activity itself.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalSongTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    private PlayService playService;
    private File alpha;
    private File beta;

    @Before
    public void setUp() throws Exception {
        playService = LocalScanSupport.start();
        alpha = LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        beta = LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        LocalScanSupport.playable(alpha.getAbsolutePath());
        LocalScanSupport.playable(beta.getAbsolutePath());
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Finds the local music fragment by its class-name tag. It then looks for SongsFragment by tag
     * among that fragment's children, falling back to a scan of all children when the tag lookup
     * misses, in which case the last match wins. The songs fragment's root view is cast straight
     * to RecyclerView.
     */
    private RecyclerView songsList(LiteBannerActivity activity) {
        Fragment local = activity.getSupportFragmentManager().findFragmentByTag(LiteLocalMusicActivity.class.getName());
        Fragment songs = local.getChildFragmentManager().findFragmentByTag(SongsFragment.class.getName());
        if (songs == null) {
            for (Fragment f : local.getChildFragmentManager().getFragments()) {
                if (f instanceof SongsFragment) songs = f;
            }
        }
        return (RecyclerView) songs.getView();
    }

    @Test
    public void tappingASongPlaysTheLocalListFromIt() throws Exception {
        LiteBannerActivity activity = LocalScanSupport.open(LiteLocalMusicActivity.class, null);
        final RecyclerView list = songsList(activity);
        // The adapter shows three items for two songs, so row 0 is not a song: row 1 is Alpha and
        // row 2 is Beta.
        LocalScanSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);

        LocalScanSupport.row(list, 2).performClick();
        LocalScanSupport.idle();

        assertEquals("Beta", playService.getCurrentMusic().getTitle());
        // The tap queues the full local list of 2 songs, not just the song that was tapped.
        assertEquals(2, playService.getPlayList().size());
    }

    @Test
    public void deletingASongFromItsMenuRemovesRowAndFile() throws Exception {
        LiteBannerActivity activity = LocalScanSupport.open(LiteLocalMusicActivity.class, null);
        final RecyclerView list = songsList(activity);
        LocalScanSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);

        LocalScanSupport.row(list, 1).findViewById(R.id.ivMenu).performClick();
        LocalScanSupport.idle();
        // The bottom menu lives in the local fragment's child manager, not in the activity's
        // manager, so it is found there by type.
        BottomMenuDialog menu = null;
        Fragment local = activity.getSupportFragmentManager().findFragmentByTag(LiteLocalMusicActivity.class.getName());
        for (Fragment f : local.getChildFragmentManager().getFragments()) {
            if (f instanceof BottomMenuDialog) menu = (BottomMenuDialog) f;
        }
        RecyclerView items = menu.getDialog().findViewById(R.id.recyclerView);
        LocalScanSupport.row(items, 3).performClick(); // add to queue, add to playlist, share, delete
        LocalScanSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait ends when the list drops from 3 items to 2. The database must then hold only
        // Beta, Alpha's file must be gone, and Beta's file must be untouched.
        LocalScanSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<Music> left = MusicDataManager.getInstance().getDefaultSession().getMusicDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("Beta", left.get(0).getTitle());
        assertFalse(alpha.exists());
        assertTrue(beta.exists());
    }
}
