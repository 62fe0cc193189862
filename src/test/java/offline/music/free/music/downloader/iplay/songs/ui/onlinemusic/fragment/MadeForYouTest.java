/*
 * Tests the "made for you" taste picker: picked tags are stored as CustomizedMusicList rows and
 * lead to a custom playlist. Each test starts the main screen through OnlineHomeSteps, opens the
 * picker from the Me tab or from the Home card, ticks a tag and confirms. It then checks the saved
 * class ids in the DAO and the video ids of the resulting playlist fragment. The second test also
 * reopens the picker to check that saved tags come first and that confirming an unchanged pick
 * adds no rows.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicList;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.YouTubeVideoAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;

/** Made for you — pick tastes, they are stored and give a custom list. */
@RunWith(RobolectricTestRunner.class)
public class MadeForYouTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own scheduler and activity.
     */
    private final OnlineHomeSteps steps = new OnlineHomeSteps();

    @After
    public void tearDown() {
        // Undoes the io and computation scheduler hooks that steps.start() installs.
        RxJavaHooks.reset();
    }

    /**
     * Reads every stored row, so the list also shows duplicates or leftovers, not just the latest
     * pick.
     */
    private List<Long> savedClasses() {
        List<Long> ids = new ArrayList<>();
        for (CustomizedMusicList row : MusicDataManager.getInstance().getDefaultSession().getCustomizedMusicListDao().loadAll()) {
            ids.add(row.getClassId());
        }
        return ids;
    }

    /**
     * Finds the tag's title text, then its parent row, and returns that row's checkbox; fails with
     * a NullPointerException if the title is not shown.
     */
    private CheckBox tag(String title) {
        return ((View) OnlineHomeSteps.find(steps.top().getView(), title).getParent()).findViewById(R.id.content_checked_tv);
    }

    private List<String> customListIds() {
        // The message is the top fragment's toString, so a failure names the screen that was
        // actually shown.
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteYoutubePlayListFragment);
        List<String> ids = new ArrayList<>();
        RecyclerView videos = steps.top().getView().findViewById(R.id.recyclerView);
        for (Object video : ((YouTubeVideoAdapter) videos.getAdapter()).getData()) {
            ids.add(((YouTubeVideo) video).getVideoId());
        }
        return ids;
    }

    @Test
    public void meTabPickTastesSavesThemAndShowsCustomList() {
        steps.start();
        steps.main.findViewById(R.id.navigation_me).performClick();
        steps.settle();
        steps.click(steps.main.findViewById(R.id.fragment), steps.main.getString(R.string.drawer_liked_music_lite));
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteCustomizedMusicFragment);
        assertTrue(OnlineHomeSteps.texts(steps.top().getView()).containsAll(Arrays.asList("Pop", "Rock", "Chill")));

        // Only Rock is ticked, so exactly one row with class id 2 is expected after confirming.
        tag("Rock").performClick();
        steps.top().getView().findViewById(R.id.customized_btn).performClick();
        steps.settle();
        // savedClasses returns one id per stored row, so a single 2 means Rock was stored once and
        // nothing else was added.
        assertEquals(Arrays.asList(2L), savedClasses());
        assertTrue(PreferenceStore.getBoolean("customized_saved", false));
        assertEquals(Arrays.asList("irHarbStn04", "irHarbNor05", "irHarbLan06"), customListIds());
    }

    @Test
    public void savedTastesShowFirstAndAnUnchangedPickSavesNothing() {
        steps.start();
        // The Home "made for you" card opens the custom list; its header button opens the picker.
        steps.click(steps.main.findViewById(R.id.online_recyclerView), steps.main.getString(R.string.customized_music_playlist_des_lite));
        steps.top().getView().findViewById(R.id.drawer_liked_music_btn).performClick();
        steps.settle();
        tag("Chill").performClick();
        steps.top().getView().findViewById(R.id.customized_btn).performClick();
        steps.settle();
        // A single class id 3 means Chill is the only stored tag.
        assertEquals(Arrays.asList(3L), savedClasses());
        assertEquals(Arrays.asList("nvLaneMid03", "minaSolBlu9", "lofiMorn010"), customListIds());

        steps.top().getView().findViewById(R.id.drawer_liked_music_btn).performClick();
        steps.settle();
        RecyclerView tags = steps.top().getView().findViewById(R.id.recyclerview);
        // Saved tags are listed first when the picker reopens, so Chill is at index 0 even where
        // the list order would differ.
        assertEquals("Chill", OnlineHomeSteps.texts(tags).get(0));
        assertTrue(tag("Chill").isChecked());
        // Confirming without changes still opens the playlist, but the row list stays a single 3,
        // so nothing is saved again.
        steps.top().getView().findViewById(R.id.customized_btn).performClick();
        steps.settle();
        assertTrue(String.valueOf(steps.top()), steps.top() instanceof LiteYoutubePlayListFragment);
        assertEquals(Arrays.asList(3L), savedClasses());
    }
}
