/*
 * ContentObserver whose every change report starts a sync of the device's audio into the local
 * library.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.database.ContentObserver;
import android.os.Handler;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;

/**
 * Watches MediaStore's external audio: a change in the device's music is synced into the local
 * library.
 */
public class MediaStoreObserver extends ContentObserver {

    public MediaStoreObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The application context is used because an observer has none of its own. onChange runs
        // on the Handler given to the constructor, or on a binder thread when that is null.
        MusicUtils.syncLocalMusic(AppContext.getAppContext());
    }
}
