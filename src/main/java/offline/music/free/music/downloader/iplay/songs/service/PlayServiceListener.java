/*
 * Callback contract through which PlayService pushes playback, playlist, mode and progress changes
 * to registered screens. PlayerListener is a separate marker type for screens that follow the
 * player.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import com.free.music.lite.player.MediaPlayerWrapper;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;

/**
 * Callbacks from PlayService to the screens, registered with PlayService.addListener.
 */
public interface PlayServiceListener {

    /** Buffering progress of the current track, in percent. */
    void onPlayStateChanged(int bufferPercent);

    /**
     * The current track was paused; it stays current.
     */
    void onPlayPaused();

    void onPlayStarted();

    /** The play list was cleared; no track is current any more. */
    void onServiceStopped();

    /**
     * The player finished preparing the current track and can start or seek.
     */
    void onPlayerPrepared();

    /** The play list was loaded again. */
    void onPlaylistChanged();

    /** Player info such as MediaPlayer.MEDIA_INFO_BUFFERING_START / END. */
    void onPlayerEvent(MediaPlayerWrapper mediaPlayer, int what, int extra);

    /**
     * The current track changed to the given one.
     */
    void onMusicChanged(Music music);

    /** Playback stopped; the player is idle. */
    void onPlayStopped();

    /** A track was given up after an error and the next one was started. */
    void onPlayCompleted();

    /**
     * Sent with the new mode after shuffle or repeat changes.
     */
    void onPlayModeChanged(PlayMode playMode);

    /** Position of the current track in ms. */
    void onProgressUpdate(int progress);

    /**
     * Kept by PlayService.addPlayerListener for screens that follow the player; the events
     * themselves arrive through PlayServiceListener.
     */
    interface PlayerListener {
    }
}
