/*
 * Contract for storing and querying items of any DownloadItem subtype. The batch add and the query
 * return RxJava Observables, while a single add returns nothing.
 */
package offline.music.free.music.downloader.iplay.songs.like.repository;

import java.util.List;

import rx.Observable;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

public interface LikeDataSource<D extends DownloadItem> {

    Observable<D> addLikes(List<D> musicList);

    void addLike(D music);

    Observable<List<D>> queryLikes(boolean liked);
}
