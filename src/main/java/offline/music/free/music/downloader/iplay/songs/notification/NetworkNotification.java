/*
 * Builds the no-network notification: a fixed title and open label over the common music icon. Its
 * tap broadcasts a click whose destination is chosen once, at construction, from two app-wide
 * conditions.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;

public class NetworkNotification extends DefaultNotificationConfig {

    /**
     * This value is computed in the constructor and never refreshed. A notification built before
     * LikeManager completes therefore keeps sending "network_local_music".
     */
    private final boolean likeAvailable;

    public NetworkNotification(Context mContext) {
        super(mContext);
        likeAvailable = AppConfig.isDownloadEnabled() && LikeManager.getInstance().hasCompleted();
    }

    @Override
    public void customizeViews(RemoteViews remoteViews) {

        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);

        //title
        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.no_network_tips_notification_lite));

        //open title
        remoteViews.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));

    }

    @Override public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        if (likeAvailable) {
            intent.putExtra("extra", "network_Like");
        } else {
            intent.putExtra("extra", "network_local_music");
        }

        // Tab index 1 is sent in both cases; only the "extra" value differs.
        intent.putExtra("main_tab_key", 1);
        // Request code 7 keeps this pending intent separate from the other notifications' pending
        // intents.
        return PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }




}
