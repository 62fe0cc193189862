/*
 * Asynchronous store of download items; each operation returns an RxJava Observable that
 * DownloadManager subscribes to.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import java.util.List;

import rx.Observable;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

public interface TaskRepository<V extends DownloadItem> {
    Observable<List<V>> getAll();

    Observable<V> save(V task);

    Observable<Boolean> exists(V task);

    Observable<V> delete(V task);
}
