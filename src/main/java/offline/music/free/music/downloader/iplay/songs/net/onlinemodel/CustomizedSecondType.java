/*
 * Builds an OnlineSecondType whose playlist list is filled at construction with one PlayListData
 * that has an empty title, a null video id list and the local custom service id, while the title
 * and image stay null.
 */
package offline.music.free.music.downloader.iplay.songs.net.onlinemodel;

import java.util.ArrayList;

import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;

public class CustomizedSecondType extends OnlineSecondType {
    public CustomizedSecondType() {
        initLocalList();
    }

    // Holds a single entry pointing at the local custom playlist.
    private void initLocalList() {
        ArrayList<PlayListData> localData = new ArrayList<>();
        localData.add(new PlayListData("", null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
        setPlayListData(localData);
    }
}
