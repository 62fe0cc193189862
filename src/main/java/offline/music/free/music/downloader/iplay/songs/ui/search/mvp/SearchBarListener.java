/*
 * Callback for changes to search being enabled and to the query, with a clear flag.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.mvp;

public interface SearchBarListener {

    void onSearchEnabledChanged(boolean enabled);

    void onQueryChanged(String query, boolean clear);

}
