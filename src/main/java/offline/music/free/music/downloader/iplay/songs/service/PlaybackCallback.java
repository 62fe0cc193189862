/*
 * Alarm playback state events, one callback per transition.
 */
package offline.music.free.music.downloader.iplay.songs.service;

/**
 * Reports the alarm's playback state.
 */
public interface PlaybackCallback {
    void onStarted();

    void onPaused();

    void onStopped();

    void onError();
}
