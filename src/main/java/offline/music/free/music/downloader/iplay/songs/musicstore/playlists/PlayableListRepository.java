package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import rx.Observable;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

/**
 * 播放列表仓库
 */
public interface PlayableListRepository<V extends IPlayList>  {


    /**
     * 加载所有可播放列表
     */
    Observable<List<V>> loadAll();

    /**
     * 保存当前播放列表Order顺序
     */
    void saveOrder(List<V> list);

    /**
     * 删除播放列表
     */
    Observable<Void> delete(List<V> list) ;

}
