/*
 * Converts music entities into Music records, one at a time or as a collection, with a flag that
 * controls whether they are saved to the database.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.Collection;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

/**
 * 序列转换接口
 */
public interface MusicEntityConverter<V extends MusicEntity> {
    Music save(MusicEntity value, boolean persist);

    List<Music> saveAll(Collection<V> entities, boolean persist);
}
