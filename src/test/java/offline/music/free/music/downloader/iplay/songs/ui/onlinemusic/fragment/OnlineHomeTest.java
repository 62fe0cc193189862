/*
 * Tests how the Home tab orders the catalogue from the server and what it caches. The test starts
 * the main screen through OnlineHomeSteps and reads the section list from OnlineMusicAdapter. It
 * compares that list with the raw list that PreferenceStore keeps, which shows how the sections
 * were rearranged for display. A second test checks that a row redrawn by a partial change still
 * shows its entries.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineMusicAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;

/** The Home tab lists the online catalogue. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeTest {

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void homeTabShowsCatalogueInFixedOrderWithMadeForYouFirst() {
        OnlineHomeSteps steps = new OnlineHomeSteps().start();
        RecyclerView list = steps.main.findViewById(R.id.online_recyclerView);
        // The adapter's items are the rearranged sections, not the raw server list.
        List<OnlineMusicBean.OnlineTypeData> sections = ((OnlineMusicAdapter) list.getAdapter()).getItems();
        List<String> primary = new ArrayList<>();
        for (OnlineMusicBean.OnlineTypeData section : sections) {
            primary.add(section.getPrimaryTitle());
        }
        // CLIENT_RECOMMENDATION is the "made for you" section, which is not in the cached server
        // list; the four server sections follow it in server order.
        assertEquals(Arrays.asList("CLIENT_RECOMMENDATION", "Recommendation", "Artists", "Charts", "Genres"), primary);
        // The last genre moves into "made for you", after the customized card.
        assertEquals("Soul", sections.get(0).getContents().get(1).getTitle());
        // The cache holds three genres and the shown Genres section holds two: one genre was moved
        // out to "made for you".
        assertEquals(2, sections.get(4).getContents().size());
        List<String> shown = OnlineHomeSteps.texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(steps.main.getString(R.string.made_for_you),
                steps.main.getString(R.string.customized_music_playlist_des_lite), "Soul", "Recommended", "Summer", "Chill")));
        // The raw list is cached in server order, before the rearrangement.
        List<String> cached = new ArrayList<>();
        for (OnlineMusicBean.OnlineTypeData section : PreferenceStore.getOnlineTypeList()) {
            cached.add(section.getPrimaryTitle());
        }
        assertEquals(Arrays.asList("Recommendation", "Artists", "Charts", "Genres"), cached);
        // Index 3 of the cached list is Genres, still with all three entries.
        assertEquals(3, PreferenceStore.getOnlineTypeList().get(3).getContents().size());
    }

    @Test
    public void refreshingASectionRowKeepsShowingItsEntries() {
        OnlineHomeSteps steps = new OnlineHomeSteps().start();
        RecyclerView list = steps.main.findViewById(R.id.online_recyclerView);
        // Row 4 has to be laid out for its view holder to exist.
        list.scrollToPosition(4);
        steps.settle();
        // The partial refresh OnlineMusicAdapter.refreshDailySongs gives a row.
        list.getAdapter().notifyItemChanged(4, 0);
        steps.settle();
        View row = list.findViewHolderForAdapterPosition(4).itemView;
        // The row shows the Genres title, its "See all" link and the two genres left after the
        // move.
        assertEquals(Arrays.asList("Genres", "See all", "Pop", "Rock"), OnlineHomeSteps.texts(row));
    }
}
