/*
 * Tile entry pairing title and icon resource ids with the action that runs when the tile is
 * clicked.
 */
package offline.music.free.music.downloader.iplay.songs.quit;

abstract public class QuitRecommendItem implements Runnable {
    public int titleRes;
    public int iconRes;

    public QuitRecommendItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
