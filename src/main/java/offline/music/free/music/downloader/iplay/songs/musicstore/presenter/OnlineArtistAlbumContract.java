/*
 * Defines the presenter and view roles for one online artist's album list. The presenter adds
 * nothing to Action, and the view receives the albums, an error signal and the end of loading.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;

public interface OnlineArtistAlbumContract {

    interface OnlineArtistAlbumPresenter extends Action {

    }

    interface OnlineArtistAlbumView {

        /**
         * 显示专辑列表
         *
         * @param songs 专辑列表
         */
        void showArtistAlbums(List<OnlineArtistAlbum> songs);

        /**
         * 显示错误
         */
        void showError();

        /**
         * 隐藏加载进度
         */
        void hideLoading();

    }

}
