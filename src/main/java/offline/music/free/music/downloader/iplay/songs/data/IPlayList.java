/*
 * Common contract for the playlists shown in lists. Each is parcelable, reports an adapter item
 * type, carries selection and display data, and supplies a playing-list id. The string constants
 * are fixed playlist ids.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPlayList extends Parcelable , MultiItemEntity {

    String NONE_PLAY_LIST_ID = "NONE_PLAY_LIST_ID";
    String LOCAL_PLAY_LIST_ID = "LOCAL_PLAY_LIST_ID";
    String RECENT_PLAY_LIST_ID = "RECENT_PLAY_LIST_ID";
    String ONLINE_ARTIST_LIST_ID = "ONLINE_ARTIST_";

    boolean isLocalPlayList();

    int getMusicCount();

    int getLikesCount();

    void setSelected(boolean selected);

    void setPlayListOrder(long sort);

    boolean isSelected();

    Object getDisPlayCover();

    String getDisPlayName();

    void setDisPlayCover(String cover);

    String getPlayingListId();

    void setMusicCount(int musicCount);
}
