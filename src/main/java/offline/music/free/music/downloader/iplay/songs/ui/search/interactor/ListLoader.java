/*
 * Declares one Rx search call that takes a next flag and a keyword and emits result lists.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

public interface ListLoader<D> {
    /**
     * 搜索
     *
     * @return results
     */
    rx.Observable<List<D>> search(boolean next, String keyword);

}
