/*
 * Keeps one ad setting in PreferenceStore through a singleton, so the value outlives the process.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

/**
 * Ad-related settings from the config server; PreloadService stores them.
 */
public class AdConfigManager {

    public static final String KEY_IN_IP_LIB = "IN_IP_LIB";

    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getAdConfigInstance() {
        return instance;
    }

    /** Whether the server counts this device's address among its listed ones. */
    public boolean isInIpLib() {
        // This answers false until setInIpLib has stored a value. The value sits in the default
        // preferences under KEY_IN_IP_LIB.
        return PreferenceStore.getBoolean(KEY_IN_IP_LIB, false);
    }

    public void setInIpLib(boolean inIpLib) {
        PreferenceStore.putBoolean(KEY_IN_IP_LIB, inIpLib);
    }
}
