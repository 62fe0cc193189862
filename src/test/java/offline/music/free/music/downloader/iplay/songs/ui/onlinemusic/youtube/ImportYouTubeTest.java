/*
 * Drives the Library's YouTube import from start to finish under Robolectric. setUp grants the
 * account permission and registers a Google account, then builds LiteMainActivity. The test taps
 * the import row, answers the account picker with that account, ticks select-all in the import
 * dialog and confirms. It then checks the OnlinePlayList rows that were stored, reopens one from
 * the Library and plays its second video. tearDown resets the Rx hooks and the YouTubeImporter
 * singleton so neither carries into the next test.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.adapter;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.clickRow;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.find;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.PlayServicesStandIn;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListFragment;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.PlayListActivity;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The device has Play services (PlayServicesStandIn) and a Google account; the account picker answers as it does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = {PlayServicesStandIn.Installed.class, PlayServicesStandIn.Tokens.class})
public class ImportYouTubeTest {

    // The same name is registered with the AccountManager shadow and returned as the picker's
    // result, so the importer gets back an account it can also look up.
    private static final String ACCOUNT = "listener@example.test";

    private PlayService playService;
    private LiteMainActivity activity;

    @Before
    public void setUp() {
        // IO-scheduled work runs on the calling thread. Without this, results would arrive after
        // idle() returned and the assertions would race them.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        playService = SoundCloudSearchTest.bindPlayService();
        // The permission and the account are in place before the activity is built, so any account
        // lookup it makes from creation onward finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(ACCOUNT, "com.google"));
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        // YouTubeImporter is reached through getInstance(), so one instance outlives this test
        // unless it is reset here.
        YouTubeImporter.getInstance().reset();
    }

    @Test
    public void importStoresTheAccountsPlaylistsWhichTheLibraryShowsAndPlays() {
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true); // as the server config sets it
        activity.findViewById(R.id.navigation_library).performClick();
        idle();
        clickLibraryRow(row -> ((MultiItemEntity) row).getItemType() == -3); // "Import from YouTube"
        // The import row starts the picker for a result. The test takes that intent and answers
        // RESULT_OK with KEY_ACCOUNT_NAME set, as a real picker would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.dialog_youtube_import_recycler);
        assertEquals(3, choices.getAdapter().getItemCount()); // "select all", Summer Hits, Chill Evening
        // Position 0 is the select-all row, so one click ticks both playlists before OK is
        // pressed.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.dialog_youtube_import_ok_txt).performClick();
        idle();

        // Each row is flattened to "type name=address", so a single equals checks type, name,
        // online address and storage order together.
        List<String> stored = new ArrayList<>();
        for (OnlinePlayList list : MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().loadAll()) {
            stored.add(list.getPlayListType() + " " + list.getPlayListName() + "=" + list.getOnlineAddress());
        }
        assertEquals(List.of("YOUTUBE_IMPORT Summer Hits=PLsummer0001", "YOUTUBE_IMPORT Chill Evening=PLchill00002"), stored);
        activity.onBackPressed(); // the import opened the first list
        idle();

        // The imported lists now appear as OnlinePlayList rows, so this lookup matches by class
        // and name instead of item type.
        clickLibraryRow(row -> row instanceof OnlinePlayList && "Chill Evening".equals(((OnlinePlayList) row).getPlayListName()));
        PlayListActivity page = find(activity, PlayListActivity.class);
        List<String> videos = new ArrayList<>();
        for (Object video : adapter(page).getData()) videos.add(((YouTubeVideo) video).getVideoId());
        assertEquals(List.of("nvLaneMid03", "minaSolBlu9", "lofiMorn010", "irHarbLan06"), videos);
        // Data row 1 is the second video, and playback must start with that video's full title.
        clickRow(page, 1);
        idle();
        assertEquals("Mina Sol - Blue Garden", playService.getCurrentMusic().getTitle());
    }

    // Clicks the first Library row the predicate accepts, and fails listing all rows if none does.
    // Positions in getData() exclude header views, so the header count is added to reach the
    // holder: with one header, data row 2 is adapter position 3.
    private void clickLibraryRow(Predicate<Object> which) {
        RecyclerView library = find(activity, LitePlayListFragment.class).getView().findViewById(R.id.rvSongs);
        List<?> rows = ((BaseQuickAdapter) library.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (which.test(rows.get(i))) {
                library.scrollToPosition(i);
                // Scrolling only requests a layout. Idling lets it run so the holder for an
                // off-screen row exists before it is looked up.
                idle();
                library.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter) library.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no such Library row in " + rows);
    }
}
