/*
 * Coordinates playback with ads through one static flag and the service's ads-showing mark.
 * onAdShown pauses a playing track and marks it. onAdClosed asks PlayService to resume.
 * refreshState clears the mark after a pause the user made while no ad showed.
 */
package offline.music.free.music.downloader.iplay.songs.play;

import offline.music.free.music.downloader.iplay.songs.data.PlayServiceHolder;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * Holds the music while a full-screen or native ad shows: the ad pauses a playing track, and its
 * close sends ACTION_PLAY_BACK_ADS_CLOSE, on which PlayService resumes the track it paused.
 */
public class PlaybackController {

    /**
     * Shared by all three methods and static, so it lives for the process no matter which screen
     * showed the ad.
     */
    private static boolean adShowing;

    public static void onAdShown() {
        adShowing = true;
        PlayService service = PlayServiceHolder.getInstance().getPlayService();
        if (service != null && service.isPlaying()) {
            // The mark is set only when the ad itself paused a playing track. A track that was
            // already paused is never resumed by the later close.
            service.pauseOrStop();
            service.setPlaybackAdsShowing(true);
        }
    }

    public static void onAdClosed() {
        adShowing = false;
        PlayService service = PlayServiceHolder.getInstance().getPlayService();
        if (service != null) {
            // The resume decision is left to PlayService, which acts on this action by its own
            // mark. The action is sent even when nothing was paused.
            PlayService.sendAction(service, "online.oflline.music.player.local.player.ACTION_PLAY_BACK_ADS_CLOSE");
        }
    }

    /**
     * Called when playback stopped or paused: a pause while no ad shows is the user's own, so the
     * track is no longer resumed by a later ad close.
     */
    public static void refreshState() {
        PlayService service = PlayServiceHolder.getInstance().getPlayService();
        if (!adShowing && service != null) {
            service.setPlaybackAdsShowing(false);
        }
    }
}
