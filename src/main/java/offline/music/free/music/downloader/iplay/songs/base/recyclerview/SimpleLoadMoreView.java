package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

/**
 * Plain load-more footer of the player queue and the like search.
 */
public class SimpleLoadMoreView extends LoadMoreView {
}
