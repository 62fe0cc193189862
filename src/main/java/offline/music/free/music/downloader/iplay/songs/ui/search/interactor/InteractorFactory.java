/*
 * Picks the loader for a playlist's songs. A null playlist gives null, and a local playlist goes
 * to LocalPlayListInteractor. An online playlist is routed by its type, and any other type is
 * split on whether its online address equals the local custom service id.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

/**
 * 列表加载方式
 */
public class InteractorFactory {
    public static PlayListInteractor create(IPlayList playList) {
        if (playList == null) {
            return null;
        }
        if (playList.isLocalPlayList()) {
            // The cast relies on every playlist that reports isLocalPlayList() being a PlayList;
            // any other class throws ClassCastException here.
            return new LocalPlayListInteractor((PlayList) playList);
        } else {
            // Likewise, a non-local playlist must implement IOnlinePlayList or the cast fails.
            IOnlinePlayList onlinePlayList = (IOnlinePlayList) playList;
            switch (onlinePlayList.getPlayListType()) {
                case SOUND_CLOUD:
                    return new OnlinePlayListTracksInteractor(onlinePlayList);

                case YOUTUBE:
                case YOUTUBE_IMPORT:
                    return new OnlinePlayListVideosInteractor(onlinePlayList);

                default: {
                    // TextUtils.equals treats two nulls as equal and one null as unequal, so a
                    // null address goes to RemoteIdListInteractor.
                    if (TextUtils.equals(onlinePlayList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
                        return new LocalCustomInteractor(onlinePlayList);
                    } else {
                        return new RemoteIdListInteractor(onlinePlayList);
                    }
                }
            }
        }
    }
}
