/*
 * Adds local playlist search on top of favorite toggling. The constructor takes the playlist DAO
 * from the shared data manager session, and searchPlayLists reads every stored playlist and
 * filters it in memory. Subclasses implement the remaining loader methods.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractPlayListSearchInteractor extends FavoritePlayListInteractor implements PlayListSearchInteractor {

    protected PlayListDao playListDao;

    AbstractPlayListSearchInteractor() {
        playListDao = MusicDataManager.getInstance().getSession(false).getPlayListDao();
    }

    @Override
    public Observable<List<PlayList>> searchPlayLists(final String playListKey) {
        return playListDao.queryBuilder().rx().list().flatMap(new Func1<List<PlayList>, Observable<List<PlayList>>>() {
            @Override
            public Observable<List<PlayList>> call(List<PlayList> list) {
                PlayList playList;
                List<PlayList> playLists = new ArrayList<>();
                for (Iterator<PlayList> it = list.iterator(); it.hasNext(); ) {
                    playList = it.next();
                    if (playList.contain(playListKey)) {
                        playLists.add(playList);
                    }
                }
                return Observable.just(playLists);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
