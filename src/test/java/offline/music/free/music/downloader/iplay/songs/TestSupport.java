/*
 * Gives the test classes one shared server and the application's start-up steps. Tests call
 * startServer and startBehindSignatureCheck before they use the app.
 */
package offline.music.free.music.downloader.iplay.songs;

import java.io.IOException;

import music.server.MusicServer;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;

import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the stand-in server, and the start behind the signature check. */
public final class TestSupport {

    /**
     * Shared by every test in the same class loader; it stays null until the first startServer
     * call.
     */
    private static MusicServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once and points the app's base URLs at it (the "music.server" setting). */
    public static synchronized String startServer() {
        // Synchronized and null-guarded, so repeated or concurrent calls start one server and
        // return the same URL.
        if (server == null) {
            server = new MusicServer();
            try {
                // Port 0 lets the system choose a free port, so runs never clash over a fixed one.
                server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only after start, so the URL includes the port that was actually bound.
            System.setProperty("music.server", server.getUrl());
        }
        return server.getUrl();
    }

    /**
     * A test build carries no release signature, so LiteMusicApplication.onCreate skips what its signature check
     * gates; tests begin behind that check by running those steps as the application does.
     */
    public static void startBehindSignatureCheck() {
        MusicDataManager.getInstance().init(RuntimeEnvironment.getApplication());
        LikeManager.getInstance();
        AdManager.getInstance().initAds(RuntimeEnvironment.getApplication());
    }
}
