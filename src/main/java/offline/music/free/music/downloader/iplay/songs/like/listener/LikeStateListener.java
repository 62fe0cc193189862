/*
 * Callbacks that LiteLikedMusicFragment receives from LikeManager when the pending queue changes,
 * empties or fails, or when an item is liked or unliked.
 */
package offline.music.free.music.downloader.iplay.songs.like.listener;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

public interface LikeStateListener {
    void onQueueChanged();
    void onLiked(DownloadItem downloadItem);
    void onUnliked(DownloadItem downloadItem);
    void onQueueEmpty();
    void onQueueError();
}
