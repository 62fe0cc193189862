/*
 * Subclasses supply run(), the action for the entry. All fields are public and mutable, and
 * showExtra stays false unless the three-argument constructor sets it.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * One menu entry: a title string, an icon, and the action to run when it is tapped. showExtra
 * asks the row to show its extra text.
 */
public abstract class BottomMenuItem implements Runnable {
    public int titleRes;
    public int iconRes;
    public boolean showExtra;

    public BottomMenuItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public BottomMenuItem(int titleRes, int iconRes, boolean showExtra) {
        this(titleRes, iconRes);
        this.showExtra = showExtra;
    }
}
