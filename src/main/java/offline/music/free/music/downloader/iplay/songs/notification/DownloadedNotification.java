/*
 * Builds the summary notification shown when a batch of downloads ends. The icon and text are
 * chosen from DownloadedInfo's success and failure counts and from whether the batch was audio
 * (type 0) or video (any other type). customizeViews fills the shared image and title slots.
 * getContentIntent sends a NOTIFICATION_CLICK broadcast that carries the type in a nested bundle,
 * so the receiver can open the matching page.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.data.DownloadedInfo;

public class DownloadedNotification extends DefaultNotificationConfig {
    private DownloadedInfo info;

    public DownloadedNotification(Context paramContext, DownloadedInfo paramDownloadedInfo) {
        super(paramContext);
        this.info = paramDownloadedInfo;
    }

    @Override
    public void customizeViews(RemoteViews paramRemoteViews) {
        // Any non-zero type counts as video; only 0 means audio.
        boolean video = info.type != 0 ? true : false;
        int img;
        CharSequence charSequence;
        // There are three cases. With no failures it uses the completed icon and the success
        // count. With failures but no successes it uses the error icon and the failure count.
        // Otherwise it uses the info icon and both counts, e.g. 3 succeeded and 1 failed passes
        // (3, 1). If both counts are 0, the first branch is taken with a count of 0.
        if (info.failedCount == 0) {
            img = R.mipmap.ic_notification_downloaded_completed_lite;
            if (video) {
                charSequence = context.getString(R.string.notification_downloaded_video_one_lite, new Object[]{info.successCount});
            } else {
                charSequence = context.getString(R.string.notification_downloaded_one_lite, new Object[]{info.successCount});
            }
        } else if (info.successCount == 0) {
            img = R.mipmap.ic_notification_downloaded_error_lite;
            if (video) {
                // The messages that mention failures go through Html.fromHtml, so any HTML in
                // those resources is shown as styled text; the all-success strings in the first
                // branch are set as plain text.
                charSequence = Html.fromHtml(context.getString(R.string.notification_downloaded_video_three_lite, new Object[]{info.failedCount}));
            } else {
                charSequence = Html.fromHtml(context.getString(R.string.notification_downloaded_three_lite, new Object[]{info.failedCount}));
            }
        } else {
            img = R.mipmap.ic_notification_downloaded_info_lite;
            if (video) {
                charSequence = Html.fromHtml(context.getString(R.string.notification_downloaded_video_two_lite, new Object[]{info.successCount, info.failedCount}));
            } else {
                charSequence = Html.fromHtml(context.getString(R.string.notification_downloaded_two_lite, new Object[]{info.successCount, info.failedCount}));
            }
        }
        paramRemoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", img);
        paramRemoteViews.setTextViewText(R.id.common_notify_title_txt, charSequence);
    }

    @Override
    public PendingIntent getContentIntent(Context paramContext) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "downloaded");
        Bundle bundle = new Bundle();
        // The type rides under FRAGMENT_BUNDLE, not as a top-level extra, so the receiver must
        // unpack this bundle to read it.
        bundle.putInt("extra_download_enter_page", info.type);
        intent.putExtra("FRAGMENT_BUNDLE", bundle);
        int reqCode = getRequestCode(info.type);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // creates a new one, so a click always carries this batch's type.
        return PendingIntent.getBroadcast(paramContext, reqCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Ignores its argument and returns 5 for both audio and video, so audio and video summaries
     * share one PendingIntent slot.
     */
    private int getRequestCode(int paramInt) {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public int getBigLayoutId() {
        return R.layout.liked_notify_layout;
    }
}
