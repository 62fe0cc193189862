/*
 * Generic holder for one value of a DownloadItem subtype, kept in a public mutable field;
 * MusicHolder narrows it to Music.
 */
package offline.music.free.music.downloader.iplay.songs.event;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

/**
 *
 * wrap all DownloadItem
 */

public class DataHolder<D extends DownloadItem> {
    public D value;

    public DataHolder(D value) {
        this.value = value;
    }
}
