package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

/**
 * Load-more footer of the artist song list.
 */
public class LiteLoadMoreView extends LoadMoreView {
}
