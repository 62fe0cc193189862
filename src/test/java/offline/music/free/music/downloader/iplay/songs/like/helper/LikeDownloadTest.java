/*
 * Covers the single-song download ("like") path and the server switch that gates it. With
 * automatic quality off, tapping a row's download icon opens StreamQualityDialog, and the chosen
 * quality decides the stored file and stream URL. The liked song then shows on the like screen.
 * With automatic quality on, the sheet is skipped, and a song that is already downloaded raises a
 * toast instead of being queued again. On a YouTube playlist page the row downloads its video, and
 * the floating button opens like-all.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.idle;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.open;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.playlistArgs;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.playlistOf;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.row;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.startApp;
import static offline.music.free.music.downloader.iplay.songs.like.helper.LikeTestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.prefs.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeActivity;
import offline.music.free.music.downloader.iplay.songs.like.activity.LitePlayListLikeAllActivity;
import offline.music.free.music.downloader.iplay.songs.like.fragment.StreamQualityDialog;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListDetailActivity;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Download ("like") a song, choosing its quality (and, on a YouTube playlist page, like-all). */
@RunWith(RobolectricTestRunner.class)
public class LikeDownloadTest {

    @Test
    public void downloadIconDownloadsTheSongInTheChosenQualityAndListsItAsLiked() {
        startApp(true);
        // The user has turned automatic quality off (Settings > Like quality), so the quality sheet asks.
        PreferencesHelper.putBoolean2("STREAM_LIKE_AUTO_QUALITY", false);
        // The one song is titled in "Artist - Title" form, which the stored file name keeps and
        // the liked row shortens.
        PlayList list = playlistOf("Nova Lane - Summer Lights", "nvLaneSum01");
        Music music = list.getMusics().get(0);

        LiteBannerActivity activity = open(LitePlayListDetailActivity.class, playlistArgs(list));
        // Taps the download icon of the first song row; in this list position 0 is the song, not a
        // header.
        row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_download).performClick();
        idle();
        // The sheet is found by the tag it is shown with, which is its class name.
        StreamQualityDialog dialog = (StreamQualityDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(StreamQualityDialog.class.getName());
        row(dialog.getView().findViewById(R.id.recyclerView), 1).performClick(); // SMOOTH, below the header
        // Confirms the quality picked above and starts the download.
        dialog.getView().findViewById(R.id.action).performClick();

        MusicDao dao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        assertTrue(waitFor(() -> dao.load(music.getMusicId()).isDownloaded()));
        Music stored = dao.load(music.getMusicId());
        File file = new File(stored.getDownloadPath());
        // The file name is the full "Artist - Title", with the extension of the stream chosen for
        // that quality.
        assertTrue(file.getPath().endsWith("/download/Nova Lane - Summer Lights.mp4"));
        assertTrue(file.length() > 0);
        // The stored size must match the bytes on disk, so the row is written after the download
        // has finished.
        assertEquals(file.length(), stored.getFileSize());
        // The stream metadata keeps the server URL of the picked stream, built from the video id.
        assertTrue(stored.getStreamMetaData().getUrl().endsWith("/media/nvLaneSum01.mp4"));
        assertTrue(LikeManager.getInstance().containsPrimaryKey(stored.getPrimarykey()));
        // Liked, but no longer among the pending tasks once its download is done.
        assertFalse(LikeManager.getInstance().getPendingTasks().contains(stored));

        LiteBannerActivity liked = open(LiteLikeActivity.class, null);
        RecyclerView likedList = liked.findViewById(R.id.like_content_layout).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> likedList.getAdapter().getItemCount() == 1));
        // The liked row shows only the title part, without the artist prefix.
        assertEquals("Summer Lights", ((TextView) row(likedList, 0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void downloadsWaitForTheServerSwitchAndASongIsQueuedOnce() {
        // Started with false, the playlist screen hides the floating download button.
        startApp(false);
        PlayList list = playlistOf("Mina Sol - Rain Dance", "minaSolRan8");
        // Before the config server's answer the playlist offers no download at all.
        LiteBannerActivity before = open(LitePlayListDetailActivity.class, playlistArgs(list));
        assertEquals(android.view.View.GONE, before.findViewById(R.id.floating_download).getVisibility());

        // Started again with true, a newly opened detail screen shows the button.
        startApp(true);
        LiteBannerActivity activity = open(LitePlayListDetailActivity.class, playlistArgs(list));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.floating_download).getVisibility());
        Music music = list.getMusics().get(0);
        // Automatic quality on: no sheet, straight into the queue.
        PreferencesHelper.putBoolean2("STREAM_LIKE_AUTO_QUALITY", true);
        row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_download).performClick();
        idle();
        // No tag match shows that automatic quality skipped the sheet altogether.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(StreamQualityDialog.class.getName()));
        MusicDao dao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        assertTrue(waitFor(() -> dao.load(music.getMusicId()).isDownloaded()));

        // Asked again, the song already in the download list is not queued a second time.
        row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_download).performClick();
        assertTrue(waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.download_has_add_to_download_lite)
                .equals(ShadowToast.getTextOfLatestToast())));
        // The manager is idle after that refusal, which shows no work was queued.
        assertFalse(LikeManager.getInstance().isBusy());
    }

    @Test
    public void onAYouTubePlaylistPageTheRowDownloadsItsVideoAndTheFloatingButtonOpensLikeAll() {
        startApp(true);
        PreferencesHelper.putBoolean2("STREAM_LIKE_AUTO_QUALITY", false);
        OnlineSecondType summer = new OnlineSecondType(); // a Home card, as the catalogue serves it
        // One playlist card with four video ids; LiteYoutubePlayListFragment loads them as the
        // page's rows.
        summer.setPlayListData(new ArrayList<>(Arrays.asList(new PlayListData("Summer Hits",
                new ArrayList<>(Arrays.asList("nvLaneSum01", "minaSolGld7", "nvLanePap02", "lofiMorn010")), "1001"))));
        LiteBannerActivity activity = open(LiteYoutubePlayListFragment.class, PlayListNavigator.buildYoutubePlaylistBundle(summer, 0, 0));
        RecyclerView videos = activity.findViewById(R.id.recyclerView);
        // The rows load asynchronously, so the test waits for at least the four ids.
        assertTrue(waitFor(() -> videos.getAdapter().getItemCount() >= 4));
        // Reads the id of the video in row 1 so it can find that video's music row in the database
        // later.
        String videoId = ((YouTubeVideo) ((BaseQuickAdapter) videos.getAdapter()).getItem(1)).getVideoId();
        row(videos, 1).findViewById(R.id.yt_item_download).performClick();
        // On this page the sheet appears only after background work, so the test polls for it and
        // does not look it up at once.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(StreamQualityDialog.class.getName()) != null));
        StreamQualityDialog dialog = (StreamQualityDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(StreamQualityDialog.class.getName());
        row(dialog.getView().findViewById(R.id.recyclerView), 1).performClick();
        dialog.getView().findViewById(R.id.action).performClick();
        MusicDao dao = MusicDataManager.getInstance().getDefaultSession().getMusicDao();
        // A video's music row is found by its Path, which holds the YouTube id, and unique()
        // expects exactly one.
        assertTrue(waitFor(() -> dao.queryBuilder().where(MusicDao.Properties.Path.eq(videoId)).unique().isDownloaded()));

        activity.findViewById(R.id.floating_download).performClick();
        // The floating button opens like-all inside this same activity, as its top fragment.
        assertTrue(waitFor(() -> activity.getTopFragment() instanceof LitePlayListLikeAllActivity));
    }
}
