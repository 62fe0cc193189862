package offline.music.free.music.downloader.iplay.songs.rx;

import com.free.music.lite.business.observer.SimpleSubscriber;

/**
 * Subscriber of refresh and config requests; errors are only logged.
 */
public class RefreshEventSubscriber<T> extends SimpleSubscriber<T> {
}
