/*
 * Lazily created singleton Observable that ties a USER_PRESENT receiver to its observer count. The
 * first addObserver registers the receiver. The deleteObserver that leaves none unregisters it.
 * Each unlock notifies all observers with TRUE.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers, with true, that the user unlocked the device (USER_PRESENT). The receiver is
 * registered while there is at least one observer.
 */
public class ScreenStateObservable extends Observable {

    private static ScreenStateObservable instance;
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so this must
            // come first on every broadcast.
            setChanged();
            notifyObservers(Boolean.TRUE);
        }
    };
    /**
     * Guards against double registration, and against unregistering a receiver that is not
     * registered, which the platform rejects with an exception.
     */
    private boolean registered;

    private ScreenStateObservable(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls create a single instance. Later calls ignore their
     * context argument.
     */
    public static synchronized ScreenStateObservable getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenStateObservable(context);
        }
        return instance;
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
            registered = true;
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Checked after removal. Deleting an observer that was never added leaves the count, and
        // the registration, unchanged.
        if (countObservers() == 0 && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
