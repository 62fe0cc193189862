/*
 * Player states: idle, preparing, playing and paused.
 */
package offline.music.free.music.downloader.iplay.songs.player;

public enum PlayerState {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PLAYING,
    STATE_PAUSE
}
