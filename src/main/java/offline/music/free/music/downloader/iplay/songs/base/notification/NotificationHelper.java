/*
 * Builds a notification from a NotificationConfig and posts or removes it under an id the caller
 * chooses. On Android O and later, show first registers the app's low-importance channel. It then
 * builds custom collapsed and expanded RemoteViews, lets the config fill them and posts the result
 * under that same channel id. The config is queried on every show, so posting again with the same
 * id replaces the earlier notification with fresh content.
 */
package offline.music.free.music.downloader.iplay.songs.base.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;

public class NotificationHelper {

    private NotificationConfig config;

    /**
     * Package-private, so code outside this package gets helpers through
     * NotificationHelperFactory.
     */
    NotificationHelper(NotificationConfig config) {
        this.config = config;
    }

    private Notification buildNotification() {
        RemoteViews remoteViews = new RemoteViews(
                config.getContext().getPackageName(), config.getLayoutId());
        RemoteViews bigRemoteViews = new RemoteViews(
                config.getContext().getPackageName(), config.getBigLayoutId());
        config.customizeViews(remoteViews);
        config.customizeViews(bigRemoteViews);
        PendingIntent pendingIntent = config.getContentIntent(config.getContext());
        PendingIntent deletePendingIntent = config.getDeleteIntent(config.getContext());

        Context context = config.getContext();
        boolean isOngoing = config.isOngoing();
        int smallIconId = config.getSmallIcon();
        boolean isAutoCancel = config.isAutoCancel();
        boolean isShowWhen = config.isShowWhen();

        // The channel id string must match the one createChannel registers, because on Android O
        // and later a notification posted to an unregistered channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIconId)
                .setContentIntent(pendingIntent)
                .setCustomBigContentView(bigRemoteViews)
                .setCustomContentView(remoteViews)
                .setAutoCancel(isAutoCancel)
                .setChannelId("music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID")
                .setOngoing(isOngoing)
                .setDefaults(config.getDefaults())
                .setShowWhen(isShowWhen);

        if (config.isFullScreen()) {
            builder.setFullScreenIntent(null, true);
        }

        // DefaultNotificationConfig returns null here, so no delete intent is attached unless a
        // subclass supplies one.
        if (deletePendingIntent != null) {
            builder.setDeleteIntent(deletePendingIntent);
        }

        return builder.build();
    }

    public void show(int notificationId) {
        NotificationManager manager = (NotificationManager) config.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel creation runs on every show; registering an id that already exists does not
        // create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager);
        }

        // Any exception from building or posting is caught and dropped, so show returns normally
        // and no notification appears.
        try {
            manager.notify(notificationId, buildNotification());
        } catch (Exception e) {
        }
    }

    public void cancel(int notificationId) {
        NotificationManager manager = (NotificationManager) config.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    protected void createChannel(NotificationManager manager) {
        NotificationChannel notificationChannel = new NotificationChannel(
                "music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID",
                config.getContext().getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(config.getContext().getString(R.string.notification_channel_description));
        notificationChannel.setShowBadge(false);
        manager.createNotificationChannel(notificationChannel);
    }
}
