/*
 * Gives a DownloadManager its task repository and the notification ids it uses: progressId for the
 * running notification, completeId for the summary, and errorId, which is passed into both.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

public class QueueHolder {
    public TaskRepository repository;
    public int progressId;
    public int completeId;
    public int errorId;

    QueueHolder(TaskRepository repository, int progressId, int completeId, int errorId) {
        this.repository = repository;
        this.progressId = progressId;
        this.completeId = completeId;
        this.errorId = errorId;
    }

}
