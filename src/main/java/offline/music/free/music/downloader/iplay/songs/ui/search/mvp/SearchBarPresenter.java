/*
 * Holds the search bar's source and query and passes loading and enable changes outward. Loading
 * goes to the SearchBarContract.Listener when one is set, and enable changes go to the
 * SearchBarListener given at construction.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.mvp;

import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;

public class SearchBarPresenter implements SearchBarContract.View2 {

    private SearchFactory.SearchSource searchType;
    private SearchBarListener searchListener;
    private SearchBarContract.Listener listener;
    /**
     * Set when setLoading is called before any listener exists. The loading value itself is not
     * kept and setListener does not replay it, so callers must check isPendingLoading themselves.
     */
    private boolean pendingLoading;
    private String query = "";

    public SearchBarPresenter(SearchFactory.SearchSource searchType, SearchBarListener searchListener) {
        this.searchType = searchType;
        this.searchListener = searchListener;
    }

    @Override
    public void execute() {
    }

    @Override
    public void setListener(SearchBarContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public SearchFactory.SearchSource getSearchType() {
        return searchType;
    }

    @Override
    public void clearQuery() {
        // After clearing, getQuery returns null rather than the initial empty string.
        query = null;
        if (null != listener)
            listener.onQueryCleared();
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        searchListener.onSearchEnabledChanged(enabled);
    }

    @Override
    public boolean isPendingLoading() {
        return pendingLoading;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void setLoading(boolean loading) {
        if (null != listener) {
            listener.showLoading(loading);
            // A delivered call clears any earlier pending flag.
            pendingLoading = false;
        } else {
            pendingLoading = true;
        }
    }

}
