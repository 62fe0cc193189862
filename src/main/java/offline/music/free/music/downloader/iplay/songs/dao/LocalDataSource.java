/*
 * Playlist repository that also gives access to its database session.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;

public interface LocalDataSource extends PlayListRepository {
    DaoSession getSession();
}
