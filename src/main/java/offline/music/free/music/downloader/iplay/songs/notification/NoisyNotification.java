/*
 * Describes a notification with a fixed title and open label; tapping it brings up
 * LiteMainActivity. The constructor flag decides whether the base configuration is asked to show
 * it full screen. FloatWindowManager creates it with true when overlays are not allowed, and with
 * false when it shows its tip window.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

public class NoisyNotification extends DefaultNotificationConfig {

    private boolean noisy;

    public NoisyNotification(Context mContext, boolean justForNoisy) {
        super(mContext);
        this.noisy = justForNoisy;
    }

    @Override
    public void customizeViews(RemoteViews remoteViews) {
        remoteViews.setInt(R.id.common_notify_img,"setBackgroundResource", R.mipmap.ic_notification_music_lite);

        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.noisy_text_lite));

        remoteViews.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));

    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 3, with no extras. FLAG_CANCEL_CURRENT cancels any previous pending intent
        // before a new one is created.
        return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isFullScreen() {
        // This returns the constructor flag unchanged.
        return noisy;
    }


}
