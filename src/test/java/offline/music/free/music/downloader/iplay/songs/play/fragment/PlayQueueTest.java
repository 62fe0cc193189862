/*
 * Checks the play queue two ways: through the queue sheet of the main screen, and through the
 * service's insert-after-current calls. openQueue clicks iv_playing in the player controls and
 * finds the LitePlayingBottomFragment that opens. row forces a layout so the RecyclerView binds
 * the wanted item. The sheet test plays a row, removes one and clears the queue, reading the
 * counter as digits only. The second test works on the service alone and checks where inserted
 * tracks land and that the current track keeps playing.
 */
package offline.music.free.music.downloader.iplay.songs.play.fragment;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Manage the play queue (the queue sheet of the player; play next; clear). */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest {

    @After
    public void tearDown() {
        PlayServiceTest.stopServices();
    }

    private static View row(RecyclerView list, int adapterPosition) {
        // A detached RecyclerView binds no rows until it is measured and laid out. The exact 1080
        // by 4000 size is tall enough for every row here, so findViewHolderForAdapterPosition
        // finds a holder instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    private static LitePlayingBottomFragment openQueue(LiteMainActivity main) {
        // The same lookup as the player screen's: the controls are the grandparent of play_btn.
        View controls = (View) main.findViewById(R.id.play_btn).getParent().getParent();
        controls.findViewById(R.id.iv_playing).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LitePlayingBottomFragment) {
                return (LitePlayingBottomFragment) f;
            }
        }
        throw new AssertionError("the queue did not open");
    }

    @Test
    public void theQueueSheetPlaysRemovesAndClears() {
        PlayService service = PlayServiceTest.startBoundService();
        List<Music> songs = Arrays.asList(local("a"), local("b"), local("c"), local("d"));
        service.setPlayList(songs, 0);
        idle();
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        idle();

        LitePlayingBottomFragment queue = openQueue(main);
        // Rows and the counter are read from the root of the dialog's view tree, the sheet that
        // shows them.
        View sheet = queue.getDialog().findViewById(R.id.recyclerView).getRootView();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Keeps only digits and slashes, so the check does not depend on the surrounding words. It
        // shows the current position, starting at 1, over the count: track 1 of 4.
        assertEquals("1/4", ((TextView) sheet.findViewById(R.id.tv_playing)).getText().toString().replaceAll("[^0-9/]", ""));

        // The adapter positions are the tracks shifted by one, so position 1 + 2 is the row for
        // songs index 2, "c".
        row(list, 1 + 2).performClick();
        idle();
        assertEquals(songs.get(2), service.getCurrentMusic());
        assertTrue(service.isPlaying());

        // Removes "b", the track at index 1, which comes before the current one. The current "c"
        // moves to index 1, and the counter reads 2/3.
        row(list, 1 + 1).findViewById(R.id.iv_remove).performClick();
        idle();
        assertEquals(Arrays.asList(songs.get(0), songs.get(2), songs.get(3)), service.getPlayList());
        assertEquals("the current track stays current", songs.get(2), service.getCurrentMusic());
        assertEquals("2/3", ((TextView) sheet.findViewById(R.id.tv_playing)).getText().toString().replaceAll("[^0-9/]", ""));

        // Clear must empty the list, stop playback and dismiss the sheet.
        sheet.findViewById(R.id.iv_clear).performClick();
        idle();
        assertTrue(service.getPlayList().isEmpty());
        assertFalse(service.isPlaying());
        assertFalse(queue.isAdded());
    }

    @Test
    public void playNextGoesRightAfterTheCurrentTrackWithoutInterruptingIt() {
        PlayService service = PlayServiceTest.startService();
        List<Music> songs = Arrays.asList(local("a"), local("b"), local("c"));
        // Playback starts at index 1, "b", so the insertion point is index 2.
        service.setPlayList(songs, 1);
        idle();
        Music next = local("next");
        service.addAfterCurrent(next);
        idle();
        // "next" is inserted at index 2, and "b" keeps playing, with no restart.
        assertEquals(Arrays.asList(songs.get(0), songs.get(1), next, songs.get(2)), service.getPlayList());
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertTrue(service.isPlaying());
        service.playNext();
        idle();
        assertEquals(next, service.getCurrentMusic());

        // After playNext, the current track is "next" at index 2, so x and y land at indexes 3 and
        // 4 and the list grows from 4 to 6. They are checked by path rather than as objects.
        service.addAllAfterCurrent(new ArrayList<>(Arrays.asList(local("x"), local("y"))));
        assertEquals(6, service.getPlayList().size());
        assertEquals("/sdcard/Music/x.mp3", service.getPlayList().get(3).getPath());
        assertEquals("/sdcard/Music/y.mp3", service.getPlayList().get(4).getPath());
    }
}
