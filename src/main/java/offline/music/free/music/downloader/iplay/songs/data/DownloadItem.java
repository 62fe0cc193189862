/*
 * Sets out what the download queue asks of each item. The item gives a source URL and a target
 * path, and holds the FileDownloader id and status. It also holds a file size, a downloaded flag
 * and an optional quality choice. Selection comes from Selectable.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.free.music.lite.business.video.VideoResolution;

/**
 * What the download queue (like.helper.DownloadManager) needs from an item it downloads: where
 * from, where to, its FileDownloader id and status, and its downloaded state.
 */
public interface DownloadItem extends Selectable {
    int getDownloadId();

    void setDownloadId(int downloadId);

    String getDownloadPath();

    String getDownloadUrl();

    /**
     * The key the queue remembers finished items by.
     */
    String getPrimarykey();

    String getTitle();

    long getFileSize();

    void setFileSize(long fileSize);

    /**
     * The FileDownloader status of the download (FileDownloadStatus values).
     */
    int getStatus();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    boolean isSupportQuality();

    /**
     * setQuality only matters for items whose isSupportQuality answers true.
     */
    void setQuality(VideoResolution quality);
}
