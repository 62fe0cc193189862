/*
 * Extends IPlayList with the remote address and the OnlinePlayListType used to tell online
 * playlists apart.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

public interface IOnlinePlayList extends IPlayList{

    String LOCAL_CUSTOM_SERVICE_ID = Long.toString(-1L);

    String getOnlineAddress();

    OnlinePlayList.OnlinePlayListType getPlayListType();
}
