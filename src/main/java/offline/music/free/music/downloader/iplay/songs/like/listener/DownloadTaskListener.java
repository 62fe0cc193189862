/*
 * Callbacks for each stage of a FileDownloader BaseDownloadTask: start, progress, speed, retry,
 * pause, failure and finish. Every call receives the task, so a single listener can tell tasks
 * apart.
 */
package offline.music.free.music.downloader.iplay.songs.like.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadTaskListener {

    void onDownloadStart(BaseDownloadTask task);

    void onDownloadProgress(BaseDownloadTask task, int downloadedPercent, int downloadedBytes);

    void onDownloadFinished(BaseDownloadTask task, String path, boolean download, int fileCount, int totalFileCount);

    void onDownloadFailed(BaseDownloadTask task, Throwable reason);

    void onDownloadPaused(BaseDownloadTask task);

    void onDownloadSpeed(BaseDownloadTask task, int speedBytes, int leftSeconds);

    void onDownloadRetry(BaseDownloadTask task, int retryTimes, int leftSeconds);
}
