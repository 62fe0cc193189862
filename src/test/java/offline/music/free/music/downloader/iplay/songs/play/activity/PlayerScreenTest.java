/*
 * Drives a bound PlayService from the player fragment on the main screen and checks the service
 * after each control. The playlist is set before LiteMainActivity is built, so the player shows
 * the first title as soon as it is created. The mini player's play container pauses. The full
 * controls, found as the grandparent of play_btn, then resume, skip, go back, seek and cycle the
 * play mode.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.idle;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.local;
import static offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest.mediaPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Control playback from the player screen (PlayerBannerFragment in the main screen). */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    @After
    public void tearDown() {
        PlayServiceTest.stopServices();
    }

    /**
     * Scans the activity's fragments and returns the first PlayerBannerFragment, or fails the test
     * if there is none. It is package-visible so other tests here can reuse it.
     */
    static PlayerBannerFragment openPlayer(LiteMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerBannerFragment) {
                return (PlayerBannerFragment) f;
            }
        }
        throw new AssertionError("no player on the main screen");
    }

    @Test
    public void playerButtonsControlThePlayback() {
        PlayService service = PlayServiceTest.startBoundService();
        List<Music> songs = Arrays.asList(local("first"), local("second"), local("third"));
        service.setPlayList(songs, 0);
        idle();
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        idle();
        View player = openPlayer(main).getView();
        assertEquals("first", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        player.findViewById(R.id.iv_play_container).performClick();
        idle();
        assertTrue("the mini player pauses", service.isPaused());
        // Depends on the layout nesting: the controls are taken as the parent of play_btn's
        // parent, so changing that layout's depth breaks this lookup.
        View controls = (View) player.findViewById(R.id.play_btn).getParent().getParent();
        controls.findViewById(R.id.iv_play).performClick();
        idle();
        assertTrue(service.isPlaying());

        controls.findViewById(R.id.iv_next).performClick();
        idle();
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertEquals("second", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        controls.findViewById(R.id.iv_prev).performClick();
        idle();
        assertEquals(songs.get(0), service.getCurrentMusic());

        SeekBar seek = controls.findViewById(R.id.sb_progress);
        // setProgress alone does not seek. The test then calls the fragment's onStopTrackingTouch
        // directly, as a release of the bar would, and that seek must bring the player's raw
        // position to the same 60000.
        seek.setProgress(60000);
        ((SeekBar.OnSeekBarChangeListener) openPlayer(main)).onStopTrackingTouch(seek);
        idle();
        assertEquals(60000, mediaPlayer(service).getCurrentPositionRaw());

        PlayMode before = service.getPlayMode();
        controls.findViewById(R.id.iv_mode).performClick();
        idle();
        // The mode button moves to the next PlayMode and wraps around: if the previous mode is the
        // last value, the modulo brings it back to the first.
        assertEquals(PlayMode.values()[(before.ordinal() + 1) % PlayMode.values().length], service.getPlayMode());
    }
}
