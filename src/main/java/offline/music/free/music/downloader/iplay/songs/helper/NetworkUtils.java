/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag or a small
 * type code.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 4 stands for a mobile (not Wi-Fi) connection, which the "Wi-Fi only" settings block; 1 is
     * Wi-Fi and 0 no connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type that is not Wi-Fi returns 4, including Ethernet and Bluetooth, not
        // just mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 4;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveInfo(Context context) {
        // The service is taken from the application context whatever context the caller passes. A
        // null manager is treated the same as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
