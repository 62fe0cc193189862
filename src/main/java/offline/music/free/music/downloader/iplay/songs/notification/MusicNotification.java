/*
 * Configures a notification whose title depends on whether a Music was passed in. With one, the
 * title embeds its show title; without one, a fixed string is used. Tapping opens LiteMainActivity
 * with extras that describe the source and whether a song was given.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

public class MusicNotification extends DefaultNotificationConfig {

    private Music music;

    public MusicNotification(Context mContext, Music music) {
        super(mContext);
        this.music = music;
    }


    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        // This is the same source label that TimeNotification sends for hours 11 and 12.
        intent.putExtra("come_from_notification", "11点");
        // True when a song played today was passed in.
        intent.putExtra("extra_has_listen_today", music != null);
        intent.setAction("android.intent.action.VIEW");
        // SINGLE_TOP delivers the intent to an instance of the activity already on top instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1 keeps this pending intent apart from the other notifications' pending
        // intents.
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    public void customizeViews(RemoteViews remoteViews) {
        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);

        remoteViews.setTextViewText(R.id.common_notify_title_txt, getTitle());
        remoteViews.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }


    private String getTitle() {
        if (music == null) {
            return context.getString(R.string.notification_five_lite);
        }
        // The show title is passed as the format argument of the string resource.
        return context.getString(R.string.notification_two_lite, music.getShowTitle());

    }


}
