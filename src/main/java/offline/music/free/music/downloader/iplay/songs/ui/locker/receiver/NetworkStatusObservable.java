/*
 * Keeps one process-wide observable that notifies its observers whenever a connectivity-change
 * broadcast arrives. Its receiver is registered with the application context when the first
 * observer joins and unregistered when the last one leaves. Notifications carry no argument, so
 * observers get no connection details from it.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable for network status changed
 */
public class NetworkStatusObservable extends Observable {
    private static final Object LOCK = new Object();
    private static NetworkStatusObservable instance;
    private NetworkReceiver receiver;
    private Context context;

    private NetworkStatusObservable(Context context) {
        this.context = context.getApplicationContext();
        receiver = new NetworkReceiver();
    }

    /**
     * The lock is taken only while no instance exists; later calls return the cached one without
     * locking. Only the context passed on the first call is kept.
     */
    public static NetworkStatusObservable getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new NetworkStatusObservable(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // A second observer finds the receiver registered already and adds no second registration.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Connectivity broadcasts stop once no observer is left, and resume when one is added
        // again.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(context);
        }
    }

    class NetworkReceiver extends BroadcastReceiver {

        private boolean registered;

        NetworkReceiver() {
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
                // The literal string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        boolean isRegistered() {
            return registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the connectivity action leads to a notification; setChanged comes first so that
            // Observable actually delivers it.
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                setChanged();
                notifyObservers();
            }
        }
    }
}
