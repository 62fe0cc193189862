/*
 * Describes the ongoing progress notification for active downloads. The base hooks are overridden
 * so that it is ongoing, is not auto-cancelled and returns 0 from getDefaults. Its views show a
 * completed/total title and the name of the current item. Tapping sends the same
 * NOTIFICATION_CLICK broadcast as the finished-download notification, tagged "downloading" and
 * carrying the type in a bundle.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.data.DownloadingInfo;

public class DownloadingNotification extends DefaultNotificationConfig {
    private DownloadingInfo info;

    public DownloadingNotification(Context paramContext, DownloadingInfo paramDownloadingInfo) {
        super(paramContext);
        this.info = paramDownloadingInfo;
    }

    @Override
    public int getDefaults() {
        return 0;
    }

    @Override
    public boolean isOngoing() {
        return true;
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public void customizeViews(RemoteViews paramRemoteViews) {
        paramRemoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_downloading_lite);
        // The title takes completed, then total, e.g. 2 of 5 done passes (2, 5) to the format
        // string chosen by getTitleRes.
        CharSequence temp = context.getString(getTitleRes(info.type), info.completedCount, info.totalCount);
        paramRemoteViews.setTextViewText(R.id.common_notify_title_txt, temp);
        paramRemoteViews.setTextViewText(R.id.common_notify_content_txt, context.getString(R.string.notification_downloading_content_lite, info.name));
    }

    @Override
    public PendingIntent getContentIntent(Context paramContext) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        int type = info.type;
        intent.putExtra("extra", "downloading");
        Bundle localBundle = new Bundle();
        localBundle.putInt("extra_download_enter_page", type);
        intent.putExtra("FRAGMENT_BUNDLE", localBundle);
        int reqCode = getRequestCode(type);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 6, so the
        // bundle always holds the current type.
        return PendingIntent.getBroadcast(paramContext, reqCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns 6 whatever the type. This differs from the 4 and 5 used by the added and downloaded
     * notifications, so the three never collide even though they share one action.
     */
    private int getRequestCode(int paramInt) {
        return 6;
    }

    /**
     * Only type 0 selects the music title and any other value selects the video one, the same test
     * that DownloadedNotification uses.
     */
    private int getTitleRes(int paramInt) {
        return paramInt == 0 ? R.string.notification_music_downloading_title_lite : R.string.notification_video_downloading_title_lite;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public int getBigLayoutId() {
        return R.layout.liking_notify_layout;
    }
}
