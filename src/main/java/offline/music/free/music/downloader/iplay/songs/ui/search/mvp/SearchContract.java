/*
 * Declares the search results side. View2 exposes the paging interactor, loads MusicEntity lists,
 * converts them to Music objects for a ResultListener, saves single entries and adds online
 * playlists. The request code passed to showMusics returns unchanged in onMusicsReady, so the
 * caller can tell which request produced the list.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.mvp;

import java.util.List;

import rx.Observable;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public interface SearchContract {

    interface View2 extends Action {

        PlayListInteractor getPager();

        void showMusics(int requestCode, List<MusicEntity> data);

        boolean hasMore();

        void addToPlayList(IOnlinePlayList entity);

        void setListener(ResultListener listener);

        Observable<List<MusicEntity>> getMusics();

        void saveMusic(MusicEntity entity, DbChangedEvent<Music> event);
    }

    interface ResultListener {

        void onMusicsReady(int requestCode, List<Music> data);
    }

}
