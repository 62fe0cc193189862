/*
 * Static accessors that turn preference-store entries into settings and flags, with each read
 * falling back to a default when its key is absent. Version checks compare stored values under the
 * KEY_ constants with the installed version code. Play and favourite counters are
 * read-modify-write increments that feed the rating prompt. Themes are kept as a JSON list next to
 * the current theme's url string, and setTheme updates both.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.content.Context;

import com.free.music.lite.business.prefs.PreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.UUID;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

/**
 * Feature flags and settings. The user's settings are read from the preference store; the
 * remote config is stored there under the KEY_ names by PreloadService.
 */
public class AppConfig {

    /** Remote config (sheild/music, update/music, ratings/music), written by PreloadService. */
    public static final String KEY_DOWNLOAD_SWITCH = "DOWNLOAD_SWITCH";
    public static final String KEY_ONLINE_ENABLED = "ONLINE_ENABLED";
    public static final String KEY_YOUTUBE_UNLOCKED = "YOUTUBE_UNLOCKED";
    public static final String KEY_AVAILABLE_VERSION = "AVAILABLE_VERSION";
    public static final String KEY_PROTECT_VERSION = "PROTECT_VERSION";
    public static final String KEY_UPDATE_VERSION = "UPDATE_VERSION";
    public static final String KEY_RATING_ENABLED = "RATING_ENABLED";
    public static final String KEY_YOUTUBE_API_KEY = "YOUTUBE_API_KEY";
    public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
    public static final String KEY_REGION_RESTRICTED = "REGION_RESTRICTED";

    private static final String DEFAULT_THEME_URL = "#1e355a";

    public static boolean isDownloadEnabled() {
        // False until the remote config stores the switch.
        return PreferenceStore.getBoolean(KEY_DOWNLOAD_SWITCH, false);
    }

    public static boolean isOnlineEnabled() {
        // Defaults to true, so online features stay on before any remote config is stored.
        return PreferenceStore.getBoolean(KEY_ONLINE_ENABLED, true);
    }

    public static boolean isYoutubeUnlocked() {
        return PreferenceStore.getBoolean(KEY_YOUTUBE_UNLOCKED, false);
    }

    /** No purchase exists in this app: always unpaid. */
    public static boolean isProUser() {
        return false;
    }

    public static boolean isWifiDownloadOnly() {
        return PreferenceStore.getBoolean("WIFI_DOWNLOAD_ONLY", false);
    }

    public static boolean isVideoWifiOnly() {
        return PreferenceStore.getBoolean("VIDEO_WIFI_ONLY", false);
    }

    public static boolean isFloatWindowEnabled() {
        // Defaults to true when the user has never changed the setting.
        return PreferenceStore.getBoolean("settings_float_window_key", true);
    }

    public static boolean isHeadsetControlEnabled() {
        return PreferenceStore.getBoolean("settings_headset_key", true);
    }

    /** The lock-screen switch. */
    public static boolean isFeatureDisabled() {
        return PreferenceStore.getBoolean("settings_safe_lock_key", false);
    }

    /** Set in the like-quality settings, which keep it in the business preferences. */
    public static boolean isStreamAutoQuality() {
        // Read through PreferencesHelper rather than PreferenceStore, and defaults to true.
        return PreferencesHelper.getBoolean2("STREAM_LIKE_AUTO_QUALITY", true);
    }

    /** A Wi-Fi-only rule applies to playback or downloads. */
    public static boolean isNetworkCheckNeeded(Context context) {
        // True when either Wi-Fi rule is on. For example, video-only false and download-only true
        // gives true.
        return isVideoWifiOnly() || isWifiDownloadOnly();
    }

    /** The server makes a version above this one available: the update prompt shows. */
    public static boolean isAboveMinVersion() {
        // With no stored value the bound is 0, so any positive version code gives false.
        return getVersionCode() < PreferenceStore.getInt(KEY_AVAILABLE_VERSION, 0);
    }

    /** This version is below the one the server protects, so it must be updated. */
    public static boolean isVersionGateActive() {
        // For example, a stored 120 and an installed version code of 118 returns true.
        return getVersionCode() < PreferenceStore.getInt(KEY_PROTECT_VERSION, 0);
    }

    public static boolean needsUpdate(Context context) {
        // Takes the version code from the passed context, not from the application context that
        // getVersionCode uses.
        return AppSignatureUtils.getVersionCode(context) < PreferenceStore.getInt(KEY_UPDATE_VERSION, 0);
    }

