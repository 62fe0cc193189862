/*
 * Keeps a first-in, first-out list of waiting FileDownloader tasks and at most one working task.
 * enqueue starts a task when the queue is idle, and the finish callback over clears the working
 * task and starts the next. All non-private methods are synchronized on the queue, and shutdown
 * detaches from the working task before pausing it.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.LinkedList;

/**
 * Runs FileDownloader tasks one at a time, in order, like FileDownloadSerialQueue; it can also
 * drop a waiting task, tell whether it holds a task id and hand out the working task.
 */
class DownloadQueue implements BaseDownloadTask.FinishListener {
    private final LinkedList<BaseDownloadTask> waiting = new LinkedList<>();
    private BaseDownloadTask working;

    synchronized void enqueue(BaseDownloadTask task) {
        waiting.add(task);
        startNext();
    }

    /**
     * Callers already hold the lock. Registering this as finish listener before start is what
     * later drives over.
     */
    private void startNext() {
        if (working == null && !waiting.isEmpty()) {
            working = waiting.poll();
            working.addFinishListener(this);
            working.start();
        }
    }

    /**
     * Called by FileDownloader when the working task completes, fails or is paused.
     */
    @Override
    public synchronized void over(BaseDownloadTask task) {
        // Callbacks for any other task are ignored, so a stale callback cannot start a second
        // task.
        if (task == working) {
            working = null;
            startNext();
        }
    }

    /**
     * Drops the waiting task with this id; false when no such task waits.
     */
    synchronized boolean remove(int id) {
        for (BaseDownloadTask task : waiting) {
            if (task.getId() == id) {
                // Returning right after the remove stops iteration over a changed list. The
                // working task is never in waiting, so it cannot be removed here.
                return waiting.remove(task);
            }
        }
        return false;
    }

    synchronized boolean contains(int id) {
        if (getWorkingTaskId() == id) {
            return true;
        }
        for (BaseDownloadTask task : waiting) {
            if (task.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The id of the running task, or 0 when none runs.
     */
    synchronized int getWorkingTaskId() {
        return working == null ? 0 : working.getId();
    }

    synchronized int getWaitingTaskCount() {
        return waiting.size();
    }

    synchronized BaseDownloadTask getWorkingTask() {
        return working;
    }

    /**
     * Pauses the running task and forgets every task.
     */
    synchronized void shutdown() {
        if (working != null) {
            working.removeFinishListener(this);
            working.pause();
            working = null;
        }
        waiting.clear();
    }
}
