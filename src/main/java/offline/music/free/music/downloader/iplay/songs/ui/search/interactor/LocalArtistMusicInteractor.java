/*
 * Loads the music of one artist on the io scheduler, keeps only local MP3 or downloaded tracks,
 * tags each with a fixed local playlist id and appends them to items before delivering on the main
 * thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * {@link BaseInteractor} for fetching entire {@link Music} list from a single {@link Artist}
 */
public class LocalArtistMusicInteractor extends BaseInteractor<Artist, Music> {


    public LocalArtistMusicInteractor(Artist data) {
        super(data);
        // greenDAO entities resolve relations such as getMusicList through an attached session, so
        // the artist gets one before loadSongs runs.
        this.data.__setDaoSession(MusicDataManager.getInstance().getSession(false));
    }

    @Override
    public boolean isFirstLoad() {
        // Always false: the whole list comes from one query, with no paging.
        return false;
    }

    @Override
    public String getPlayListId() {
        return "LOCAL_PLAY_LIST_ID";
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        return Observable
                .just(data)
                .map(new Func1<Artist, List<Music>>() {
                    @Override
                    public List<Music> call(Artist artist) {
                        return artist.getMusicList();
                    }
                })
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicSources) {
                        List<Music> musicList = new ArrayList<>();
                        for (Music m : musicSources) {
                            if (m.getMusicType() == Music.MusicType.LOCAL_MP3 || m.isDownloaded()) {
                                // Matches getPlayListId, so the kept songs belong to this local
                                // list.
                                m.playListId = "LOCAL_PLAY_LIST_ID";
                                musicList.add(m);
                            }
                        }
                        // Appends rather than replaces, so calling loadSongs twice leaves each
                        // kept song in items twice.
                        items.addAll(musicList);
                        return musicList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
