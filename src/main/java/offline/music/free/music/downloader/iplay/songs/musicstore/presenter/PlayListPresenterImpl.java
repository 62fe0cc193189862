/*
 * Adapts PlayListContract to a repository chosen once in the constructor: a custom play-list
 * repository or an online one. Each contract method forwards to one repository call. showPlayLists
 * stores the given order through saveOrder, and savePlayLists returns the repository's delete
 * Observable for the given lists. execute does nothing.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.List;

import rx.Observable;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.CustomPlayListRepository;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.OnlinePlayListRepository;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayableListRepository;

public class PlayListPresenterImpl implements PlayListContract.PlayListPresenter<IPlayList> {

    private PlayableListRepository repository;

    public PlayListPresenterImpl(boolean isCustom) {
        // The choice is fixed for the presenter's lifetime; true selects the custom play lists and
        // false selects the online ones.
        repository = isCustom ? new CustomPlayListRepository() : new OnlinePlayListRepository();
    }

    @Override
    public Observable<List<IPlayList>> loadPlayLists() {
        return repository.loadAll();
    }

    @Override
    public void showPlayLists(List<IPlayList> playLists) {
        // Passes the list to saveOrder, so the order of the list given here is the order that is
        // stored.
        repository.saveOrder(playLists);
    }

    @Override
    public Observable<Void> savePlayLists(final List<IPlayList> playLists) {
        // Nothing runs until the caller subscribes to the returned Observable.
        return repository.delete(playLists);
    }

    @Override
    public void execute() {

    }

}
