/*
 * Mutable box for a single boolean, exposed directly as a public field.
 */
package offline.music.free.music.downloader.iplay.songs.event;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
