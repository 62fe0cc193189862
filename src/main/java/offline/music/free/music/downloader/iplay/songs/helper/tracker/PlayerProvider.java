/*
 * Holds one shared PlaybackService per online source, so every caller adds to the same running
 * totals under the keys PLAY_TIME_SOUND_CLOUD and PLAY_TIME_YOUTUBE.
 */
package offline.music.free.music.downloader.iplay.songs.helper.tracker;

public class PlayerProvider {

    private static final PlaybackService soundCloudService = new PlaybackService("SOUND_CLOUD");
    private static final PlaybackService youtubeService = new PlaybackService("YOUTUBE");

    public static PlaybackService getSoundCloudService() {
        return soundCloudService;
    }

    public static PlaybackService getYoutubeService() {
        return youtubeService;
    }
}
