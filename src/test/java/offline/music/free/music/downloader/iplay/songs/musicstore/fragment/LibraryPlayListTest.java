/*
 * Drives the main screen's Library tab end to end. It seeds two playable local songs, loads them
 * into the database and stores a custom playlist "Mix" that links both. It then opens "Mix", plays
 * "Beta", and taps the banner heart twice to add the song to favourites and take it out again. It
 * reuses PlayListEditTest.customList and PlayListCreateTest.openLibrary and rowOfName, so those
 * helpers must keep their behaviour for this test to hold.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import java.io.File;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListDetailActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPlayListTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    /**
     * Finds the one playlist whose type column holds the FAVORITE ordinal, and unique() fails if
     * more than one matches. resetMusics drops the cached song list so that getMusics reads the
     * links again; without it, the polling checks below would keep seeing the list from the first
     * read.
     */
    private static PlayList favourites() {
        PlayList list = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();
        list.resetMusics();
        return list;
    }

    @Test
    public void aLibraryPlaylistOpensAndPlaysAndTheHeartFavouritesTheSong() throws Exception {
        final PlayService playService = LocalScanSupport.start();
        for (File f : new File[]{LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000),
                LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000)}) {
            // Every seeded file is marked playable before the scan below loads the songs, so both
            // can be tapped and played later.
            LocalScanSupport.playable(f.getAbsolutePath());
        }
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);
        // This must run after loadLocalMusic, because customList links only the songs already in
        // the Music table. Called earlier, it would leave "Mix" empty.
        PlayListEditTest.customList("Mix");
        LiteMainActivity activity = LocalScanSupport.main(null);
        RecyclerView library = PlayListCreateTest.openLibrary(activity);

        // rowOfName adds the adapter's header count, so its value is already an adapter position
        // that row can use directly.
        LocalScanSupport.row(library, PlayListCreateTest.rowOfName(library, "Mix")).performClick();
        LocalScanSupport.idle();
        LitePlayListDetailActivity detail = LocalScanSupport.find(activity.getSupportFragmentManager(), LitePlayListDetailActivity.class);
        final RecyclerView songs = detail.getView().findViewById(R.id.recyclerView);
        LocalScanSupport.waitFor(() -> songs.getAdapter().getItemCount() >= 2);
        // Rather than assume the order of the detail list, the loop looks for the row whose tvName
        // reads "Beta". The row < 0 condition stops the loop at the first match.
        int row = -1;
        for (int i = 0; i < songs.getAdapter().getItemCount() && row < 0; i++) {
            android.view.View v = LocalScanSupport.row(songs, i).findViewById(R.id.tvName);
            if (v != null && "Beta".contentEquals(((android.widget.TextView) v).getText())) row = i;
        }
        LocalScanSupport.row(songs, row).performClick();
        LocalScanSupport.waitFor(() -> playService.getCurrentMusic() != null);
        assertEquals("Beta", playService.getCurrentMusic().getTitle());

        // The first tap on the heart should add the current song, so favourites reaches exactly
        // one entry. The second tap should empty it again. Each wait queries favourites afresh, so
        // a stale result is never used.
        activity.findViewById(R.id.iv_banner_favorites).performClick();
        LocalScanSupport.waitFor(() -> favourites().getMusics().size() == 1);
        assertEquals("Beta", favourites().getMusics().get(0).getTitle());
        activity.findViewById(R.id.iv_banner_favorites).performClick();
        LocalScanSupport.waitFor(() -> favourites().getMusics().isEmpty());
    }
}
