/*
 * Player contract used by the focus and alarm code: state queries, play as a toggle, pause and a
 * context.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.content.Context;

/**
 * What the alarm needs from a player service: its state and a way to hold playback.
 */
public interface AlarmPlayerControl {
    boolean isPlaying();

    boolean isPreparing();

    /** Toggles between playing and paused. */
    void play();

    void pauseOrStop();

    Context getContext();
}
