/*
 * Wraps a single int so that a section-title row can sit in a Holder list.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The data of a section-title row: a string resource id.
 */
public class IntHolder implements Holder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
