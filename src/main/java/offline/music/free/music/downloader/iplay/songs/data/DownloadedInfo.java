/*
 * A plain holder with three public fields: the success count, the failure count and a type code
 * for the finished-downloads notification.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The numbers of the "downloads finished" notification.
 */
public class DownloadedInfo {
    public int successCount;
    public int failedCount;
    public int type;

    public DownloadedInfo(int successCount, int failedCount, int type) {
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.type = type;
    }
}