    private static int getVersionCode() {
        return AppSignatureUtils.getVersionCode(AppContext.getAppContext());
    }

    public static String getPackageName(Context context) {
        return PreferenceStore.getString(KEY_PACKAGE_NAME, context.getPackageName());
    }

    public static String getYoutubeApiKey() {
        return PreferenceStore.getString(KEY_YOUTUBE_API_KEY, "");
    }

    /** The rating prompt: allowed by the server, not rated or shown yet, and the app is in use. */
    public static boolean shouldShowScore() {
        // All four conditions must hold. The last one accepts either at least 3 favourites or at
        // least 20 plays, so 2 favourites with 25 plays passes.
        return PreferenceStore.getBoolean(KEY_RATING_ENABLED, false)
                && !PreferenceStore.getBoolean("already_score", false)
                && !PreferenceStore.getBoolean("score_record_count", false)
                && (PreferenceStore.getInt("FAVORITE_COUNT", 0) >= 3 || PreferenceStore.getInt("PLAY_COUNT", 0) >= 20);
    }

    /** At most once a day. */
    public static boolean shouldShowQuitRecommend() {
        // 24 * 3600 * 1000L is 86,400,000 ms, computed as a long. With no stored time the default
        // 0 makes the difference huge, so the result is true. This method only reads
        // QUIT_RECOMMEND_TIME and never updates it.
        return System.currentTimeMillis() - PreferenceStore.getLong("QUIT_RECOMMEND_TIME", 0) > 24 * 3600 * 1000L;
    }

    /** The library header has the downloads entry as well. */
    public static boolean hasExtraHeaderItem() {
        return isDownloadEnabled();
    }

    public static void increasePlayCount() {
        // Each call adds one. Reaching 20 satisfies the play-count branch of shouldShowScore.
        PreferenceStore.putInt("PLAY_COUNT", PreferenceStore.getInt("PLAY_COUNT", 0) + 1);
    }

    public static void recordFavorite() {
        // Reaching 3 satisfies the favourite branch of shouldShowScore.
        PreferenceStore.putInt("FAVORITE_COUNT", PreferenceStore.getInt("FAVORITE_COUNT", 0) + 1);
    }

    public static String getGuid() {
        // Returns the empty default until resetGuid has stored a value.
        return PreferenceStore.getString("GUID", "");
    }

    public static void resetGuid() {
        // Replaces any earlier value with a new random UUID string.
        PreferenceStore.putString("GUID", UUID.randomUUID().toString());
    }

    public static String getCurrentThemeUrl() {
        return PreferenceStore.getString("CURRENT_THEME_URL", DEFAULT_THEME_URL);
    }

    /** The themes used so far, the latest first. */
    public static ArrayList<ThemeItem> getThemeList() {
        // The "[]" default yields an empty list when no themes have been saved.
        ArrayList<ThemeItem> list = new Gson().fromJson(PreferenceStore.getString("THEME_LIST", "[]"),
                new TypeToken<ArrayList<ThemeItem>>() {}.getType());
        // Gson returns null for a stored "null", so this fallback ensures callers always get a
        // list they can modify.
        return list == null ? new ArrayList<ThemeItem>() : list;
    }

    public static void setTheme(ThemeItem theme) {
        // The timestamp is set before the list is reordered, so the stored copy carries this use
        // time.
        theme.setLastUsedTime(System.currentTimeMillis());
        ArrayList<ThemeItem> list = getThemeList();
        // Removing an equal earlier entry and then inserting at index 0 moves the theme to the
        // front, so [A, B, C] with B chosen becomes [B, A, C].
        list.remove(theme);
        list.add(0, theme);
        // The list and the current url are written separately, the list first.
        PreferenceStore.putValue("THEME_LIST", list);
        PreferenceStore.putString("CURRENT_THEME_URL", theme.getUrl());
    }

    /** May return null. */
    public static TimestampCounter getOfflineNotifyCounter() {
        // A fresh counter is passed as the default for when nothing has been stored.
        return PreferenceStore.getValue("OFFLINE_NOTIFY_COUNTER", new TimestampCounter());
    }

    public static void saveOfflineNotifyCounter(TimestampCounter counter) {
        PreferenceStore.putValue("OFFLINE_NOTIFY_COUNTER", counter);
    }
}
