/*
 * Bridge between PlayService and a media session. The two update methods push play state and track
 * metadata out to system controls. The callback methods send play, pause, skip and seek from those
 * controls back to the service. cancel ends the session.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

/**
 * Publishes the current track and play state to the system media controls and the lock screen
 * through a media session; the session's buttons are sent back to the service.
 */
public class MediaNotifier extends MediaSessionCompat.Callback {

    private final PlayService service;
    private final MediaSessionCompat session;

    public MediaNotifier(PlayService service) {
        this.service = service;
        // The callback is attached and the session activated right away, so system buttons reach
        // the service from construction on.
        session = new MediaSessionCompat(service, "PlayService");
        session.setCallback(this);
        session.setActive(true);
    }

    /** The play state and position. */
    public void update() {
        // States are checked in priority order: playing, then preparing (buffering), then paused,
        // else stopped. A preparing track that is also marked paused reports BUFFERING.
        int state = service.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                : service.isPreparing() ? PlaybackStateCompat.STATE_BUFFERING
                : service.isPaused() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_STOPPED;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, service.getPlayPosition(), 1.0f)
                .build());
    }

    /** The track shown; queueSize is the length of the play list. */
    public void update(Music current, int queueSize) {
        // A null track leaves the previous metadata on display.
        if (current == null) {
            return;
        }
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, current.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, current.getArtistName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, current.getDuration())
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, queueSize)
                .build());
    }

    public void cancel() {
        // Deactivating before release removes the session from system controls first. The session
        // cannot be used afterwards.
        session.setActive(false);
        session.release();
    }

    @Override
    public void onPlay() {
        service.play();
    }

    @Override
    public void onPause() {
        service.pauseOrStop();
    }

    @Override
    public void onSkipToNext() {
        service.playNext();
    }

    @Override
    public void onSkipToPrevious() {
        service.playPrevious();
    }

    @Override
    public void onSeekTo(long pos) {
        // The position is narrowed to int milliseconds for PlayService.seekTo.
        service.seekTo((int) pos);
    }
}
