/*
 * Gives one read and one write of an item's selection flag.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The selection flag of an item in a multi-select list.
 */
public interface Selectable {
    boolean isSelected();

    void setSelect(boolean selected);
}
