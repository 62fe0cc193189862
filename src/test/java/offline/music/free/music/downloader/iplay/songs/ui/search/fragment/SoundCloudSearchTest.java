/*
 * Tests the main search screen and hosts the static helpers that the other search and import tests
 * import. setUp binds PlayService, builds LiteMainActivity and opens the search tab. Tests type a
 * keyword with search(), read result lists through find() and adapter(), and tap rows with
 * clickRow(). Every helper that touches the UI ends with idle(), so the next assertion sees
 * settled state. The cases cover the track and playlist tabs, the keyword history in
 * SearchRecordDao, and tapping a track that is already queued.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.SearchRecord;
import offline.music.free.music.downloader.iplay.songs.dao.entity.SearchRecordDao;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SoundCloudSearchTest {

    private PlayService playService;
    private LiteMainActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // The service is bound before the activity is built, so the activity's bind reaches this
        // instance, which the tests read for the current track.
        playService = bindPlayService();
        activity = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_search).performClick();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void searchListsTracksAndPlaylistsStoresKeywordAndPlaysPick() {
        search(activity, "nova");

        // Tab 0 lists tracks. One match is expected, and the keyword must already be saved as a
        // search record.
        BaseQuickAdapter songs = adapter(find(activity, SearchMusicFragment.class));
        assertEquals(1, songs.getData().size());
        assertEquals("Nova Lane - Harbour Lights (Live)", ((MusicEntity) songs.getData().get(0)).getShowTitle());
        assertEquals("nova", MusicDataManager.getInstance().getDefaultSession().getSearchRecordDao().loadAll().get(0).getKeyWord());

        clickRow(find(activity, SearchMusicFragment.class), 0);
        assertEquals("Nova Lane - Harbour Lights (Live)", playService.getCurrentMusic().getTitle());

        ((SmartTabLayout) find(activity, LiteSearchFragment.class).getView().findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        idle();
        // Tab 1 of the same pager shows playlists for the keyword already submitted.
        BaseQuickAdapter lists = adapter(find(activity, SearchPlayListFragment.class));
        assertEquals(1, lists.getData().size());
        assertEquals("Live Cuts", ((IPlayList) lists.getData().get(0)).getDisPlayName());
    }

    @Test
    public void historyKeepsOneRowPerKeywordNewestFirstAndSearchesAgainDeletesAndClears() {
        // Searching nova, mina, then nova again must leave two records with nova first. A repeated
        // keyword moves its row to the top rather than adding a second one.
        search(activity, "nova");
        search(activity, "mina");
        search(activity, "nova");
        // Emptying the box brings back the history list held by EmptySearchFragment.
        activity.findViewById(R.id.edit_close).performClick();
        idle();
        RecyclerView history = list(find(activity, EmptySearchFragment.class));
        BaseQuickAdapter records = (BaseQuickAdapter) history.getAdapter();
        assertEquals(Arrays.asList("nova", "mina"), keywords(records.getData()));
        assertEquals(View.VISIBLE, history.getVisibility());

        // History row 1 is mina. Clicking it fills the box and reruns the search, which makes mina
        // the newest record by DateModified.
        clickRow(find(activity, EmptySearchFragment.class), 1);
        assertEquals("mina", ((EditText) activity.findViewById(R.id.search_et)).getText().toString());
        assertEquals("Mina Sol - Sunday Tape", ((MusicEntity) adapter(find(activity, SearchMusicFragment.class)).getData().get(0)).getShowTitle());
        assertEquals(Arrays.asList("mina", "nova"), keywords(dao().queryBuilder().orderDesc(SearchRecordDao.Properties.DateModified).list()));

        activity.findViewById(R.id.edit_close).performClick();
        idle();
        // Data row 0 is now mina. Its remove icon deletes it from both the table and the list,
        // leaving only nova.
        history.findViewHolderForAdapterPosition(records.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_remove).performClick();
        idle();
        assertEquals(Arrays.asList("nova"), keywords(dao().loadAll()));
        assertEquals(Arrays.asList("nova"), keywords(records.getData()));

        // Clear-all asks first. Only after the positive button are the table and the list both
        // empty.
        history.findViewById(R.id.iv_clear).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dao().loadAll().isEmpty());
        assertTrue(records.getData().isEmpty());
    }

    @Test
    public void tappingATrackAlreadyQueuedPlaysItFromTheQueue() {
        // Plays the first mina track, then queues the nova track through its row menu before
        // tapping that same row.
        search(activity, "mina");
        clickRow(find(activity, SearchMusicFragment.class), 0);
        search(activity, "nova");
        SearchMusicFragment results = find(activity, SearchMusicFragment.class);
        list(results).findViewHolderForAdapterPosition(adapter(results).getHeaderLayoutCount()).itemView.findViewById(R.id.ivMenu).performClick();
        idle();
        RecyclerView menu = find(activity, BottomMenuDialog.class).getDialog().findViewById(R.id.recyclerView);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick(); // Play next
        idle();
        clickRow(results, 0);
        // Tapping the already-queued track plays it from the queue. The queue then equals just
        // that track, at index 0, with no second copy.
        assertEquals(Arrays.asList(playService.getCurrentMusic()), playService.getPlayList());
        assertEquals("Nova Lane - Harbour Lights (Live)", playService.getCurrentMusic().getTitle());
        assertEquals(0, playService.getCurrentIndex());
    }

    private static SearchRecordDao dao() {
        return MusicDataManager.getInstance().getDefaultSession().getSearchRecordDao();
    }

    /**
     * Each item must be a SearchRecord, or the cast throws.
     */
    private static List<String> keywords(List<?> records) {
        List<String> out = new ArrayList<>();
        for (Object r : records) out.add(((SearchRecord) r).getKeyWord());
        return out;
    }

    // --- shared with the other search tests ---

    /** PlayService bound the way the app binds it; the media layer knows every source as a 20 s track. */
    public static PlayService bindPlayService() {
        // Any data source is accepted by the shadow media player, so playback can start on the
        // paths that search returns.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        PlayService service = Robolectric.setupService(PlayService.class);
        // Hands this service's own binder to any bindService for PlayService's component, so the
        // app connects to this instance instead of creating another.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class)));
        return service;
    }

    /**
     * Fires the IME search action, the same path the keyboard's search key takes, then idles so
     * the results load.
     */
    public static void search(LiteMainActivity activity, String text) {
        EditText search = activity.findViewById(R.id.search_et);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * A fragment's root may itself be the list. Otherwise the list is looked up by
     * R.id.recyclerView, and a layout without one gives null.
     */
    public static RecyclerView list(Fragment fragment) {
        View view = fragment.getView();
        return view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    public static BaseQuickAdapter adapter(Fragment fragment) {
        return (BaseQuickAdapter) list(fragment).getAdapter();
    }

    /** Clicks data row {@code position} (after any header) of the fragment's list. */
    public static void clickRow(Fragment fragment, int position) {
        RecyclerView list = list(fragment);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The header count turns the data row into an adapter position. If that row is not laid
        // out, the holder is null and this throws NullPointerException.
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + position).itemView.performClick();
        idle();
    }

    /**
     * Starts the search at the activity's support fragment manager.
     */
    public static <T extends Fragment> T find(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first: each fragment is checked, then its children, before its next sibling. The first
     * match wins, and null means none, which callers use to assert a page has closed.
     */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Moves the main looper clock on 100 ms and runs everything due by then. Work scheduled
     * further out stays pending.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
