/*
 * Combines list loading of playlists with favorite toggling, and adds a search of locally stored
 * playlists by key.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

import rx.Observable;

public interface PlayListSearchInteractor extends ListLoader<IPlayList>, OnlinePlayListListener {

    Observable<List<PlayList>> searchPlayLists(String playListKey);
}
