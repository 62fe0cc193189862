/*
 * Wraps the default shared preferences behind static typed getters and setters. It also turns
 * objects and lists to and from Gson text and adds named accessors for app settings. init is
 * optional, because the first read falls back to AppContext. Every write uses apply, so the value
 * can be read again at once while the disk write happens later. Missing keys and unreadable stored
 * text fall back to defaults, except in getQuickSurveyConfig.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.free.music.downloader.iplay.songs.config.RegionConfig;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.net.model.QuickSurveyConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;

/**
 * The app-wide preference store (the default shared preferences); lists and objects are kept as
 * Gson text.
 */
public class PreferenceStore {

    public static final String KEY_QUICK_SURVEY_CONFIG = "QUICK_SURVEY_CONFIG";

    private static final Gson gson = new Gson();

    /**
     * This stays null until init or the first getPreferences call. After that it is shared by all
     * methods.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // A lazy fallback, so callers that run before init still work as long as AppContext is
            // set.
            init(AppContext.getAppContext());
        }
        return preferences;
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. The change is visible
        // right away to readers in this process.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return getPreferences().getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return getPreferences().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** May return null. */
    public static Set<String> getStringSet(String key) {
        // A null default lets callers tell a missing key from an empty set.
        return getPreferences().getStringSet(key, null);
    }

    public static void putStringSet(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    /** An object stored as Gson text; the default also gives its type. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        String json = getString(key, null);
        // A null default returns null without reading, because its class is needed to parse.
        if (TextUtils.isEmpty(json) || def == null) {
            return def;
        }
        try {
            // The type comes from def.getClass() at runtime, so generic element types are lost. A
            // new String[0] default parses as String[]. Use getList for lists.
            return (T) gson.fromJson(json, def.getClass());
        } catch (Exception e) {
            // Text that does not parse gives back the default instead of throwing.
            return def;
        }
    }

    public static void putValue(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    public static Country getDefaultLanguage() {
        return getValue("default_language", RegionConfig.defaultConfig);
    }

    public static String[] getSubscribedTopics() {
        // An empty array as the default gives both the fallback and the String[] class to parse
        // into.
        return getValue("SUBSCRIBED_TOPICS", new String[0]);
    }

    public static void saveSubscribedTopics(String[] topics) {
        putValue("SUBSCRIBED_TOPICS", topics);
    }

    public static ArrayList<OnlineMusicBean.OnlineTypeData> getOnlineTypeList() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds typed list
        // elements.
        return getList("ONLINE_TYPE_DATA", new TypeToken<ArrayList<OnlineMusicBean.OnlineTypeData>>() {});
    }

    public static void saveOnlineTypes(List<OnlineMusicBean.OnlineTypeData> types) {
        putValue("ONLINE_TYPE_DATA", types);
    }

    public static ArrayList<YouTubeVideo> getRecentYouTubeVideos() {
        return getList("RECENT_YOUTUBE_VIDEOS", new TypeToken<ArrayList<YouTubeVideo>>() {});
    }

    public static void saveYouTubeVideos(List<YouTubeVideo> videos) {
        putValue("RECENT_YOUTUBE_VIDEOS", videos);
    }

    /**
     * This never returns null. A missing key, empty text, a parse failure or a Gson null all give
     * a new empty list.
     */
    private static <T> ArrayList<T> getList(String key, TypeToken<ArrayList<T>> type) {
        String json = getString(key, null);
        ArrayList<T> list = null;
        try {
            list = TextUtils.isEmpty(json) ? null : gson.<ArrayList<T>>fromJson(json, type.getType());
        } catch (Exception ignored) {
        }
        return list == null ? new ArrayList<T>() : list;
    }

    /** Written by the config download; null until then. */
    public static QuickSurveyConfig getQuickSurveyConfig() {
        String json = getString(KEY_QUICK_SURVEY_CONFIG, null);
        // Unlike getValue, this does not catch errors, so stored text that does not parse throws
        // here.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, QuickSurveyConfig.class);
    }

    public static boolean isReportEnabled() {
        return getBoolean("REPORT_ENABLED", false);
    }

    public static boolean needSyncLocalMusic() {
        // This is true until setLocalMusicSynced stores the flag.
        return !getBoolean("LOCAL_MUSIC_SYNCED", false);
    }

    public static void setLocalMusicSynced() {
        putBoolean("LOCAL_MUSIC_SYNCED", true);
    }

    /** The list that is playing: a playlist id or an artist's storage key. */
    public static String getPlayingListId() {
        // An empty string means no list is playing. PlayerManager compares this with
        // TextUtils.equals.
        return getString("PLAYING_LIST_ID", "");
    }

    public static void setPlayingListId(String id) {
        putString("PLAYING_LIST_ID", id);
    }

    public static int getPlayModeIndex() {
        return getInt("PLAY_MODE", 0);
    }

    public static void setPlayMode(int index) {
        putInt("PLAY_MODE", index);
    }

    public static long getLastPlayedId() {
        // Long.MIN_VALUE is returned when no id has been stored yet.
        return getLong("LAST_PLAYED_ID", Long.MIN_VALUE);
    }

    public static void setLastPlayedId(long id) {
        putLong("LAST_PLAYED_ID", id);
    }

    /** -1 until the first launch is recorded. */
    public static long getLaunchTime() {
        return getLong("LAUNCH_TIME", -1);
    }

    public static void setLaunchTime(long time) {
        putLong("LAUNCH_TIME", time);
    }

    public static void recordStart() {
        // Reads the stored count, starting from 0, and writes it back plus one.
        putInt("START_TIMES", getInt("START_TIMES", 0) + 1);
    }
}
