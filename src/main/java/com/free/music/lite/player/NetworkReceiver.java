/*
 * Turns each connectivity broadcast into a call to exactly one of the listener's two methods,
 * according to whether the active network is connected at that moment.
 */
package com.free.music.lite.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION; tells the listener whether a network is connected now.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    /**
     * Fixed at construction; it is called on every broadcast, even when the state has not changed.
     */
    private final NetworkStateListener listener;

    public NetworkReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkUnavailable();
        }
    }
}
