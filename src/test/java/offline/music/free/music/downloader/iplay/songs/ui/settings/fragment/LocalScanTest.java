/*
 * Tests the device song scan. Songs are added through LocalScanMediaStore, the scan is run from
 * the Settings page or called directly, and the music database is checked. setUp redirects the
 * RxJava io and computation schedulers before LocalScanSupport.start, and tearDown finishes the
 * support before resetting the hooks, so each test begins with the same scheduler setup. The first
 * test then drives the progress animation on the looper clock. The second checks that a later load
 * returns the new song and that a denied storage permission yields nothing.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LiteSettingFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LocalScanTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
        RxJavaHooks.reset();
    }

    @Before
    public void setUp() {
        // The scan's load (5 s of real time) answers when the scan starts, before the looper clock ends the 13 s animation.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // The animations' 200 ms start delay runs on the looper clock that the test moves, not on real time.
        RxJavaHooks.setOnComputationScheduler(s -> AndroidSchedulers.mainThread());
        // The hooks are set first so that schedulers fetched from here on already get them.
        LocalScanSupport.start();
    }

    @Test
    public void rescanFromSettingsStoresTheDeviceSongsAndShowsTheirCount() throws Exception {
        LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        LocalScanMediaStore.addSong("ring.mp3", "Ring", "Bob", 8, 3000);

        // The settings page is hosted in LiteBannerActivity, so its rescan row is found straight
        // on the activity.
        LiteBannerActivity activity = LocalScanSupport.open(LiteSettingFragment.class, null);
        activity.findViewById(R.id.setting_rescan).performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Polls rather than asserting at once, since the songs need not be stored by the time the
        // click returns.
        LocalScanSupport.waitFor(() -> MusicDataManager.getInstance().getDefaultSession().getMusicDao().count() >= 2);
        List<Music> stored = MusicDataManager.getInstance().getDefaultSession().getMusicDao().loadAll();
        // Three songs were added but exactly two rows are expected; waiting for at least two, then
        // checking equality, also catches extra rows.
        assertEquals(2, stored.size());
        // 14 s on the looper clock covers the 200 ms start delay plus the 13 s animation, so the
        // progress text holds its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        TextView progress = activity.findViewById(R.id.tv_progress);
        // The text is the failure message, so a failure shows what the progress line held.
        assertTrue(progress.getText().toString(), progress.getText().toString().contains("2"));
    }

    @Test
    public void aRerunAddsOnlyNewSongsAndNothingWithoutStoragePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        // One song on the device gives one loaded song.
        assertEquals(1, MusicUtils.loadLocalMusic(app, false).size());
        LocalScanMediaStore.addSong("b.mp3", "Beta", "Bob", 8, 180000);
        // After a second song is added, the next load's first entry is that new song.
        assertEquals("Beta", MusicUtils.loadLocalMusic(app, false).get(0).getTitle());
        // Two artists, one per song, are stored across the two loads.
        assertEquals(2, MusicDataManager.getInstance().getDefaultSession().getArtistDao().count());

        // With read permission denied the load returns nothing and the song count stays at two, so
        // the third song is never stored.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalScanMediaStore.addSong("c.mp3", "Gamma", "Bob", 8, 180000);
        assertTrue(MusicUtils.loadLocalMusic(app, false).isEmpty());
        assertEquals(2, MusicDataManager.getInstance().getDefaultSession().getMusicDao().count());
    }
}
