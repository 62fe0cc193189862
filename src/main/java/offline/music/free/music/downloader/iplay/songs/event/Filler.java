package offline.music.free.music.downloader.iplay.songs.event;

/**
 *
 * marker without anything.
 */

public class Filler {
    /**
     * Carries no data; only its type tells receivers what happened.
     */
    public Filler() {
    }
}
