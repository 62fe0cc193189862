/*
 * Runs YouTube video searches through a wrapped YouTubeVideoSearchInteractor, with the work on the
 * io scheduler and delivery on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YouTubeVideoSearchInteractor2 extends LocalMusicInteractor {

    /**
     * One wrapped searcher per instance; search passes isRefresh and key straight through to it.
     */
    private ListLoader<YouTubeVideo> youTubeSearcher = new YouTubeVideoSearchInteractor("");

    @Override
    public Observable<List<YouTubeVideo>> search(boolean isRefresh, String key) {
        return youTubeSearcher.search(isRefresh, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
