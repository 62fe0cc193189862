/*
 * Lazily creates the shared NotificationController on the first getManager call. The field is
 * public, so a value assigned to it beforehand is returned instead.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

public class NotificationHolder {

    public static NotificationController manager;

    public static NotificationController getManager() {
        if (manager == null) {
            synchronized (NotificationHolder.class) {
                if (manager == null) {
                    manager = new LiteMusicCustomNotificationManager();
                }
            }
        }
        return manager;
    }
}
