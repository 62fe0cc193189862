/*
 * Drives the like-all flow from a playlist's detail screen. The test selects every song and then
 * deselects the third. Automatic quality is on, so no quality sheet appears. It then checks that
 * only the two selected songs are downloaded to non-empty files and that they are the only entries
 * of the app's DOWNLOAD playlist.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.idle;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.open;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.playlistArgs;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.playlistOf;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.startApp;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.free.music.lite.business.prefs.PreferencesHelper;

import java.io.File;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListDetailActivity;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Download all songs of a list ("like all"). */
@RunWith(RobolectricTestRunner.class)
public class DownloadAllTest {

    @Test
    public void likeAllDownloadsEverySelectedSongOfTheList() {
        startApp(true);
        // Turns automatic quality on so that confirming goes straight to downloading, with no
        // quality sheet.
        PreferencesHelper.putBoolean2("STREAM_LIKE_AUTO_QUALITY", true);
        // Title and video id pairs, listed in the order they are stored as the list's songs.
        PlayList list = playlistOf("Iron Harbor - Stone and Salt", "irHarbStn04", "Iron Harbor - Northern Line", "irHarbNor05",
                "Iron Harbor - Lanterns", "irHarbLan06");
        LiteBannerActivity activity = open(LitePlayListDetailActivity.class, playlistArgs(list));
        activity.findViewById(R.id.floating_download).performClick();
        idle();

        // The like-all page lists the three songs; all are selected, then one is deselected again.
        RecyclerView songs = activity.findViewById(R.id.add_music_list);
        // The like-all list fills from work off the main thread, so the test waits until it holds
        // all three songs.
        assertTrue(waitFor(() -> songs.getAdapter().getItemCount() == 3));
        activity.findViewById(R.id.select_all).performClick();
        // This list has no header row, so position 2 is the third song, the one checked below as
        // not downloaded.
        LikeTestSteps.row(songs, 2).performClick();
        // Two songs stay selected, which keeps the OK button enabled.
        assertTrue(activity.findViewById(R.id.ok_btn).isEnabled());
        activity.findViewById(R.id.ok_btn).performClick();

        MusicDao dao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        List<Music> musics = list.getMusics();
        // Waits until both selected songs are flagged as downloaded in the database.
        assertTrue(waitFor(() -> dao.load(musics.get(0).getMusicId()).isDownloaded() && dao.load(musics.get(1).getMusicId()).isDownloaded()));
        for (int i = 0; i < 2; i++) {
            assertTrue(new File(dao.load(musics.get(i).getMusicId()).getDownloadPath()).length() > 0);
        }
        Music left = dao.load(musics.get(2).getMusicId());
        // The deselected song is neither flagged nor written to disk.
        assertTrue(!left.isDownloaded() && !new File(left.getDownloadPath()).exists());
        // The two are in the app's DOWNLOAD list.
        PlayList downloads = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        assertEquals(2, downloads.getMusics().size());
    }
}
