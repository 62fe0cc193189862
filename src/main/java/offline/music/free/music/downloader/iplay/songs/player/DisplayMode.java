/*
 * Display choice: a floating display or none.
 */
package offline.music.free.music.downloader.iplay.songs.player;

public enum DisplayMode {
    FLOAT,
    NONE;
}
