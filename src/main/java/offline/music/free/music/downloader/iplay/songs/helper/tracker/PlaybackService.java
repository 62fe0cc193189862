/*
 * Accumulates listening time for one online source. start sets the track and clears the reference
 * point; each setLastPlayTime adds the gap since the previous non-negative time to the stored
 * total; stop ends the counting.
 */
package offline.music.free.music.downloader.iplay.songs.helper.tracker;

import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

/**
 * Tracks online playback of one source (SoundCloud or YouTube): the track that plays and the
 * listening time it adds up, kept in the preference "PLAY_TIME_" + source.
 */
public class PlaybackService {

    private final String source;
    private Music music;
    private long lastPlayTime = -1;

    /**
     * Package-private, so only code in this package can create instances.
     */
    PlaybackService(String source) {
        this.source = source;
    }

    /** Online sources are tracked only while there is a network. */
    public boolean isEnabled(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public void start(Music music, Context context) {
        this.music = music;
        lastPlayTime = -1;
    }

    /** -1 resets; otherwise the time since the previous call is added while a track is set. */
    public void setLastPlayTime(long time) {
        // Example: with a track set, times 1000 then 4000 add 3000 to the total. The first call
        // after start only records its time.
        if (time >= 0 && lastPlayTime >= 0 && music != null) {
            String key = "PLAY_TIME_" + source;
            PreferenceStore.putLong(key, PreferenceStore.getLong(key, 0) + time - lastPlayTime);
        }
        lastPlayTime = time;
    }

    public void stop() {
        music = null;
        lastPlayTime = -1;
    }
}
