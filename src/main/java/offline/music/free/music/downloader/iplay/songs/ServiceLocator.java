/*
 * Exposes a single DefaultActionCallback, created at class load, as the ActionCallback reachable
 * through a static field.
 */
package offline.music.free.music.downloader.iplay.songs;

import offline.music.free.music.downloader.iplay.songs.helper.callback.ActionCallback;
import offline.music.free.music.downloader.iplay.songs.helper.callback.DefaultActionCallback;

public final class ServiceLocator {
    public static final ActionCallback instance = new DefaultActionCallback();
}
