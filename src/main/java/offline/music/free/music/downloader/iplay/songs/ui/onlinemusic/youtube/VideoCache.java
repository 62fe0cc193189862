/*
 * Keeps lists of YouTube videos in memory, keyed by search keyword, in one lazily created shared
 * instance. The backing map is built on the first put, get or contains call. clear drops the map
 * entirely, and the next such call rebuilds it empty.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public class VideoCache {

    private static class SingletonHolder {
        private static final VideoCache INSTANCE = new VideoCache();
    }

    public static VideoCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HashMap<String, List<YouTubeVideo>> cache;

    VideoCache() {

    }

    private void ensureCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    public void put(String keyword, List<YouTubeVideo> videos) {
        // A null list or an empty keyword is silently ignored, so get for an empty keyword always
        // returns null.
        if (videos == null || TextUtils.isEmpty(keyword)) return;
        ensureCache();
        cache.put(keyword, videos);
    }

    public List<YouTubeVideo> get(String keyword) {
        ensureCache();
        return cache.get(keyword);
    }

    public boolean contains(String keyword) {
        ensureCache();
        if (TextUtils.isEmpty(keyword)) return false;
        return cache.containsKey(keyword);
    }

    public void remove(String keyword) {
        if (cache != null) {
            cache.remove(keyword);
        }
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
            // Dropping the map releases the cached lists; ensureCache recreates it on the next
            // put, get or contains.
            cache = null;
        }
    }

}
