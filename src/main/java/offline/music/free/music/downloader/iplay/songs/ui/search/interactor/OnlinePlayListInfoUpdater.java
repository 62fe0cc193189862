/*
 * Contract for refreshing a stored online playlist's details and returning it as an Observable.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

import rx.Observable;

public interface OnlinePlayListInfoUpdater {

    Observable<OnlinePlayList> refresh(OnlinePlayList onlinePlayList);
}
