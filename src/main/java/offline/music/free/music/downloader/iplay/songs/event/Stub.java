/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package offline.music.free.music.downloader.iplay.songs.event;

public class Stub {
    public Stub() {
    }
}
