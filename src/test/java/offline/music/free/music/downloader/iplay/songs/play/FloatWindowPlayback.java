/*
 * Builds the shared PlayService set-up for the float-window and full-screen tests, plus factories
 * for tracks the player can open. The constructor makes RxJava io and computation work run at
 * once, creates the service, lists it as running, answers every bindService for PlayService with
 * its binder, and sets the float display mode. The Rx hooks and the FloatWindowManager mode are
 * process-wide, so each test must call destroy when it ends. track inserts a Music entry and
 * registers a media file of the same length with ShadowMediaPlayer at the path the player will
 * open.
 */
package offline.music.free.music.downloader.iplay.songs.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test support for the T5 job tests (not a test): a created PlayService the system lists as running and
 * bound to every screen, and tracks the stand-in MediaPlayer can play.
 */
public final class FloatWindowPlayback {

    /**
     * Kept so destroy can run the service's teardown; service is the single instance every test
     * and bound screen shares.
     */
    public final ServiceController<PlayService> controller;
    public final PlayService service;

    public FloatWindowPlayback() {
        // Rx work that is meant for the io and computation pools runs on the calling thread, so
        // idling the main looper is enough to finish it.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        TestSupport.startBehindSignatureCheck();
        // Only onCreate runs through the controller; the tests drive playback by calling the
        // service directly.
        controller = Robolectric.buildService(PlayService.class).create();
        service = controller.get();
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        // Any bindService call that names PlayService is handed this instance's binder, so
        // activities built in a test control the same service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), service.onBind(new Intent(app, PlayService.class)));
        // Outside the app the player shows in the float window (a process-wide setting).
        FloatWindowManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
        // Advances the looper clock by one second so the work queued by creation has run before
        // the constructor returns.
        idle(1);
    }

    public void destroy() {
        // Lets pending work settle before the service is destroyed; the Rx hooks are reset last
        // because the teardown may still use them.
        idle(1);
        controller.destroy();
        RxJavaHooks.reset();
    }

    public static void idle(long seconds) {
        // Moves the main-looper clock forward and runs every task due within that span, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** A track on the device, of the given length in seconds. */
    public static Music track(Music.MusicType type, String name, int seconds, boolean downloaded) {
        // The length is stored in milliseconds as a long: 600 seconds gives 600000. The file path
        // is /sdcard/Music/ plus the name plus .mp3.
        Music music = new Music(type, null, name, 0, 0, seconds * 1000L, "/sdcard/Music/" + name + ".mp3",
                name, 1000, 0, 0, null, 0, null, false, 0, downloaded);
        music.setArtist(new Artist(0L, "Artist", null));
        music.setAlbum(new Album(0L, "Album", ""));
        MusicUtils.insertMusicIfAbsent(music);
        // The media info is registered under the path the player will actually open, which is
        // taken from the entry instead of the raw file path.
        String path = music.getMusicPlayPath(RuntimeEnvironment.getApplication());
        // ShadowMediaPlayer reports this duration in milliseconds and finishes preparing after a
        // 10 ms delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 10));
        return music;
    }

    /** A downloaded YouTube video: it plays through the local player in video mode (in-app player on). */
    public static Music video(String name, int seconds) {
        // The preference stays set for the rest of the test, so it also applies to any track built
        // later.
        PreferenceStore.putBoolean("USE_IN_APP_PLAYER", true);
        return track(Music.MusicType.YOUTUBE, name, seconds, true);
    }

    public static Music song(String name, int seconds) {
        return track(Music.MusicType.LOCAL_MP3, name, seconds, false);
    }
}
