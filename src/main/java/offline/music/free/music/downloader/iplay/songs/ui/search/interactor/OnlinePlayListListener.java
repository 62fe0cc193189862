/*
 * Callback that receives an online playlist once it is ready.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;

/**
 * 在线歌单监听
 */
public interface OnlinePlayListListener {
    void onPlayListReady(IOnlinePlayList playList);
}
