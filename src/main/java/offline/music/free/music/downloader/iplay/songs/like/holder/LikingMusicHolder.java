/*
 * Renders one entry of the liked-songs download list and keeps it in step with its download.
 * setData picks the row's starting state from the item type, LikeManager, the FileDownloader
 * status and whether the target or temp file exists. It then hands off to showPending,
 * updateProgress, showErrorOrPaused or showCompleted. The DownloadTaskListener callbacks reuse
 * these same methods for live updates, passing status codes that steer their output. Because they
 * all share the name text, progress bar and progress container, each method sets the visibility of
 * those views itself.
 */
package offline.music.free.music.downloader.iplay.songs.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.LikingBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.like.listener.DownloadTaskListener;

public class LikingMusicHolder extends BaseQuickHolder<Music, LikingBinding> implements DownloadTaskListener {

    public LikingMusicHolder(LikingBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music item) {
        super.setData(item);

        binding.statusText.setText(data.getShowTitle());
        GlideProvider.with(context).load(CoverUrlHelper.getCoverImage(data)).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions()
                .error(R.mipmap.img_secound_default_img_lite)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .into(binding.coverView);

        addOnClickListener(binding.menuButton.getId());

        boolean isVideo = item.getMusicType() == Music.MusicType.YOUTUBE;

        binding.videoIcon.setVisibility(isVideo ?  View.VISIBLE : View.GONE);

        // A YouTube item that LikeManager reports as downloadable is shown as pending without
        // asking FileDownloader at all.
        if (data.getMusicType() == Music.MusicType.YOUTUBE && LikeManager.getInstance().isDownloadable(data)) {
            showPending();
        } else {
            byte status = FileDownloader.getImpl().getStatus(data.getDownloadId(), data.getDownloadPath());

            // Statuses 1, 6 and 2 go straight to updateProgress with the downloader's live byte
            // counts; any other status is decided from what is on disk.
            if (status != 1 && status != 6 && status != 2) {

                // Either the finished file or its temp file counts as a started download. If
                // neither exists, the row shows error or paused with 0 bytes, which leaves an
                // empty bar. When a file exists, the item's own downloaded flag is checked before
                // the status.
                if (new File(data.getDownloadPath()).exists() || new File(FileDownloadUtils.getTempPath(data.getDownloadPath())).exists()) {
                    if (data.isDownloaded()) {
                        showCompleted();
                    } else {
                        // Status 3 is the only one for which updateProgress shows the progress
                        // container; every other remaining status is shown as error or paused,
                        // using the saved byte counts.
                        if (status == 3) {
                            updateProgress(status, FileDownloader.getImpl().getSoFar(data.getDownloadId()),
                                    FileDownloader.getImpl().getTotal(data.getDownloadId()));
                        } else {
                            showErrorOrPaused(status, FileDownloader.getImpl().getSoFar(data.getDownloadId()),
                                    FileDownloader.getImpl().getTotal(data.getDownloadId()));
                        }
                    }
                } else {
                    showErrorOrPaused(status, 0L, 0L);
                }

            } else {
                updateProgress(status, FileDownloader.getImpl().getSoFar(data.getDownloadId()),
                        FileDownloader.getImpl().getTotal(data.getDownloadId()));
            }
        }
    }

    /**
     * Computes a 0–100 percentage in float, e.g. 3,000,000 of 12,000,000 bytes gives 0.25 * 100 =
     * 25, and writes "current/total" as formatted sizes. Only status 3 shows the progress
     * container; any other status hides it and shows the name text instead.
     */
    public void updateProgress(int status, long currentBytes, long totalBytes) {
        binding.taskProgress.setMax(100);
        binding.taskProgress.setProgress((int) (currentBytes / (float) totalBytes * 100));
        if (status == 1) {
            binding.nameText.setText(R.string.download_status_pending_lite);
        } else {
            binding.nameText.setText(R.string.download_status_pending_lite);
        }
        binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        binding.progressText.setText(Formatter.formatFileSize(context, currentBytes).concat("/").concat(Formatter.formatFileSize(context, totalBytes)));

        boolean isDownloading = status == 3;
        binding.progressContainer.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        binding.nameText.setVisibility(isDownloading ? View.GONE : View.VISIBLE);
    }

