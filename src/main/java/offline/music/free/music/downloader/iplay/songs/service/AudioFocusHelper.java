/*
 * Requests focus for the music stream and maps each focus change to pause or resume on the player.
 * A flag remembers whether a transient loss caused the pause, so only that pause is undone on
 * regain.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks for audio focus before playback and pauses the player service when another app takes it.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AlarmPlayerControl player;
    private final AudioManager audioManager;
    /** Set when a transient loss paused playback, so the focus gain resumes it. */
    private boolean pausedByLoss;

    public AudioFocusHelper(AlarmPlayerControl player) {
        this.player = player;
        audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestFocus() {
        // Reports success when no AudioManager exists, so playback can start without focus
        // handling.
        return audioManager == null || audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    public void release() {
        // Clearing the flag means a focus gain after release never restarts the player.
        pausedByLoss = false;
        abandonFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss does not arm a resume, so the player stays paused even if focus
                // returns later.
                pausedByLoss = false;
                player.pauseOrStop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // A player that was not playing is left alone and not marked, so a later gain will
                // not start it.
                if (player.isPlaying()) {
                    pausedByLoss = true;
                    player.pauseOrStop();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // play() toggles, so the isPlaying check keeps a regain from pausing a track that
                // was already restarted.
                if (pausedByLoss && !player.isPlaying()) {
                    player.play();
                }
                pausedByLoss = false;
                break;
            default:
                break;
        }
    }
}
