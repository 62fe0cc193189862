/*
 * Package-private static holder for the effect screens: the session id is a constant, and the
 * volume is one shared static field that every caller writes.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

/**
 * The audio session the equalizer, bass boost, reverb and virtualizer attach to. Session 0 is the
 * global output mix, so the effects reach every player of the app without a session of their own.
 */
final class AudioSessionHelper {

    private static float volume = 1.0f;

    static int getAudioSessionId() {
        return 0;
    }

    /**
     * The global mix has no player volume of its own; the value is only kept, 1.0 meaning the
     * effects leave the output level as it is.
     */
    static void setVolume(float volume) {
        AudioSessionHelper.volume = volume;
    }
}
