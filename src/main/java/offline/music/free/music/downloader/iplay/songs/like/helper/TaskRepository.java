package offline.music.free.music.downloader.iplay.songs.like.helper;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;

/**
 * Storage for download items; every call returns a deferred result that does nothing until it is
 * subscribed to.
 */
public interface TaskRepository<V extends DownloadItem> {
    h.e_2<List<V>> getAll();

    h.e_2<V> save(V task);

    h.e_2<Boolean> exists(V task);

    h.e_2<V> delete(V task);
}
