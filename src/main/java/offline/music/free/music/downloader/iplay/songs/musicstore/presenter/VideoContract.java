/*
 * Defines the presenter and view roles for an online artist's video list. The view receives the
 * videos, the converted music for a chosen video index, an error signal and the end of loading.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public interface VideoContract {

    interface VideoPresenter extends Action {

    }

    interface VideoView {

        /**
         * 显示视频
         *
         * @param videos 视频信息
         */
        void showVideos(List<YouTubeVideo> videos);

        /**
         * 显示音乐
         *
         * @param index 视频索引
         * @param music 音乐列表
         */
        void showMusic(int index, List<Music> music);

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
