/*
 * A single shared instance whose init receives the Application and does nothing with it.
 */
package offline.music.free.music.downloader.iplay.songs;

import android.app.Application;

/**
 * Hook for start-up work that runs at the end of LiteMusicApplication.onCreate; this build adds
 * none.
 */
public class AppInitializer {

    public static final AppInitializer instance = new AppInitializer();

    public void init(Application application) {
    }
}
