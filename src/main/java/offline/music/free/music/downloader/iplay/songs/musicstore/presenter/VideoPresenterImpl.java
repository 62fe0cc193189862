/*
 * Loads an online artist's videos through OnlineArtistVideosInteractor and converts music entities
 * into saved Music rows for playback. Both loads run on the IO thread and deliver to the main
 * thread. loadMusic converts a whole list and passes the selected video index back with the
 * result. fetchMusic converts one entity and hands the result to a subscriber supplied by the
 * caller. The converter is created on first use and shared by both paths.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.OnlineArtistVideosInteractor;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityConverter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VideoPresenterImpl implements VideoContract.VideoPresenter {

    private VideoContract.VideoView view;

    private OnlineArtistVideosInteractor repository;

    private MusicEntityConverter interactor;

    public VideoPresenterImpl(VideoContract.VideoView view, OnlineArtist artist) {
        this.view = view;
        // The artist is handed to the interactor here; loadVideos, and getRepository's callers,
        // use that same interactor.
        this.repository = new OnlineArtistVideosInteractor(artist);
    }

    /**
     * 加载所有的video
     */
    public void loadVideos() {
        // Sends the video list to showVideos, then calls hideLoading on completion or showError on
        // failure.
        repository.loadSongs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<YouTubeVideo>>() {

                    @Override
                    public void onNext(List<YouTubeVideo> youTubeVideos) {
                        super.onNext(youTubeVideos);
                        if (view != null) view.showVideos(youTubeVideos);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showError();
                        }
                    }

                });
    }

    /**
     * 转换音乐实体并显示
     *
     * @param index    选中的视频索引
     * @param entities 音乐实体
     */
    public void loadMusic(final int index, List<MusicEntity> entities) {
        // Each entity is saved with false as the second argument, while fetchMusic passes true. A
        // null or empty input yields null, and the view is then not called.
        Observable.<List<MusicEntity>>just(entities).map(new Func1<List<MusicEntity>, List<Music>>() {

            @Override
            public List<Music> call(List<MusicEntity> entities) {
                if (entities != null && entities.size() > 0) {
                    List<Music> playListMusic = new ArrayList<>();
                    for (MusicEntity entity : entities) {
                        playListMusic.add(getInteractor().save(entity, false));
                    }
                    return playListMusic;
                }
                return null;
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<List<Music>>() {

            @Override
            public void onNext(List<Music> musicList) {
                super.onNext(musicList);
                // The index is passed back unchanged, so the view can match the music to the video
                // that asked for it.
                if (view != null && musicList != null && musicList.size() > 0)
                    view.showMusic(index, musicList);
            }

        });
    }

    /**
     * 转换单个音乐实体
     *
     * @param entity 音乐实体
     * @param task   任务
     */
    public void fetchMusic(final MusicEntity entity, DbChangedEvent<Music> task) {
        // The save runs only when the Observable is subscribed on the IO thread. Its single result
        // and the completion both reach the caller's task on the main thread.
        Observable.create(new Observable.OnSubscribe<Music>() {

            @Override
            public void call(Subscriber<? super Music> subscriber) {
                subscriber.onNext(getInteractor().save(entity, true));
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(task);
    }

    public void release() {

    }

    /**
     * Exposes the same interactor that loadVideos uses, typed as a PlayListInteractor of videos.
     */
    public PlayListInteractor<YouTubeVideo> getRepository() {
        return repository;
    }

    /**
     * Created on the first call through MusicEntityStore.create and reused afterwards. The first
     * call may come from an IO thread during loadMusic or fetchMusic.
     */
    private MusicEntityConverter getInteractor() {
        if (interactor == null) {
            interactor = MusicEntityStore.create();
        }
        return interactor;
    }

    @Override
    public void execute() {
        loadVideos();
    }

}
