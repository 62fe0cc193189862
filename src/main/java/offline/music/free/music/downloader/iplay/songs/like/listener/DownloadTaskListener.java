package offline.music.free.music.downloader.iplay.songs.like.listener;

import com.file.downloader.DownloadTask;

/**
 * Callbacks for a single download task. Each one passes the task, so one listener can serve
 * several tasks at once.
 */
public interface DownloadTaskListener {

    void onDownloadStart(DownloadTask task);

    void onDownloadProgress(DownloadTask task, int downloadedPercent, int downloadedBytes);

    /**
     * fileCount and totalFileCount report how far through a multi-file batch this finish falls.
     */
    void onDownloadFinished(DownloadTask task, String path, boolean download, int fileCount, int totalFileCount);

    void onDownloadFailed(DownloadTask task, Throwable reason);

    void onDownloadPaused(DownloadTask task);

    void onDownloadSpeed(DownloadTask task, int speedBytes, int leftSeconds);

    void onDownloadRetry(DownloadTask task, int retryTimes, int leftSeconds);
}
