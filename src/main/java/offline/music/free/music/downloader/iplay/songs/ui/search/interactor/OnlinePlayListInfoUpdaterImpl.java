/*
 * Refreshes the track count and update time of a stored online playlist from its source and writes
 * the changes back through the online playlist DAO. refresh dispatches on the playlist type to a
 * YouTube, SoundCloud or local branch. Each branch mutates the passed entity in place, works on
 * the io scheduler and emits that same entity on the main thread. When a response is null, empty
 * or not code 200, or a YouTube request throws IOException, the entity is emitted unchanged and
 * nothing is written.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import java.io.IOException;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.CustomVideoData;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.PagedResponse;
import offline.music.free.music.downloader.iplay.songs.soundcloud.SoundCloudApi;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlinePlayListInfoUpdaterImpl implements OnlinePlayListInfoUpdater {

    @Override
    public Observable<OnlinePlayList> refresh(OnlinePlayList onlinePlayList) {
        // A null input emits a single null item rather than an error, so subscribers must handle a
        // null item.
        if (onlinePlayList == null) {
            return Observable.just((OnlinePlayList) null);
        }
        switch (onlinePlayList.getPlayListType()) {
            case SOUND_CLOUD: {
                return refreshSoundCloud(onlinePlayList);
            }
            // Imported and native YouTube playlists share one branch; both pass their online
            // address as the YouTube playlist id.
            case YOUTUBE_IMPORT:
            case YOUTUBE: {
                return refreshYouTube(onlinePlayList);
            }
            case LOCAL: {
                return refreshLocal(onlinePlayList);
            }
            default:
                break;
        }

        // Types without a case above return null instead of an Observable, so a caller must check
        // the result before subscribing.
        return null;
    }

    /**
     * The API call runs inside map on the io scheduler. Only one item is requested because just
     * the page info's total result count is needed for the music count.
     */
    private Observable<OnlinePlayList> refreshYouTube(final OnlinePlayList onlinePlayList) {
        return Observable.just(onlinePlayList)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList onlinePlayList) {
                        String apiKey = AppConfig.getYoutubeApiKey();
                        YouTube youTube = YouTubeHelper.buildService();
                        try {
                            YouTube.PlaylistItems.List search = youTube.playlistItems().list("snippet");
                            search.setKey(apiKey);
                            search.setMaxResults(1L);
                            search.setPlaylistId(onlinePlayList.getOnlineAddress());
                            PlaylistItemListResponse result = search.execute();
                            onlinePlayList.setMusicCount(result.getPageInfo().getTotalResults());
                            onlinePlayList.setUpdateTime(System.currentTimeMillis());
                            MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao().update(onlinePlayList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            YouTubeHelper.reportDeprecatedApiKey(apiKey, e);
                        }
                        return onlinePlayList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other branches, a non-null SoundCloud response also replaces the stored name and
     * cover with the service's current values. A null response emits the entity untouched.
     */
    private Observable<OnlinePlayList> refreshSoundCloud(final OnlinePlayList onlinePlayList) {
        return SoundCloudApi.getApiV1().getPlaylist(onlinePlayList.getOnlineAddress(), 1, 1, 0)
                .map(new Func1<SoundCloudPlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(SoundCloudPlayList s) {
                        if (s != null) {
                            onlinePlayList.setMusicCount(s.getMusicCount());
                            onlinePlayList.setUpdateTime(System.currentTimeMillis());

                            onlinePlayList.setPlayListName(s.getDisPlayName());
                            onlinePlayList.setCoverPath(s.getArtworkUrl());

                            MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao().update(onlinePlayList);
                        }
                        return onlinePlayList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> refreshLocal(final OnlinePlayList onlinePlayList) {
        // The custom-service address selects a count of locally stored custom videos. Any other
        // address is treated as a numeric id for the remote song list.
        if (TextUtils.equals(onlinePlayList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            //custom online playlist
            return new CustomVideoInteractorImpl().getCustomVideos()
                    .map(new Func1<List<CustomVideoData>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(List<CustomVideoData> customVideoDatas) {
                            // An empty or null list keeps the previous count, so a custom playlist
                            // never drops to zero here.
                            if (customVideoDatas != null && customVideoDatas.size() > 0) {
                                onlinePlayList.setMusicCount(customVideoDatas.size());
                                onlinePlayList.setUpdateTime(System.currentTimeMillis());
                                MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao().update(onlinePlayList);
                            }
                            return onlinePlayList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            //remote playlist addressed by its numeric id
            return ApiFactory.getCachedNetworkApi(AppContext.getAppContext())
                    .postLocalSongList(Long.parseLong(onlinePlayList.getOnlineAddress()))
                    .map(new Func1<PagedResponse<Placeholder>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(PagedResponse<Placeholder> response) {
                            // Only a response with code 200 updates the row; any other code leaves
                            // the entity as it was.
                            if (response != null && response.getCode() == 200) {
                                int musicCount = response.getCount();
                                onlinePlayList.setMusicCount(musicCount);
                                onlinePlayList.setUpdateTime(System.currentTimeMillis());
                                MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao().update(onlinePlayList);
                            }
                            return onlinePlayList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
