/*
 * Supplies the content for a notification reporting how many audio items were added: a music icon,
 * a title formatted from the stored count, an OK label, and a broadcast fired when the
 * notification is tapped. It overrides two hooks of DefaultNotificationConfig and keeps no other
 * state.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;

public class AddedNotification extends DefaultNotificationConfig
{
    private int count;

    public AddedNotification(Context paramContext, int paramInt) {
        super(paramContext);
        this.count = paramInt;
    }

    @Override
    public PendingIntent getContentIntent(Context paramContext)
    {
        Intent localIntent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        localIntent.putExtra("extra", "audio_added");
        // Request code 4 keeps this PendingIntent apart from the downloaded (5) and downloading
        // (6) ones, which share the same action. Android does not compare extras when matching, so
        // without distinct codes they would replace each other.
        return PendingIntent.getBroadcast(paramContext, 4, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void customizeViews(RemoteViews paramRemoteViews)
    {
        paramRemoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        // The count is the single format argument of the title string, e.g. a count of 3 is passed
        // as Integer 3.
        paramRemoteViews.setTextViewText(R.id.common_notify_title_txt, this.context.getString(R.string.notification_music_added_lite, new Object[] { Integer.valueOf(this.count) }));
        paramRemoteViews.setTextViewText(R.id.common_notify_open_txt, this.context.getString(R.string.ok));
    }
}
