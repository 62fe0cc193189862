package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

/**
 * Load-more footer of the online playlist page.
 */
public class ListLoadMoreView extends LoadMoreView {
}
