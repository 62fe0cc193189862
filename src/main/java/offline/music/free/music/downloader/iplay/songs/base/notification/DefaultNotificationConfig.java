/*
 * Partial NotificationConfig that fixes a plain, dismissable notification: it cancels itself when
 * tapped, is not ongoing, hides the timestamp, plays the default sound and uses one shared layout
 * for both the collapsed and the expanded view. Subclasses still supply customizeViews and
 * getContentIntent, and may override the rest.
 */
package offline.music.free.music.downloader.iplay.songs.base.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import music.apps.downloader.songs.freemusic.iplay.R;

public abstract class DefaultNotificationConfig implements NotificationConfig {

    protected Context context;

    public DefaultNotificationConfig (Context context) {
        // Stores the application context rather than the one passed in, so a config kept around
        // does not hold the caller's Activity or Service.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getSmallIcon() {
        return  R.mipmap.ic_notification_lite;
    }

    @Override
    public PendingIntent getDeleteIntent(Context context) {
        // Returning null makes NotificationHelper skip setDeleteIntent.
        return null;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isShowWhen() {
        return false;
    }

    @Override
    public int getDefaults() {
        return Notification.DEFAULT_SOUND;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_notify_layout;
    }

    @Override
    public int getBigLayoutId() {
        return R.layout.common_notify_layout;
    }


}
