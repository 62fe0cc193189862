/*
 * Contract every playlist loader implements: a first-load flag, the playing-list id, an Rx song
 * load and a song getter.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

/**
 * 歌单Interactor
 */
public interface PlayListInteractor<V extends MusicEntity> {
    boolean isFirstLoad();

    String getPlayListId();

    rx.Observable<List<V>> loadSongs();

    List<V> getSongs();

    interface Listener {
        void onResult(boolean success);
    }
}
