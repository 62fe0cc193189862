/*
 * Queues download items and turns them into FileDownloader tasks one at a time, then tracks how
 * each ends for status-bar notifications and UI listeners. enqueue keeps a single creation request
 * in `active`, and items that arrive while it runs wait in `waitingList`. When a request finishes,
 * it starts the next item at the head of that list. Created tasks go to `downloadQueue`, whose
 * callbacks reach `downloadListener`; it records results through the holder's repository, fills
 * the completed and failed id sets and notifies listeners. Every state change goes through
 * scheduleUpdate, which debounces one main-thread redraw of either the progress notification or
 * the summary notification.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.business.video.VideoResolution2;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.base.notification.NotificationHelperFactory;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.data.DownloadedInfo;
import offline.music.free.music.downloader.iplay.songs.data.DownloadingInfo;
import offline.music.free.music.downloader.iplay.songs.event.DataHolder;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.like.fragment.StreamQualityDialog;
import offline.music.free.music.downloader.iplay.songs.like.listener.DownloadTaskListener;
import offline.music.free.music.downloader.iplay.songs.like.listener.LikeStateListener;
import offline.music.free.music.downloader.iplay.songs.notification.DownloadedNotification;
import offline.music.free.music.downloader.iplay.songs.notification.DownloadingNotification;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载任务队列管理器
 */
public abstract class DownloadManager<D extends DownloadItem> {
    private Context context;
    private NotificationManager notificationManager;

    /**
     * The in-flight request that builds a BaseDownloadTask, not the download itself; once the task
     * is handed to `downloadQueue`, the request completes and this is set back to null.
     */
    private ActiveTask active;
    private DownloadQueue downloadQueue = new DownloadQueue();
    /**
     * Primary keys of items whose download has finished, loaded from the repository at startup and
     * extended in `completed`; hasCompleted and getPrimaryKeyCount read it.
     */
    private Set<String> primaryKeys = new HashSet<>();
    /**
     * Items not yet downloaded: filled by loadDownloaded and enqueue, emptied by completion or
     * cancel, and replayed by resumeAll.
     */
    private Set<D> pendingTasks = new HashSet<>();
    /**
     * Ordered items waiting for the creation request to free up; index 0 is always the next one
     * started.
     */
    private ArrayList<D> waitingList = new ArrayList<>();
    /**
     * Download ids counted for the notifications; `failedIds` and `completedIds` are only reset by
     * clearCounters, so they accumulate over one busy period.
     */
    private Set<Integer> failedIds = new HashSet<>();
    private Set<Integer> completedIds = new HashSet<>();
    /**
     * Items enqueued during the current busy period; its size is the total shown in the progress
     * notification.
     */
    private Set<D> activeTasks = new HashSet<>();
    /**
     * Supplied by the subclass; gives the repository and the three notification ids.
     */
    private QueueHolder ids;

    private Set<DownloadTaskListener> listeners = new HashSet<>();
    private Set<LikeStateListener> stateListeners = new HashSet<>();

    /**
     * Bound to the main looper, so updateNotification always runs on the UI thread whichever
     * thread called scheduleUpdate.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1000 is the only message this handler acts on, posted solely by scheduleUpdate.
            if (msg.what == 1000) {
                updateNotification();
            }
        }
    };

    /**
     * Called from the superclass constructor, so subclass instance fields initialised in their
     * declarations are not yet set when it runs.
     */
    abstract protected QueueHolder createHolder();

    /**
     * Builds the event posted on the event bus once a completed item has been saved.
     */
    abstract protected DataHolder<D> createCallback(D d);


