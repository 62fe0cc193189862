/*
 * Unsubscribes an RxJava subscription only when it is non-null and still active, so repeated or
 * null calls are harmless.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import rx.Subscription;

public class SubscriptionHelper {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
