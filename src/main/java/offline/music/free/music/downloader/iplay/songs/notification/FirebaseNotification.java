/*
 * Supplies the layouts, the text and the tap action for a notification about a SongInfo. The
 * constructor stores the song and a ready-made Intent. customizeViews fills two text views from
 * the song, and getContentIntent wraps the stored Intent so that tapping the notification opens an
 * activity.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SongInfo;

public class FirebaseNotification extends DefaultNotificationConfig {
    private SongInfo songInfo;
    private Intent intent;

    public FirebaseNotification(Context mContext, SongInfo songInfo, Intent intent) {
        super(mContext);
        this.songInfo = songInfo;
        this.intent = intent;
    }

    @Override
    public void customizeViews( RemoteViews remoteViews) {
        // With no song, both text views keep whatever the layout defines. A null title or content
        // is written as an empty string instead.
        if (songInfo != null) {
            remoteViews.setTextViewText(R.id.play_notify_name, songInfo.getTitle() == null ? "" : songInfo.getTitle());
            remoteViews.setTextViewText(R.id.play_notify_arts, songInfo.getContent() == null ? "" : songInfo.getContent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_firebase_contentview;
    }

    @Override
    public int getBigLayoutId() {
        return R.layout.notification_firebase_big_contentview;
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        // Request code 9 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for an
        // equivalent Intent, so the newest extras are the ones delivered.
        return PendingIntent.getActivity(context, 9, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
