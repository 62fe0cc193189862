/*
 * Checks that an audio file handed to LiteMainActivity by a VIEW intent is both played and stored.
 * A song is added to the scanned media store, made playable and opened by its file URI. The play
 * service's current song and the single stored music row are then compared with it.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenAudioTest {

    @After
    public void tearDown() {
        // Undoes what LocalScanSupport.start set up, so the next test begins without it.
        LocalScanSupport.finish();
    }

    @Test
    public void anAudioFileOpenedFromAnotherAppIsStoredAndPlayed() throws Exception {
        final PlayService playService = LocalScanSupport.start();
        File song = LocalScanMediaStore.addSong("shared.mp3", "Shared", "Sam", 9, 150000);
        LocalScanSupport.playable(song.getAbsolutePath());

        // An explicit VIEW intent with a file URI and the audio/mpeg type, the shape another app
        // would send.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/mpeg")
                .setClass(RuntimeEnvironment.getApplication(), LiteMainActivity.class);
        LocalScanSupport.main(view);

        // Playback starts only after the intent has been handled, so the current song is polled
        // before its title is read.
        LocalScanSupport.waitFor(() -> playService.getCurrentMusic() != null);
        assertEquals("Shared", playService.getCurrentMusic().getTitle());
        // unique() also checks that exactly one music row was stored, since a second row would
        // make it throw.
        Music stored = MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder().unique();
        assertNotNull(stored);
        assertEquals(song.getAbsolutePath(), stored.getPath());
    }
}
