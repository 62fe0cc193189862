/*
 * Shared setup and polling helpers for the Robolectric like/download tests. startApp prepares the
 * application: test server, signature-check bypass, storage permissions and a FileDownloader
 * service bound in this process; it can also run the config request to completion. playlistOf and
 * youTubeSong write songs and playlists straight into the default DAO session, and open and
 * playlistArgs show a page inside LiteBannerActivity. row, waitFor and idle drive layout and the
 * paused main looper. Tests call startApp before the other steps, and await background work
 * through waitFor, which idles the looper between checks.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the like/download tests share (not a test). */
final class LikeTestSteps {

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private LikeTestSteps() {
    }

    /**
     * The app behind its signature check with storage granted, FileDownloader's service running in this process,
     * and the config server's answer handled by PreloadService as the splash asks for it ("INIT_SPLASH").
     */
    static Application startApp(boolean askConfigServer) {
        // The Robolectric application of the running test; the permissions and the service binding
        // below are registered on this same instance.
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // Granting both storage permissions up front lets runtime checks for storage pass.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // FileDownloader binds its own service; the library's manifest entry is not merged here, so the service is
        // made in this process and its binder handed to the bind the library makes.
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        // create() runs the service's onCreate, so it is ready before its binder is taken.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // From here on, a bindService call for that component name connects with this binder
        // instead of looking the service up in the manifest.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // Both sides of the library share one message flow in one process: its messages go to the app side's gate,
        // as in the app's own process.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        if (askConfigServer) {
            // Drains every start request queued so far, so the next getNextStartedService call
            // returns exactly the intent PreloadService.start queues below.
            while (shadowOf(app).getNextStartedService() != null) {
                // only the start below is run here
            }
            PreloadService.start(app, "INIT_SPLASH");
            // Robolectric does not run started services by itself: the queued intent is handed to
            // a built service, and onStartCommand runs with flags 0 and start id 1.
            Robolectric.buildService(PreloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // Polls for up to about 20 s until AppConfig reports downloads enabled; the boolean
            // waitFor returns is not checked, so startApp returns either way.
            waitFor(AppConfig::isDownloadEnabled);
        }
        return app;
    }

    /** A user playlist holding YouTube songs (video ids of the stand-in catalogue). */
    static PlayList playlistOf(String... titleAndIds) {
        // Rows go straight into the app's default DAO session, so pages opened later read them as
        // stored data.
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        PlayList list = new PlayList(null, "Mine", System.currentTimeMillis(), "", PlayList.PlayListType.CUSTOM, 0L, 0L);
        session.getPlayListDao().insert(list);
        // Arguments come in pairs, title then video id: ("A", "id1", "B", "id2") makes two songs.
        // An odd count makes titleAndIds[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleAndIds.length; i += 2) {
            Music music = youTubeSong(titleAndIds[i], titleAndIds[i + 1]);
            session.getMusicDao().insert(music);
            // The inserts above have filled the list's and the song's ids, which this join row
            // links. The order value is the even index i, so songs get 0, 2, 4 and keep their
            // argument order.
            session.getPlayMusicTableDao().insert(new PlayMusicTable(null, list.getPlayListId(), i, System.currentTimeMillis(), music.getMusicId(), 0, 0));
        }
        // Reloaded from the DAO, so the caller gets the stored row.
        return session.getPlayListDao().load(list.getPlayListId());
    }

    /**
     * Builds a YouTube-type song without saving it; its path holds the video id rather than a file
     * path, and its id stays unset until it is inserted.
     */
    static Music youTubeSong(String title, String videoId) {
        Music music = new Music();
        music.setMusicType(Music.MusicType.YOUTUBE);
        music.setTitle(title);
        music.setPath(videoId);
        return music;
    }

    /** Opens a page the way PlayListNavigator does: LiteBannerActivity with FRAGMENT_OPEN / FRAGMENT_BUNDLE. */
    static LiteBannerActivity open(Class<? extends Fragment> page, Bundle args) {
        // The page class travels as a Serializable extra; FRAGMENT_BUNDLE is added only when args
        // is non-null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteBannerActivity.class).putExtra("FRAGMENT_OPEN", page);
        if (args != null) {
            intent.putExtra("FRAGMENT_BUNDLE", args);
        }
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs what was posted to the main looper meanwhile, such as fragment
        // transactions.
        LiteBannerActivity activity = Robolectric.buildActivity(LiteBannerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Bundle playlistArgs(PlayList list) {
        Bundle args = new Bundle();
        args.putParcelable("PLAY_LIST_DATA", list);
        return args;
    }

    /** The row views of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A measure spec of 0 is UNSPECIFIED with no size. Laying out into a 1000 by 4000 pixel
        // box then creates the rows that fit, and only those can be returned by
        // findViewByPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Null when the position was not laid out, for example a row beyond the 4000 pixel height.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Idles the main looper until the outcome holds, waiting at most 20 s on the app's own threads. */
    static boolean waitFor(BooleanSupplier outcome) {
        // The outcome is checked before each round, so one that already holds returns at once.
        // Each round advances the looper by 100 ms and parks this thread for 10 ms so other
        // threads can progress: 2000 rounds × 10 ms gives the 20 s of real time.
        for (int i = 0; i < 2000 && !outcome.getAsBoolean(); i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
        // Checked once more, so the result reflects the state after the last round.
        return outcome.getAsBoolean();
    }

    static void idle() {
        // The main looper is paused under Robolectric; this advances its clock by 100 ms and runs
        // every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
}
