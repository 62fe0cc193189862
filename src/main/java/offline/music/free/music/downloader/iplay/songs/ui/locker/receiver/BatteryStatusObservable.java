/*
 * Keeps one process-wide observable that turns battery broadcasts into observer notifications. The
 * receiver is registered with the application context when the first observer is added, and
 * unregistered when the last one is removed. On each battery change the charging flag and the
 * level are written to PreferenceStore before observers are notified. notifyObservers gets no
 * argument, so observers read the new values back from the preferences.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Observable;
import java.util.Observer;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

/**
 * Observable for battery status changed
 */
public class BatteryStatusObservable extends Observable {
    private static final Object LOCK = new Object();

    private static BatteryStatusObservable instance;

    private BatteryReceiver batteryReceiver;

    private Context context;

    private BatteryStatusObservable(Context context) {
        // Keeping the application context means the singleton does not hold on to whatever
        // activity first asked for it.
        this.context = context.getApplicationContext();
        batteryReceiver = new BatteryReceiver();
    }

    public static BatteryStatusObservable getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new BatteryStatusObservable(context);
            }
        }

        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Registration follows the observer count: a second observer finds the receiver already
        // registered, and nothing more is added.
        if (countObservers() > 0 && !batteryReceiver.isRegistered()) {
            batteryReceiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregistering only at zero keeps battery updates flowing while any observer remains.
        if (countObservers() == 0 && batteryReceiver.isRegistered()) {
            batteryReceiver.unregister(context);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        private boolean registered;

        BatteryReceiver() {
            registered = false;
        }

        void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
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
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Missing extras default to 0; a status of 0 matches neither constant, so charge
                // stays false.
                int level = intent.getIntExtra("level", 0);
                int batteryStatus = intent.getIntExtra("status", 0);

                boolean charge = false;

                // 是否在充电中
                if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                        batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                    // A full battery status sets charge to true just as charging does.
                    charge = true;
                }
                PreferenceStore.putBoolean("battery_charge", charge);
                PreferenceStore.putInt("battery_level", level);
                // setChanged must come before notifyObservers, or Observable delivers nothing.
                setChanged();
                notifyObservers();
            }
        }
    }
}
