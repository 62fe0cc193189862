/*
 * Background service that reacts to screen on and off events and opens the lock activity. It
 * observes two ScreenStateObservable singletons that share a simple name but live in different
 * packages, and update tells them apart. The locker one drives locking, launching and the
 * LockServiceListener callbacks, while the other only re-enables the static lockEnabled flag.
 * onCreate also registers an audio MediaStore content observer and a language-change broadcast
 * receiver, and onDestroy undoes each registration. Subclasses can override canShowLockScreen and
 * the empty onLockStateChanged hook.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.Observable;
import java.util.Observer;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.receiver.MediaStoreObserver;
import offline.music.free.music.downloader.iplay.songs.service.AbstractPlayService;
import offline.music.free.music.downloader.iplay.songs.ui.locker.LiteScreenLockActivity;
import offline.music.free.music.downloader.iplay.songs.ui.locker.receiver.LanguageChangedReceiver;
import offline.music.free.music.downloader.iplay.songs.ui.locker.receiver.ScreenStateObservable;

public abstract class ScreenLockOnService extends AbstractPlayService implements Observer {

    /**
     * Static, so the value is shared by every instance and by any class that reads it; a screen-on
     * from the locker observable clears it and a true event from the other observable sets it
     * again.
     */
    public static boolean lockEnabled = true;
    final private String tag = "ScreenLockOnService";

    private LanguageChangedReceiver languageReceiver;
    private MediaStoreObserver mediaObserver;

    private boolean lockActivityShown = false;
    private LockServiceListener stateListener;

    public ScreenLockOnService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Register screen on / off observer.
        ScreenStateObservable.getInstance(this).addObserver(this);
        offline.music.free.music.downloader.iplay.songs.receiver.ScreenStateObservable.getInstance(this).addObserver(this);

        mediaObserver = new MediaStoreObserver(new Handler());
        // Watches the external audio table and its descendant URIs, since notifyForDescendants is
        // true; the observer's Handler is tied to the looper of the thread running onCreate.
        getContentResolver().registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaObserver
        );

        languageReceiver = new LanguageChangedReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.auto.security.changeLanguage");
        registerReceiver(languageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove screen state change listener.
        ScreenStateObservable.getInstance(this).deleteObserver(this);
        offline.music.free.music.downloader.iplay.songs.receiver.ScreenStateObservable.getInstance(this).deleteObserver(this);
        getContentResolver().unregisterContentObserver(mediaObserver);

        if (languageReceiver != null) {
            unregisterReceiver(languageReceiver);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ScreenStateObservable) {
            // Arguments that are not Boolean are ignored; true means the screen came on and false
            // that it went off.
            if (arg instanceof Boolean) {
                if ((Boolean) arg) {
                    // The lock-state hook runs only while AppConfig.isDownloadEnabled() returns
                    // false.
                    if (!AppConfig.isDownloadEnabled()) {
                        onLockStateChanged(true);
                    }
                    // The activity is launched before listeners hear onScreenOn, and lockEnabled
                    // is cleared after both.
                    if (canShowLockScreen()) {
                        lockActivityShown = true;
                        LiteScreenLockActivity.launch(this,false);
                    }
                    if (stateListener != null) {
                        stateListener.onScreenOn();
                    }
                    lockEnabled = false;
                } else {
                    if (!AppConfig.isDownloadEnabled()) {
                        onLockStateChanged(false);
                    }
                    if (stateListener != null) {
                        stateListener.onScreenOff();
                    }
                }
            }
        } else if (o instanceof offline.music.free.music.downloader.iplay.songs.receiver.ScreenStateObservable) {
            if (arg instanceof Boolean) {
                if ((Boolean) arg) {
                    // Only a true event matters here; it restores lockEnabled after the screen-on
                    // branch above cleared it.
                    if (!lockEnabled) {
                        lockEnabled = true;
                    }
                }
            }
        }
    }

    protected boolean canShowLockScreen() {
        // Both conditions must hold: AppConfig.isFeatureDisabled() returns true and
        // AppSignatureUtils.isNotInCall reports no call in progress.
        return AppConfig.isFeatureDisabled() && AppSignatureUtils.isNotInCall(this);
    }

    /**
     * Empty by default; update passes true on screen-on and false on screen-off.
     */
    protected void onLockStateChanged(boolean locked) {

    }


    public void setStateListener(LockServiceListener listener) {
        this.stateListener = listener;
    }

    /**
     * Overwrites the flag that update sets to true whenever it launches the lock activity.
     */
    public void setLockActivityShown(boolean isShown) {
        lockActivityShown = isShown;
    }

    public interface LockServiceListener {

        void onScreenOn();

        void onScreenOff();
    }
}
