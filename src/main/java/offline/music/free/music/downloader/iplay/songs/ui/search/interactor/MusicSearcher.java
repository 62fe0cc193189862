/*
 * Extends list loading with a search that returns raw entities for a key and a save of one entity
 * into music, which reports through a DbChangedEvent callback.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

/**
 * 搜索器
 */
public interface MusicSearcher<V extends MusicEntity> extends ListLoader<V> {

    rx.Observable<List<MusicEntity>> searchEntities(String key);

    void saveToMusic(MusicEntity entity, DbChangedEvent<Music> callback);
}
