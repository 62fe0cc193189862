/*
 * Keeps one process-wide observable that forwards the system's once-a-minute time tick to its
 * observers. ACTION_TIME_TICK reaches only receivers registered in code, so registration happens
 * here. It is done with the application context when the first observer is added, and undone when
 * the last observer is removed. Notifications carry no argument, so observers read the current
 * time themselves.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable for time tick of the system
 */

public class TimeTickObservable extends Observable {
    private static final Object LOCK = new Object();

    private static TimeTickObservable instance;

    private TimeTickReceiver receiver;

    private Context context;

    private TimeTickObservable(Context context) {
        this.context = context.getApplicationContext();
        receiver = new TimeTickReceiver();
    }

    /**
     * Creation is guarded by LOCK so that two callers cannot build two instances; only the first
     * caller's context is used.
     */
    public static TimeTickObservable getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TimeTickObservable(context);
            }
        }

        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Later observers find the receiver registered already, so the tick is registered once
        // however many observers there are.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // After the last observer is removed, ticks stop arriving until an observer is added
        // again.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(context);
        }
    }

    private class TimeTickReceiver extends BroadcastReceiver {

        private boolean registered;

        TimeTickReceiver() {
            registered = false;
        }

        void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        boolean isRegistered() {
            return registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // setChanged has to come first; without it notifyObservers returns without calling
                // anyone.
                setChanged();
                notifyObservers();
            }
        }
    }
}
