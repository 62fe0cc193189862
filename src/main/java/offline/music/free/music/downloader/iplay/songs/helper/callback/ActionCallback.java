package offline.music.free.music.downloader.iplay.songs.helper.callback;

/**
 * The process-wide callback ServiceLocator hands out.
 */
public interface ActionCallback {
}
