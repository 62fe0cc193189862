/*
 * Lets a row holder react when a touch drag starts and finishes.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper;

public interface SelectionStateListener {
    void onDragStarted();
    void onDragFinished();
}
