/*
 * End-to-end Robolectric test of the liked/downloaded music hub. It seeds two songs as finished
 * downloads: a file on disk, a flagged music row, an album row and an entry in the DOWNLOAD
 * playlist. It then opens the hub through LiteBannerActivity and checks that the hub lists both
 * songs and that search narrows them by text. Deleting one song in the batch manager must remove
 * its file, its row and its hub entry while the other song stays. List sizes, files and rows are
 * polled with LikeTestSteps.waitFor rather than asserted once.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.idle;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.open;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.row;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.startApp;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.waitFor;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.youTubeSong;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeActivity;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeManagerActivity;
import offline.music.free.music.downloader.iplay.songs.like.fragment.LiteMusicSearchActivity;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Manage liked/downloaded music (hub, batch delete, search). */
@RunWith(RobolectricTestRunner.class)
public class LikedMusicTest {

    @Test
    public void hubListsDownloadsBatchDeleteRemovesTheFileAndSearchFilters() throws IOException {
        // true also runs the config request and waits for downloads to be enabled before anything
        // is seeded.
        startApp(true);
        // Both songs must exist before the hub opens, since its list size is checked right after.
        Music summer = downloaded("Nova Lane - Summer Lights", "nvLaneSum01");
        Music rain = downloaded("Mina Sol - Rain Dance", "minaSolRan8");

        LiteBannerActivity hub = open(LiteLikeActivity.class, null);
        View liked = hub.findViewById(R.id.like_content_layout);
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        // Polled, because the adapter reaches two items only after the hub's load has run on the
        // looper.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));

        // Search: only downloaded songs holding the text.
        hub.findViewById(R.id.search_item_btn).performClick();
        // Lets the fragment transaction from the click run, so the search fragment is in the
        // fragment manager below.
        idle();
        // findFirst().get() throws NoSuchElementException if no search fragment was added.
        LiteMusicSearchActivity search = (LiteMusicSearchActivity) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiteMusicSearchActivity).findFirst().get();
        ((EditText) search.getView().findViewById(R.id.search_et)).setText("rain");
        RecyclerView found = search.getView().findViewById(R.id.rvSongs);
        // Only the rain song's title holds the text, and it holds it as "Rain", so the expected
        // count of one relies on a case-insensitive match.
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        // Pops the search page, so the manager button on the hub is reachable again.
        search.pop();
        idle();

        // Batch manager: pick the second song and delete it.
        liked.findViewById(R.id.iv_manager).performClick();
        idle();
        // Found the same way as the search page; the manager is expected to list the same two
        // downloads.
        LiteLikeManagerActivity manager = (LiteLikeManagerActivity) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiteLikeManagerActivity).findFirst().get();
        RecyclerView items = manager.getView().findViewById(R.id.add_music_list);
        assertTrue(waitFor(() -> items.getAdapter().getItemCount() == 2));
        // The adapter's order is not assumed: if item 0 is the rain song its position is 0,
        // otherwise 1, which covers a list of exactly two.
        int rainAt = ((Music) ((com.chad.library.adapter.base.BaseQuickAdapter) items.getAdapter()).getItem(0)).getMusicId()
                .equals(rain.getMusicId()) ? 0 : 1;
        // The click selects the row; the next assertion expects the delete button enabled after
        // that selection.
        row(items, rainAt).performClick();
        assertTrue(manager.getView().findViewById(R.id.delete_selected).isEnabled());
        // The delete asks for confirmation, and the positive button of the latest AlertDialog
        // confirms it.
        manager.getView().findViewById(R.id.delete_selected).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        // File and row are each polled, since the delete completes after the click returns; the
        // summer song's file must still be there afterwards.
        assertTrue(waitFor(() -> !new File(rain.getDownloadPath()).exists()));
        assertTrue(waitFor(() -> session.getMusicDao().load(rain.getMusicId()) == null));
        assertTrue(new File(summer.getDownloadPath()).exists());
        // The hub's own list, the same view fetched before search, must drop to one item.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    /** A song as a finished download leaves it: file in place, row flagged, in the DOWNLOAD list. */
    private static Music downloaded(String title, String videoId) throws IOException {
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        Music music = youTubeSong(title, videoId);
        // The flag and a real file together make the song a finished download.
        music.setDownloaded(true);
        // The file goes exactly where the entity's own getDownloadPath points, so the later
        // existence checks and the delete act on the same path.
        File file = new File(music.getDownloadPath());
        // Parent folders may not exist yet in a fresh test file system.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1024 zero bytes, so setFileSize below records 1024, matching the file on disk.
            out.write(new byte[1024]);
        }
        music.setFileSize(file.length());
        // As MusicEntityStore saves a song: with an album row.
        Album album = new Album();
        album.setAlbum("unknown");
        // insert returns the new album's row id, which becomes the song's album id before the song
        // itself is inserted.
        music.setAlbumId(session.getAlbumDao().insert(album));
        session.getMusicDao().insert(music);
        // unique() expects exactly one DOWNLOAD playlist to exist already. It returns null when
        // there is none, and getPlayListId below would then throw NullPointerException.
        PlayList downloads = session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        // Every seeded song gets order 0 in that playlist, so their order in the hub is not fixed;
        // the manager step finds the rain song's position instead of assuming it.
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, downloads.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId(), 0, 0));
        return music;
    }
}
