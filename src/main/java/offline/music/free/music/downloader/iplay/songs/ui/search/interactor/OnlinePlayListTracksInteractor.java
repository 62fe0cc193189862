/*
 * Pages through the tracks of a SoundCloud playlist, 200 at a time, and appends each page to the
 * inherited items list. loadSongs reads offset when called, and offset advances on the main thread
 * only after a non-empty page. So a request issued before the previous page arrives reuses the
 * same offset. The first page is also used to fill in a missing playlist cover.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudPlayList;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.soundcloud.SoundCloudApi;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.Track;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.TrackCollection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlinePlayListTracksInteractor extends BaseInteractor<IOnlinePlayList, Track> {

    private final int pageSize = 200;

    private int offset = 0;

    /**
     * Starts true and is changed only by pages after the first, from hasNextPage; isFirstLoad
     * reports it.
     */
    private boolean hasMore = true;

    OnlinePlayListTracksInteractor(IOnlinePlayList data) {
        super(data);
    }

    @Override
    public boolean isFirstLoad() {
        return hasMore;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public Observable<List<Track>> loadSongs() {
        return SoundCloudApi.getApiV1().getPlaylistTracks(data.getOnlineAddress(), 1, pageSize, offset)
                .map(new Func1<TrackCollection, List<Track>>() {
                    @Override
                    public List<Track> call(TrackCollection tracks) {
                        // The page at offset 0 updates the cover instead of hasMore. Later pages,
                        // for example offset 200 after one full page, set hasMore.
                        if (offset > 0) {
                            hasMore = tracks.hasNextPage();
                        } else {
                            updateCover(tracks);
                        }
                        items.addAll(tracks.collection);
                        return tracks.collection;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Track>>() {
                    @Override
                    public void call(List<Track> musicEntities) {
                        // An empty or null page leaves offset where it was, so the same offset is
                        // requested again next time.
                        if (musicEntities != null && musicEntities.size() > 0) {
                            offset += pageSize;
                        }
                    }
                });
    }

    /**
     * A cover counts as missing when it is null or an empty String; any other object is kept.
     * SoundCloud playlist data receives the page's tracks. A stored OnlinePlayList takes the first
     * non-empty large artwork URL, and its row is updated in the background even when no URL is
     * found.
     */
    private void updateCover(TrackCollection collection) {
        Object cover = data.getDisPlayCover();
        boolean needUpdate;
        if (cover == null) {
            needUpdate = true;
        } else if (cover instanceof String) {
            needUpdate = TextUtils.isEmpty((String) cover);
        } else {
            needUpdate = false;
        }

        if (needUpdate) {
            if (data instanceof SoundCloudPlayList) {
                ((SoundCloudPlayList) data).setTracks(collection.collection);
            } else if (data instanceof OnlinePlayList) {
                String artworkUrl = findCover(collection.collection);
                OnlinePlayList onlinePlayList = (OnlinePlayList) data;
                if (!TextUtils.isEmpty(artworkUrl)) {
                    data.setDisPlayCover(artworkUrl);
                }
                MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao()
                        .rx().update(onlinePlayList)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DbChangedEvent());
            }
        }
    }

    /**
     * Returns the first track's non-empty large artwork URL, or null when the list is null, empty
     * or has none.
     */
    private String findCover(List<Track> tracks) {
        if (tracks != null && tracks.size() > 0) {
            for (Track track : tracks) {
                String cover = track.getArtworkUrlLarge();
                if (!TextUtils.isEmpty(cover)) {
                    return cover;
                }
            }
        }
        return null;
    }

}
