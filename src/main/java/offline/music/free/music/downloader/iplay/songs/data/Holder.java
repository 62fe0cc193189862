package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The common element type of the search-history list: section titles and keywords.
 */
public interface Holder {
}
