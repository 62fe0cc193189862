/*
 * Defines a presenter for any IPlayList type with three operations: show a list of play lists,
 * load them as an Observable, and save them with an Observable that signals the result.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.List;

import rx.Observable;
import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

public interface PlayListContract {

    interface PlayListPresenter<V extends IPlayList> extends Action {

        /**
         * 显示歌单
         *
         * @param playLists 歌单列表
         */
        void showPlayLists(List<V> playLists);

        /**
         * 加载歌单
         *
         * @return 歌单列表
         */
        Observable<List<V>> loadPlayLists();

        /**
         * 保存歌单
         *
         * @param playLists 歌单列表
         * @return 执行结果
         */
        Observable<Void> savePlayLists(List<V> playLists);

    }

}
