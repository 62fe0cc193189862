/*
 * Settings that NotificationHelper reads afresh on each build, so an implementation may return
 * different values from one show call to the next.
 */
package offline.music.free.music.downloader.iplay.songs.base.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Internal api used by NotificationHelper
 */
public interface NotificationConfig {

    Context getContext();

    int getDefaults();

    boolean isAutoCancel();

    boolean isOngoing();

    boolean isShowWhen();

    boolean isFullScreen();

    int getSmallIcon();

    int getLayoutId();

    int getBigLayoutId();

    /**
     * Called once for the collapsed views and once for the expanded views on each build.
     */
    void customizeViews(RemoteViews remoteViews);

    PendingIntent getContentIntent(Context context);

    PendingIntent getDeleteIntent(Context context);

}
