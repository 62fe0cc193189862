/*
 * Relays preference changes to java.util.Observable observers through one shared instance. That
 * instance only receives changes after startListening registers it with the preference store.
 */
package offline.music.free.music.downloader.iplay.songs.helper.observer;

import android.content.SharedPreferences;

import java.util.Observable;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

/**
 * Tells its observers that a setting or a config flag changed; the changed key is the argument.
 * It listens to the preference store between startListening and stopListening.
 */
public class DataChangeNotifier extends Observable implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * SharedPreferences keeps listeners only weakly, so this static reference is what keeps the
     * registered listener alive.
     */
    private static final DataChangeNotifier instance = new DataChangeNotifier();

    public static DataChangeNotifier getInstance() {
        return instance;
    }

    public void startListening() {
        PreferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void stopListening() {
        PreferenceStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // notifyObservers does nothing unless setChanged has marked the object as changed, and it
        // clears the mark after notifying.
        setChanged();
        notifyObservers(key);
    }
}
