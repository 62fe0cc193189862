/*
 * Searches SoundCloud tracks 20 at a time and tracks the next offset in a field that a refresh
 * resets to zero and each delivered page advances.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.soundcloud.SoundCloudApi;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.Track;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.TrackCollection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SoundCloudTrackSearchInteractor extends LocalMusicInteractor<Track> {

    private final int pageSize = 20;
    private int offset = 0;

    @Override
    public Observable<List<Track>> search(boolean isRefresh, String key) {
        if (isRefresh) {
            offset = 0;
        }
        // Offset is read when the request is built, so a second search issued before the first
        // page arrives asks for the same offset again.
        return SoundCloudApi.getApiV2().searchTracks(1, key, pageSize, offset)
                .map(new Func1<TrackCollection, List<Track>>() {
                    @Override
                    public List<Track> call(TrackCollection collection) {
                        // Emits the page's collection as it is, without null checks or filtering.
                        return collection.collection;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Track>>() {
                    @Override
                    public void call(List<Track> musicEntities) {
                        // Advances unconditionally, for example 0, then 20, then 40, even when the
                        // page is empty.
                        offset += pageSize;
                    }
                });
    }

    @Override
    public void saveToMusic(MusicEntity musicEntity, DbChangedEvent<Music> subscriber) {
        super.saveToMusic(musicEntity, subscriber);
    }

}
