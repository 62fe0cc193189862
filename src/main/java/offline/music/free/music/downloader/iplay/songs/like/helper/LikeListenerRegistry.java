/*
 * Pairs add and remove calls for two separate listener kinds, download-task listeners and
 * like-state listeners, so each kind is added and removed on its own.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import offline.music.free.music.downloader.iplay.songs.like.listener.DownloadTaskListener;
import offline.music.free.music.downloader.iplay.songs.like.listener.LikeStateListener;

/**
 * Registration of download-progress and like-state listeners on a like manager.
 */
public interface LikeListenerRegistry {
    void addListener(DownloadTaskListener listener);

    void removeListener(DownloadTaskListener listener);

    void addStateListener(LikeStateListener listener);

    void removeStateListener(LikeStateListener listener);
}
