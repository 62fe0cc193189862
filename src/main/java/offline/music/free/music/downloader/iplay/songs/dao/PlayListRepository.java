/*
 * Contract for membership checks and edits on two collections, saved online playlists and favorite
 * songs, plus a reload of the favorites from storage.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import java.util.Collection;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;

public interface PlayListRepository {
    boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList);
    void addOnlinePlayList(IOnlinePlayList onlinePlayList);
    void removeOnlinePlayList(IOnlinePlayList onlinePlayList);
    void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists);

    boolean containsMusic(Music music);
    void addMusic(Music music);
    void removeMusic(Music music);
    void refreshFavorites();

}
