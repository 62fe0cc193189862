/*
 * Bound-and-started service that holds no state: every bind gets a fresh, empty Binder and every
 * start returns START_STICKY.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Companion that PlayService binds with BIND_IMPORTANT to keep its process in the foreground
 * group; when this one goes away PlayService starts and binds it again.
 */
public class ProtectService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed,
        // without redelivering the intent.
        return START_STICKY;
    }
}
