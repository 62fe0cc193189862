package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

/**
 * 播放列表仓库
 */
public interface PlayableListRepository<V extends IPlayList>  {


    /**
     * 加载所有可播放列表
     */
    h.e_2<List<V>> loadAll();

    /**
     * 保存当前播放列表Order顺序
     */
    void saveOrder(List<V> list);

    /**
     * 删除播放列表
     */
    h.e_2<Void> delete(List<V> list) ;

}
