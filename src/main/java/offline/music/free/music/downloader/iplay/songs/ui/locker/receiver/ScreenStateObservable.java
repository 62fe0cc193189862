/*
 * Keeps one process-wide observable that reports screen-on and screen-off broadcasts to its
 * observers. The receiver is registered with the application context for the first observer and
 * unregistered after the last one is removed. Each broadcast updates the static screenOff flag,
 * which other code can read at any time, and passes the same boolean as the notification argument.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable for screen state changed
 */
public class ScreenStateObservable extends Observable {
    /**
     * Starts as true before any broadcast has been seen, and changes only while the receiver is
     * registered.
     */
    public static boolean screenOff = true;
    private static final Object LOCK = new Object();
    private static ScreenStateObservable instance;
    private ScreenReceiver receiver;
    private Context context;

    private ScreenStateObservable(Context context) {
        this.context = context.getApplicationContext();
        this.receiver = new ScreenReceiver();
    }

    public static ScreenStateObservable getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScreenStateObservable(context);
            }
        }

        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(context);
        }
    }

    class ScreenReceiver extends BroadcastReceiver {

        private boolean registered;

        ScreenReceiver() {
            registered = false;
        }

        void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                // A priority of 1000 asks to be placed ahead of lower-priority receivers of the
                // same broadcast.
                filter.setPriority(1000);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        boolean isRegistered() {
            return registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            setChanged();

            // Any action other than SCREEN_OFF, which with this filter means SCREEN_ON, sets
            // screenOff to false; the value is boxed to a Boolean for the observers.
            screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            notifyObservers(screenOff);
        }
    }
}
