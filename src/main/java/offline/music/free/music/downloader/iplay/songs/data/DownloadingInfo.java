/*
 * A plain holder with four public fields: the completed count, the total count, the current item's
 * name and a type code for the progress notification.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The numbers of the "download in progress" notification.
 */
public class DownloadingInfo {
    public int completedCount;
    public int totalCount;
    public String name;
    public int type;

    public DownloadingInfo(int completedCount, int totalCount, String name, int type) {
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.name = name;
        this.type = type;
    }
}