    /**
     * Text-only state: the progress bar is left as it was.
     */
    public void showPending() {
        binding.nameText.setText(R.string.download_status_pending_lite);
        binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        binding.progressContainer.setVisibility(View.GONE);
        binding.nameText.setVisibility(View.VISIBLE);
    }

    /**
     * The bar shows a percentage only when both byte counts are positive; otherwise max 1 with
     * progress 0 gives an empty bar instead of dividing by zero.
     */
    public void showErrorOrPaused(int status, long currentBytes, long totalBytes) {

        if (currentBytes > 0 && totalBytes > 0) {
            binding.taskProgress.setMax(100);
            binding.taskProgress.setProgress((int) (currentBytes / (float) totalBytes * 100));
        } else {
            binding.taskProgress.setMax(1);
            binding.taskProgress.setProgress(0);
        }

        // Two reason getting here, [error occurred; paused] errors
        if (status == -1) {
            // Status -1 is shown in the error color. When Wi-Fi-only downloads are enabled and
            // NetworkUtils reports a network type of 4, the Wi-Fi tip replaces the generic error
            // text.
            if (AppConfig.isWifiDownloadOnly() && NetworkUtils.getNetworkType(context) == 4) {
                binding.nameText.setText(R.string.download_only_wifi_off_tips_lite);
            } else {
                binding.nameText.setText(R.string.download_status_error_lite);
            }
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
        } else {
            // Any other status, including -2 from onDownloadRetry, reads as an error when
            // Wi-Fi-only is on and the device is not on Wi-Fi, and as paused otherwise.
            if (AppConfig.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
                binding.nameText.setText(R.string.download_status_error_lite);
                binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
            } else {
                binding.nameText.setText(R.string.download_status_paused_lite);
                binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
            }
        }

        binding.progressContainer.setVisibility(View.GONE);
        binding.nameText.setVisibility(View.VISIBLE);
    }

    public void showCompleted() {
        binding.taskProgress.setMax(1);
        binding.taskProgress.setProgress(1);
        binding.nameText.setText(R.string.download_status_completed_lite);
        binding.progressContainer.setVisibility(View.GONE);
        binding.nameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadStart(BaseDownloadTask task) {
        binding.nameText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onDownloadFinished(BaseDownloadTask task, String path, boolean isComplete, int current, int total) {
        // Status 2 makes updateProgress update the bar and size text from the final counts while
        // hiding the progress container.
        updateProgress(2, current, total);
        binding.nameText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onDownloadPaused(BaseDownloadTask task) {
    }

    @Override
    public void onDownloadProgress(BaseDownloadTask task, int current, int total) {
        // Status 1 keeps the name text visible in place of the progress container; only
        // onDownloadSpeed, which passes status 3, reveals the container.
        updateProgress(1, current, total);
        binding.nameText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onDownloadSpeed(BaseDownloadTask task, int current, int total) {
        updateProgress(3, current, total);
    }

    @Override
    public void onDownloadRetry(BaseDownloadTask task, int current, int total) {
        // Passing -2 sends showErrorOrPaused down its non-error branch, and the next line then
        // forces the paused label whatever that branch chose.
        showErrorOrPaused(-2, current, total);
        binding.nameText.setText(R.string.download_status_paused_lite);
    }

    @Override
    public void onDownloadFailed(BaseDownloadTask task, Throwable e) {
        // The byte counts come from the task's large-file getters, unlike the int values passed to
        // the other callbacks.
        showErrorOrPaused(-1, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }
}
