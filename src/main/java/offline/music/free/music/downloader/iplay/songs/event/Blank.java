package offline.music.free.music.downloader.iplay.songs.event;

/**
 *
 * marker without anything.
 */

public class Blank {
    /**
     * Carries no data; only its type tells receivers what happened.
     */
    public Blank() {
    }
}
