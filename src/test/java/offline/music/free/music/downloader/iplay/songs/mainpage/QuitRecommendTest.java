/*
 * Tests the dialog LiteMainActivity shows when back is pressed at its root. The first back shows a
 * QuitRecommendDialog of feature tiles instead of finishing, its quit button finishes the
 * activity, and a tile opens the screen it names. Which tiles appear, and whether the dialog
 * appears at all, depends on preferences. The second test therefore writes those preferences
 * between openings to reach a one-tile dialog.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.quit.QuitRecommendDialog;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuitRecommendTest {

    @Before
    public void setUp() {
        // Each test starts the test server and the signature-check bypass before any activity is
        // built.
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
    }

    /**
     * Builds a fresh main activity on every call. Idling after setup and again after back lets
     * posted work run, so the dialog or the finish is in place when the caller looks.
     */
    private ActivityController<LiteMainActivity> openMainAndPressBack() {
        ActivityController<LiteMainActivity> main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private RecyclerView tiles(QuitRecommendDialog dialog) {
        RecyclerView tiles = dialog.findViewById(R.id.recycler_view);
        // Exactly 800 wide and at most 1200 high, then laid out at that size, so the RecyclerView
        // creates its tile children; without it getChildAt would find none.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 800, 1200);
        return tiles;
    }

    @Test
    public void backAtTheRootRecommendsFirstThenQuits() {
        ActivityController<LiteMainActivity> main = openMainAndPressBack();
        QuitRecommendDialog dialog = (QuitRecommendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.get().isFinishing());
        // Three tiles with fresh preferences.
        assertEquals(3, tiles(dialog).getAdapter().getItemCount());

        dialog.findViewById(R.id.quit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Finishing only now, after quit; the back that showed the dialog left the activity
        // running.
        assertTrue(main.get().isFinishing());

        // within a day of the last recommendation back quits at once
        ActivityController<LiteMainActivity> again = openMainAndPressBack();
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void aTileOpensItsScreenAndUsedFeaturesAreNotRecommended() {
        ActivityController<LiteMainActivity> main = openMainAndPressBack();
        QuitRecommendDialog dialog = (QuitRecommendDialog) ShadowDialog.getLatestDialog();
        RecyclerView tiles = tiles(dialog);
        // The first tile's first TextView carries the search recommendation text.
        assertEquals(main.get().getString(R.string.quit_recommend_search_lite),
                ((TextView) findText(tiles.getChildAt(0))).getText().toString());
        tiles.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.get().isFinishing());
        // The tile closes the dialog and opens the search page inside the same activity rather
        // than finishing it.
        assertTrue(main.get().getTopFragment() instanceof LiteSearchActivity);

        // Zero moves the last recommendation far into the past, so the day-long pause no longer
        // blocks the dialog. With the two flags also written, only the online music tile is
        // expected.
        PreferenceStore.putLong("QUIT_RECOMMEND_TIME", 0L);
        PreferenceStore.putBoolean("QUIT_RECOMMEND_SEARCH", false);
        PreferenceStore.putBoolean("QUIT_RECOMMEND_EQUALIZER", false);
        openMainAndPressBack();
        QuitRecommendDialog fewer = (QuitRecommendDialog) ShadowDialog.getLatestDialog();
        RecyclerView left = tiles(fewer);
        assertEquals(1, left.getAdapter().getItemCount());
        assertEquals(main.get().getString(R.string.quit_recommend_online_music_lite),
                ((TextView) findText(left.getChildAt(0))).getText().toString());
    }

    /**
     * Depth-first search for the first TextView in a view tree. It returns the view itself when it
     * is one, and null when the tree has none.
     */
    private static View findText(View view) {
        if (view instanceof TextView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
