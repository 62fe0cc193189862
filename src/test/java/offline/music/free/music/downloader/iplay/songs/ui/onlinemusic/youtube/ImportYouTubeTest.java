package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.adapter;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.find;
import static offline.music.free.music.downloader.iplay.songs.ui.search.fragment.SoundCloudSearchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.MeFragment;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The Google sign-in service is not rebuilt: the device here has Play services and a Google account whose token the
 * two shadows below hand out; the app takes it from there, the account picker answering as it does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = {ImportYouTubeTest.PlayServicesPresent.class, ImportYouTubeTest.SignedIn.class})
public class ImportYouTubeTest {

    private static final String ACCOUNT = "listener@example.test";

    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GoogleAuthUtil.class)
    public static class SignedIn {
        @Implementation
        public static String getToken(Context context, String accountName, String scope) {
            return "token-of-" + accountName;
        }
    }

    private LiteMainActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        SoundCloudSearchTest.bindPlayService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(ACCOUNT, "com.google"));
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        YouTubeImporter.getInstance().reset();
    }

    @Test
    public void importChosenAccountPlaylistsStoresThemAndOpensTheFirst() {
        activity.findViewById(R.id.navigation_me).performClick();
        idle();
        clickMenu(R.string.settings_import_playlist);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.dialog_youtube_import_recycler);
        assertEquals(3, choices.getAdapter().getItemCount()); // "select all", Summer Hits, Chill Evening
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.dialog_youtube_import_ok_txt).performClick();
        idle();

        List<String> stored = new ArrayList<>();
        for (OnlinePlayList list : MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().loadAll()) {
            assertEquals(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT, list.getPlayListType());
            stored.add(list.getPlayListName() + "=" + list.getOnlineAddress());
        }
        assertEquals(List.of("Summer Hits=PLsummer0001", "Chill Evening=PLchill00002"), stored);
        assertTrue(PreferenceStore.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false));
        PlayListActivity first = find(activity, PlayListActivity.class);
        List<String> videos = new ArrayList<>();
        for (Object video : adapter(first).getData()) videos.add(((YouTubeVideo) video).getVideoId());
        assertEquals(List.of("nvLaneSum01", "minaSolGld7", "nvLanePap02", "lofiMorn010"), videos);
    }

    private void clickMenu(int titleRes) {
        RecyclerView menu = (RecyclerView) find(activity, MeFragment.class).getView();
        List<?> items = ((BaseQuickAdapter) menu.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (((BottomMenuItem) items.get(i)).titleRes == titleRes) {
                menu.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter) menu.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + titleRes);
    }
}
