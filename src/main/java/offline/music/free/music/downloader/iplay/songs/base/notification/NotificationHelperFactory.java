/*
 * Lazily created process-wide singleton that hands out a new NotificationHelper on each
 * createHelper call. Helpers are not cached, so each one holds only the config it was given.
 */
package offline.music.free.music.downloader.iplay.songs.base.notification;

public class NotificationHelperFactory {

    private static NotificationHelperFactory instance;

    private NotificationHelperFactory() {
    }

    public static NotificationHelperFactory getInstance() {
        if (instance == null) {
            synchronized (NotificationHelperFactory.class) {
                if (instance == null) {
                    instance = new NotificationHelperFactory();
                }
            }
        }
        return instance;
    }

    public NotificationHelper createHelper(NotificationConfig config) {
        return new NotificationHelper(config);
    }
}
