/*
 * Playback order modes, each holding the string resource id of its title.
 */
package offline.music.free.music.downloader.iplay.songs.player;

import music.apps.downloader.songs.freemusic.iplay.R;

public enum  PlayMode {
    LOOP(R.string.mode_loop_lite),
    SHUFFLE(R.string.mode_shuffle_lite),
    SINGLE(R.string.mode_one_lite);

    public int titleResId;

    PlayMode(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * An out-of-range index such as -1 or 3 falls back to LOOP; 0, 1 and 2 map to LOOP, SHUFFLE
     * and SINGLE.
     */
    public static PlayMode fromIndex(int index) {
        PlayMode[] modes =  values();
        if (index > modes.length - 1 || index < 0)
            return LOOP;
        return modes[index];
    }

}
