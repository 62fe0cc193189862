/*
 * Contract for building the playlist menu's item list, plus a switch for the quick-survey entry.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface MusicStoreMenuSource {

    /**
     * 获取播放列表
     */
    List<MultiItemEntity> getMenuItems();

    /**
     * 是否显示快速调查
     */
    void setSurveyEnabled(boolean enabled);
}
