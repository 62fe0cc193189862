/*
 * Contract for a playback-notification controller bound to a PlayService through attach. It then
 * receives track start, change and update events, refresh requests and dismiss, and renders each
 * one through buildNotification.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

public interface NotificationController {
    void refresh();

    void buildNotification(Context context, Music music, boolean isPlaying, boolean setMusic, boolean close, boolean ready);

    void notifyMusicStarted(Music music);

    void attach(PlayService playService);

    void dismiss(boolean isKill);

    void notifyMusicChanged(Music music);

    void notifyMusicUpdated(Music music);
}
