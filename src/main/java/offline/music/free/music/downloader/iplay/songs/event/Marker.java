package offline.music.free.music.downloader.iplay.songs.event;

/**
 *
 * marker without anything.
 */

public class Marker {
    /**
     * Carries no data; only its type tells receivers what happened.
     */
    public Marker() {
    }
}
