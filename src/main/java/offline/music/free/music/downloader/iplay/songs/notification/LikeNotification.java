/*
 * Builds a fixed notification that shows the common music icon and one localized title and hides
 * the open label. Tapping it sends a broadcast instead of opening an activity.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;

public class LikeNotification extends DefaultNotificationConfig {


    public LikeNotification(Context mContext) {
        super(mContext);

    }


    @Override
    public PendingIntent getContentIntent(Context context) {
        // The click arrives as a broadcast with this action, and the "extra" value tells the
        // receiver which notification was tapped.
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_like_open");
        return PendingIntent.getBroadcast(context, 17, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    public void customizeViews(RemoteViews remoteViews) {

        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);

        //title
        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.notification_like_open_lite));

        // GONE, unlike INVISIBLE, also frees the label's space in the shared common layout.
        remoteViews.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
    }

}
