/*
 * Mutable box with one public boolean, read and written directly without accessors.
 */
package offline.music.free.music.downloader.iplay.songs.event;

/**
 *
 * wrap visible flag.
 */

public class VisibleHolder {
    public boolean visible;

    public VisibleHolder(boolean visible) {
        this.visible = visible;
    }
}
