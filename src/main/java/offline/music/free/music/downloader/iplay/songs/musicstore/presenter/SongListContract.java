/*
 * Defines the presenter and view roles for a paged list of online artists. The view's showError
 * receives whether the failed load was a refresh.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;

public interface SongListContract {

    interface SongListPresenter extends Action {

    }

    interface SongListView {

        /**
         * 显示艺术家列表
         *
         * @param songs 艺术家列表
         */
        void showSongs(List<OnlineArtist> songs);

        /**
         * 显示错误
         */
        void showError(boolean refresh);

        /**
         * 隐藏加载进度
         */
        void hideLoading();

    }

}
