/*
 * Receives drag moves and swipes as adapter positions from the touch callback.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper;

public interface OnItemMoveSwipeListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int myHolderPosition);
}
