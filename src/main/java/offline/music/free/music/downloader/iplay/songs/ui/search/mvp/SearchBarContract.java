/*
 * Declares the two sides of the search bar. View2 is the stateful side that holds the source,
 * query, loading and enabled state. Listener is the display side it tells about loading changes
 * and query clearing.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.mvp;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;

public interface SearchBarContract {

    interface View2 extends Action {

        void setListener(Listener listener);

        SearchFactory.SearchSource getSearchType();

        void setLoading(boolean loading);

        boolean isPendingLoading();

        void clearQuery();

        void setQuery(String query);

        void setSearchEnabled(boolean enabled);

        String getQuery();

    }

    interface Listener {

        void showLoading(boolean loading);

        void onQueryCleared();

    }

}
