/*
 * Subscriber that carries an event name through a database write. Each result goes to the onResult
 * hook. On completion it posts itself to EventBusManager, so listeners read getEventName from the
 * posted object.
 */
package offline.music.free.music.downloader.iplay.songs.rx;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

/**
 * Subscriber of a database write. When the write completes it posts itself on the event bus, so
 * screens reload by event name.
 */
public class DbChangedEvent<T> extends SimpleSubscriber<T> {

    private String eventName;

    /**
     * Leaves the event name null, so listeners that match on a name will not recognise this event.
     */
    public DbChangedEvent() {
    }

    public DbChangedEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public void onNext(T result) {
        super.onNext(result);
        onResult(result);
    }

    /**
     * Empty hook for subclasses that want the written result. It runs after SimpleSubscriber has
     * handled the value.
     */
    public void onResult(T result) {
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Posted only on completion, so a write that ends in error raises no reload event.
        EventBusManager.getInstance().postEvent(this);
    }
}