    /**
     * One listener is shared by every task created in enqueue; each task carries its item under
     * the `download_music_id` tag.
     */
    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            for (DownloadTaskListener l : listeners) {
                l.onDownloadProgress(task, soFarBytes, totalBytes);
            }
            Logger.logTaggedFormatted("TAG", "pending");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            for (DownloadTaskListener l : listeners) {
                l.onDownloadStart(task);
            }
            Logger.logTaggedFormatted("TAG", "started");
            // A new task changes the title and counts, so the notification is refreshed.
            scheduleUpdate();
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            for (DownloadTaskListener l : listeners) {
                l.onDownloadFinished(task, etag, isContinue, soFarBytes, totalBytes);
            }
            Logger.logTaggedFormatted("TAG", "connected");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            for (DownloadTaskListener l : listeners) {
                l.onDownloadSpeed(task, soFarBytes, totalBytes);
            }
            Logger.logTaggedFormatted("TAG", "progress");
        }

        // A FileDownloadOutOfSpaceException is taken to mean the disk is full, so the user sees a storage toast first.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (e instanceof FileDownloadOutOfSpaceException) {
                ToastUtils.showToast(R.string.like_error_out_of_space_lite);
            }
            for (DownloadTaskListener l : listeners) {
                l.onDownloadFailed(task, e);
            }
            for (LikeStateListener l : stateListeners) {
                l.onQueueChanged();
            }
            Logger.logTaggedFormatted("TAG", "error");
            // A failed item's stored record is removed; only tasks whose tag is a DownloadItem are
            // affected.
            Object tag = task.getTag(R.id.download_music_id);
            if (tag instanceof DownloadItem) {
                DownloadItem item = (DownloadItem) tag;
                ids.repository.delete(item).subscribe(new SimpleSubscriber<>());
            }

            scheduleUpdate();
            // Added after scheduleUpdate, which is fine because the update only runs a second
            // later and reads the set then.
            failedIds.add(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            for (DownloadTaskListener l : listeners) {
                l.onDownloadRetry(task, soFarBytes, totalBytes);
            }
            for (LikeStateListener l : stateListeners) {
                l.onQueueChanged();
            }

            Logger.logTaggedFormatted("TAG", "paused");

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            Object tag = task.getTag(R.id.download_music_id);
            // Without a DownloadItem tag, only the listener callbacks below run; nothing is saved
            // or counted.
            if (tag instanceof DownloadItem) {
                final DownloadItem item = (DownloadItem) tag;
                File file = new File(task.getTargetFilePath());
                // The size is taken from the file on disk, so it reflects what was written rather
                // than the size reported by the server.
                item.setFileSize(file.length());
                item.setDownloaded(true);
                // The save runs on the io scheduler; the event, notification refresh and playlist
                // refresh wait until it finishes on the main thread.
                ids.repository.save(item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedEvent<DownloadItem>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                scheduleUpdate();
                                EventBusManager.getInstance().postEvent(createCallback((D) item));
                                MusicUtils.refreshDownloadPlayList();
                            }
                        });
                MusicUtils.notifyMediaScanner(context, file);
                // These three updates happen immediately, without waiting for the save, so
                // hasCompleted turns true before the database reflects it.
                completedIds.add(task.getId());
                primaryKeys.add(item.getPrimarykey());
                pendingTasks.remove(item);
            }
            for (DownloadTaskListener l : listeners) {
                l.onDownloadPaused(task);
            }
            for (LikeStateListener l : stateListeners) {
                l.onQueueChanged();
            }
            PreferenceStore.putBoolean("PREFS_KEY_LIKING_TIPS", true);

            Logger.logTaggedFormatted("TAG", "completed");
        }
    };

    /**
     * Package-private; only subclasses in this package can create a manager.
     */
    DownloadManager(Context context) {
        this.context = context;
        // Must run before loadDownloaded, which reads `ids.repository`.
        this.ids = createHolder();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取所有已经完成的任务，生成杀进程前的下载队列
        loadDownloaded();

    }

    /**
     * While a creation request is live, the item only joins `waitingList`; otherwise it starts a
     * new request and becomes `active`. Calling it twice for the same item is harmless, because
     * both sets and the list check for membership.
     */
    public void enqueue(final D t) {
        if (t == null) {
            return;
        }

        activeTasks.add(t);
        // True only the first time this item enters `pendingTasks`; it decides below whether
        // listeners see onLiked or only onQueueChanged.
        boolean firstPending = pendingTasks.add(t);
        if (hasActiveTask()) {
            if (!waitingList.contains(t)) {
                waitingList.add(t);
                for (LikeStateListener l : stateListeners) {
                    l.onLiked(t);
                }
            }
            scheduleUpdate();
            return;
        }

        // Task creation and the id check run on the io scheduler; the handoff to `downloadQueue`
        // and the bookkeeping below run on the main thread.
        Subscription request = Observable
                .just(t)
                .map(new Func1<D, BaseDownloadTask>() {
                    @Override
                    public BaseDownloadTask call(D item) {
                        String url = item.getDownloadUrl();
                        String path = item.getDownloadPath();
                        BaseDownloadTask task = FileDownloader
                                .getImpl()
                                .create(url)
                                .setPath(path)
                                .setWifiRequired(AppConfig.isWifiDownloadOnly())
                                .setCallbackProgressTimes(100)
                                .setTag(R.id.download_music_id, item)
                                .setListener(downloadListener);
                        //判断下载id是否相同，否则更新
                        int id = FileDownloadUtils.generateId(item.getDownloadUrl(), item.getDownloadPath());
                        // The id is rebuilt from the URL and path; if either changed since the
                        // item was stored, the new id is saved so later pause and remove calls by
                        // id find the task.
                        if (item.getDownloadId() != id) {
                            item.setDownloadId(id);
                            ids.repository.save(item)
                                    .subscribe(new SimpleSubscriber<>());
                        }
                        return task;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BaseDownloadTask>() {
                    @Override
                    public void onNext(BaseDownloadTask task) {
                        super.onNext(task);
                        //请求创建成功
                        downloadQueue.enqueue(task);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        //下载失败
                        int taskId = t.getDownloadId();
                        // A zero id means none was ever stored, so the id is recomputed the same
                        // way FileDownloader derives it from the URL and path.
                        if (taskId == 0) {
                            taskId = FileDownloadUtils.generateId(t.getDownloadUrl(), t.getDownloadPath());
                        }
                        failedIds.add(taskId);
                        // Routing the error through onCompleted frees `active` and starts the next
                        // waiting item, so one failure does not stall the list.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The item may have been queued in `waitingList` while it was also the one
                        // being started; removing it here keeps it from running twice.
                        if (waitingList.contains(t)) {
                            waitingList.remove(t);
                        }
                        active = null;
                        // Take the next head without removing it; the recursive enqueue starts it,
                        // and its own onCompleted removes it from the list.
                        if (waitingList.size() > 0) {
                            enqueue(waitingList.get(0));
                        }
                    }
                });

        // Assigned after subscribe returns; because the chain is subscribed on the io scheduler,
        // the callbacks that reset `active` arrive asynchronously.
        active = new ActiveTask<D>(request, t);

        for (LikeStateListener l : stateListeners) {
            //新的下载任务时返回新添加的，其他返回当前的
            if (firstPending) {
                l.onLiked(t);
            } else {
                l.onQueueChanged();
            }
        }

        scheduleUpdate();
    }

    /**
     * Removes the item from every tracking set, then stops it wherever it currently sits: the
     * creation request, the waiting list or the download queue.
     */
    public void cancel(D t) {
        if (t == null) {
            return;
        }
        activeTasks.remove(t);
        primaryKeys.remove(t.getPrimarykey());
        pendingTasks.remove(t);
        failedIds.remove(t.getDownloadId());
        // The item is still being built into a task, so unsubscribing drops it before it reaches
        // `downloadQueue`.
        if (hasActiveTask() && t.equals(active.item)) {
            active.cancel();
            waitingList.remove(t);
            startNextWaiting();
        } else if (waitingList.contains(t)) {
            waitingList.remove(t);
        } else {
            // If `downloadQueue` does not hold the id, the task is assumed to be running already
            // and is paused directly through FileDownloader.
            if (!downloadQueue.remove(t.getDownloadId())) {
                FileDownloader.getImpl().pause(t.getDownloadId());
            }
            startNextWaiting();
        }
        //唯一每次调用都需要更新的状态
        for (LikeStateListener l : stateListeners) {
            l.onUnliked(t);
        }
        // 更新状态栏通知
        scheduleUpdate();
    }

    /**
     * Returns true for items that are already queued, already in `downloadQueue`, or whose status
     * is 1 through 6; null and any other status give false.
     */
    public boolean isDownloadable(D item) {
        if (item == null) {
            return false;
        }
        if (isAlreadyQueued(item)) {
            // already queued
            return true;
        }

        if (downloadQueue.contains(item.getDownloadId())) {
            // already exist
            return true;
        }

        switch (item.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * A working task id of 0 means `downloadQueue` has nothing running.
     */
    private boolean hasPendingDownloads() {
        return downloadQueue.getWorkingTaskId() != 0 || downloadQueue.getWaitingTaskCount() > 0;
    }

    /**
     * Counts all three stages: the download queue, the waiting list and the creation request.
     */
    public boolean isBusy() {
        //是否有下载中的请求
        return hasPendingDownloads() || waitingList.size() > 0
                || hasActiveTask();
    }

    public boolean hasCompleted() {
        return primaryKeys.size() > 0;
    }

    public boolean containsPrimaryKey(String primarykey) {
        return !TextUtils.isEmpty(primarykey) && primaryKeys.contains(primarykey);
    }

    /**
     * Acts as a toggle: when busy it stops everything without marking it failed; when idle it
     * restarts every pending item.
     */
    public void resumeAll() {
        if (isBusy()) {
            stopAll(false);
        } else {
            enqueuePending();
        }
    }

    private boolean isAlreadyQueued(D t) {
        if (t == null) {
            return false;
        }
        // On Wi-Fi-only mode off Wi-Fi, nothing counts as queued, so the item can be
        // added again.
        if (AppConfig.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
            return false;
        }
        return waitingList.contains(t)
                || (hasActiveTask() && active.item.equals(t));
    }

    /**
     * With isFailed, the active item and every waiting item are counted as failed, so the summary
     * notification reports them.
     */
    public void stopAll(boolean isFailed) {
        if (hasActiveTask()) {
            active.cancel();
            if (isFailed) {
                int taskId = active.getDownloadId();
                failedIds.add(taskId);
            }
        }
        if (!waitingList.isEmpty()) {
            if (isFailed) {
                for (DownloadItem item : waitingList) {
                    failedIds.add(item.getDownloadId());
                }
            }
            waitingList.clear();
        }
        // The old queue is shut down and replaced rather than reused, so later enqueue calls get a
        // fresh queue.
        downloadQueue.shutdown();
        downloadQueue = new DownloadQueue();

        for (LikeStateListener l : stateListeners) {
            l.onQueueChanged();
            l.onQueueError();
        }

        // With nothing to report, the progress notification is removed at once instead of waiting
        // for the debounced update.
        if (failedIds.size() > 0 || completedIds.size() > 0) {
            scheduleUpdate();
        } else {
            // nothing, remove First
            notificationManager.cancel(ids.progressId);
        }
        // Counters are cleared at the end, after the decision above that needed them.
        clearCounters();
    }

    /**
     * The first enqueue starts a request; the remaining items find it active and join
     * `waitingList` in the set's iteration order.
     */
    private void enqueuePending() {
        if (pendingTasks == null || pendingTasks.size() <= 0) {
            return;
        }
        for (D task : pendingTasks) {
            enqueue(task);
        }

        for (LikeStateListener l : stateListeners) {
            l.onQueueChanged();
            l.onQueueEmpty();
        }

    }

    /**
     * Branches on where the item is. The active request is dropped and the next item started; a
     * waiting item is simply removed. Otherwise the stored status decides whether to restart the
     * item or pause it. Statuses not listed leave the item alone, but the notification is still
     * refreshed.
     */
    public void retry(D item) {
        if (item == null) {
            return;
        }
        activeTasks.remove(item);
        if (hasActiveTask() && item.equals(active.item)) {
            active.cancel();
            startNextWaiting();
        } else if (waitingList.contains(item)) {
            waitingList.remove(item);
        } else {
            switch (item.getStatus()) {
                case -4:
                case -2:
                case -1:
                    enqueue(item);
                    break;
                case -3:
                    // For status -3, the existing file is deleted first, so the new task writes
                    // the file from scratch instead of resuming.
                    FileUtils.deleteFile(new File(item.getDownloadPath()));
                    enqueue(item);
                    break;
                case 0:
                    // For status 0, the item is enqueued only if `downloadQueue` does not already
                    // hold its id, which avoids a duplicate task.
                    if (!downloadQueue.contains(item.getDownloadId())) {
                        enqueue(item);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // For statuses 1 through 6, retry pauses the running task and gives the queue
                    // to the next waiting item.
                    FileDownloader.getImpl().pause(item.getDownloadId());
                    startNextWaiting();
                    break;
            }
        }
        scheduleUpdate();
    }

    private void startNextWaiting() {
        // Nothing is pulled from `waitingList` while `downloadQueue` still has tasks of its own
        // waiting.
        if (downloadQueue.getWaitingTaskCount() > 0) {
            return;
        }
        if (waitingList.size() > 0) {
            final D task = waitingList.get(0);
            waitingList.remove(0);
            enqueue(task);
        }
    }

    public void download(Activity activity, D item) {
        checkQualityAndDownload(activity, item, false);
    }

    /**
     * A quality dialog is shown only when automatic quality is off, the item supports quality
     * choice and the activity can host fragments. Otherwise the item goes straight to the network
     * and repository check.
     */
    public void checkQualityAndDownload(final Activity activity, final D item, final boolean showTips) {
        //流媒体且不是自动的时候
        if (!AppConfig.isStreamAutoQuality() && item.isSupportQuality()
                && activity instanceof FragmentActivity) {
            final StreamQualityDialog selectDialog = new StreamQualityDialog();
            selectDialog.setSelectedIndex(0);
            selectDialog.show(((FragmentActivity) activity).getSupportFragmentManager());
            selectDialog.setOnSelectListener(new StreamQualityDialog.QualitySelectListener() {
                @Override
                public void onQualitySelected(VideoResolution2 quality) {
                    item.setQuality(quality.videoResolution);
                    checkNetworkAndAdd(activity, item, showTips);
                }
            });
        } else {
            checkNetworkAndAdd(activity, item, showTips);
        }
    }

    private void checkNetworkAndAdd(final Activity activity, final D item, final boolean showTips) {
        // The repository answer arrives on the main thread; true leads to addToDownload, false
        // leads only to a toast.
        ids.repository.exists(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        //下载
                        int networkType = NetworkUtils.getNetworkType(context);
                        if (aBoolean) {
                            // If Wi-Fi-only mode is on and the network type is 4, a dialog appears
                            // first; accepting it turns Wi-Fi-only mode off before queueing, and
                            // the early return skips the toasts below.
                            if (AppConfig.isWifiDownloadOnly() && networkType == 4) {
                                DialogHelper.showWifiTipsDialogAtPosition(activity, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PreferenceStore.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                                        addToDownload(item);
                                    }
                                }, showTips);
                                return;
                            }
                            addToDownload(item);
                        }
                        // This check runs after addToDownload, so with network type 0 an allowed
                        // item is still queued and the no-network toast follows. A false answer on
                        // a usable network shows the message variant chosen by whether this
                        // manager is a LikeManager.
                        if (networkType == 0) {
                            ToastUtils.showToast(R.string.no_network_lite);
                        } else if (!aBoolean) {
                            //文件已添加
                            ToastUtils.showToast(LikeManager.class.isInstance(DownloadManager.this) ? R.string.download_has_add_to_download_lite : R.string.download_has_add_to_videos_download_lite);
                        }
                    }
                });
    }

    private void addToDownload(D item) {
        // Every accepted add requests the ad first, then posts a Placeholder event, queues the
        // item and confirms with a toast.
        AdManager.getInstance().showAd("reward_one_rate", R.array.down_intervatial_ad_ids, 0.5f);
        EventBusManager.getInstance().postEvent(new Placeholder());
        enqueue(item);
        ToastUtils.showToast(R.string.download_add_to_download_lite);
    }

    /**
     * Prefers the title tagged on the task `downloadQueue` is working on, then the item being
     * built, then the head of `waitingList`, and falls back to "--".
     */
    public String getCurrentTitle() {
        final BaseDownloadTask task = downloadQueue.getWorkingTask();
        if (task != null) {
            DownloadItem downloadItem = (DownloadItem) task.getTag(R.id.download_music_id);
            if (downloadItem != null) {
                return downloadItem.getTitle();
            }
        }
        if (hasActiveTask()) {
            return active.getTitle2();
        } else if (waitingList.size() > 0) {
            return waitingList.get(0).getTitle();
        }
        return "--";
    }

    /**
     * Stops everything and marks it failed when Wi-Fi-only mode is on off Wi-Fi, the same
     * check isAlreadyQueued uses.
     */
    public void stopIfWifiOff(boolean tips) {
        // When idle, it returns without marking anything failed or showing the tip.
        if (!isBusy()) {
            return;
        }
        if (AppConfig.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
            stopAll(true);
            if (tips) {
                Toast.makeText(AppContext.getAppContext(), R.string.download_only_wifi_off_tips_lite, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the live set rather than a copy, so callers see later changes.
     */
    public Set<D> getPendingTasks() {
        return pendingTasks;
    }

    public int getPrimaryKeyCount() {
        return primaryKeys.size();
    }

    public void addListener(DownloadTaskListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }

    }

    public void removeListener(DownloadTaskListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void addStateListener(LikeStateListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(LikeStateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Both sets are cleared at once, but refilled asynchronously on the io scheduler, so they stay
     * empty for a short time after this call.
     */
    public void loadDownloaded() {
        pendingTasks.clear();
        primaryKeys.clear();
        ids.repository.getAll()
                .flatMap(new Func1<List<D>, Observable<D>>() {
                    @Override
                    public Observable<D> call(List<D> downloadeds) {
                        return Observable.from(downloadeds);
                    }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Func1<D, Boolean>() {
                    @Override
                    public Boolean call(D d) {
                        // The filter sorts each stored item: unfinished ones go to `pendingTasks`,
                        // finished ones pass on so their primary keys can be collected.
                        boolean isDownloaded = d.isDownloaded();
                        if (!isDownloaded) {
                            pendingTasks.add(d);
                        }
                        return isDownloaded;
                    }
                })
                .map(new Func1<D, String>() {
                    @Override
                    public String call(D d) {
                        return d.getPrimarykey();
                    }
                })
                .buffer(100)
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        super.onNext(strings);
                        if (strings != null && strings.size() > 0) {
                            primaryKeys.addAll(strings);
                        }
                    }
                });
    }

    /**
     * Debounce: each call replaces the pending message, so a burst of calls leads to one redraw
     * one second after the last of them.
     */
    private void scheduleUpdate() {
        //更新状态栏通知
        uiHandler.removeMessages(1000);
        uiHandler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * While busy, it shows the progress notification and hides the summary. Once idle, it shows a
     * summary only if something completed or failed, hides the progress notification and starts a
     * new counting period.
     */
    private void updateNotification() {
        if (isBusy()) {
            NotificationHelperFactory
                    .getInstance()
                    .createHelper(new DownloadingNotification(context,
                            new DownloadingInfo(
                                    completedIds.size() + failedIds.size(),
                                    activeTasks.size(),
                                    getCurrentTitle(),
                                    ids.errorId)))
                    .show(ids.progressId);
            notificationManager.cancel(ids.completeId);
        } else {
            int completeSize = completedIds.size();
            int failSize = failedIds.size();

            if (completeSize > 0
                    || failSize > 0) {
                NotificationHelperFactory
                        .getInstance()
                        .createHelper(new DownloadedNotification(context,
                                new DownloadedInfo(completeSize, failSize, ids.errorId)))
                        .show(ids.completeId);
            }
            notificationManager.cancel(ids.progressId);
            // Clearing here means the next busy period counts from zero rather than adding to this
            // summary.
            clearCounters();
        }
    }

    private void clearCounters() {
        completedIds.clear();
        failedIds.clear();
        activeTasks.clear();
    }

    /**
     * A request counts as active only until it is unsubscribed, either by cancel or by the end of
     * its Rx chain.
     */
    private boolean hasActiveTask() {
        return active != null && !active.isDone();
    }

    /**
     * Pairs a creation request with the item it is building, so cancel, retry and stopAll can
     * match items against it.
     */
    private static class ActiveTask<D extends DownloadItem> {
        private Subscription request;
        private D item;

        ActiveTask(Subscription request, D item) {
            this.request = request;
            this.item = item;
        }

        public void cancel() {
            request.unsubscribe();
        }

        public boolean isDone() {
            return request.isUnsubscribed();
        }

        public int getDownloadId() {
            return item.getDownloadId();
        }

        public String getTitle2() {
            return item.getTitle();
        }

    }
}
