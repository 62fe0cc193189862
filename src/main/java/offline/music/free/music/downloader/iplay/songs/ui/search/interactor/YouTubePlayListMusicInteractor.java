/*
 * Turns the video ids stored in a PlayListData into Music entities through one YouTube Data API
 * videos.list request per loadSongs call. Each video becomes a YOUTUBE Music whose path is the
 * video id, with a new album and artist carrying the best thumbnail URL and an artist name taken
 * from the title. Every built song gets a stable negative id and the default DAO session and is
 * appended to items, and the list is delivered on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.TitleArtistParser;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetch {@link Music} entity from youtube into a {@link List}
 */
public class YouTubePlayListMusicInteractor extends BaseInteractor<PlayListData, Music> {

    /**
     * Starts as an empty string; after each load it holds the response's next page token, which is
     * null when there is no further page.
     */
    private String pageToken;
    private String playListId;

    private YouTube youTube;

    public YouTubePlayListMusicInteractor(PlayListData data) {
        super(data);
        youTube = YouTubeHelper.buildService();
        pageToken = "";
    }

    @Override
    public boolean isFirstLoad() {
        // True before the first load and while the last response reported a next page.
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        // Read from data on first use and cached; stays null while data is null.
        if (playListId == null && data != null) {
            playListId = data.getPlayingListId();
        }
        return playListId;
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        // Fetched once per call and attached to every song built below.
        final DaoSession daoSession = MusicDataManager
                .getInstance()
                .getDefaultSession();
        // Null data becomes an empty string, which the filter drops, so the observable completes
        // without emitting.
        return Observable
                .just(data != null ? data.getSortVideoId() : "")
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String ids) {
                        return !TextUtils.isEmpty(ids);
                    }
                })
                .map(new Func1<String, List<Music>>() {
                    @Override
                    public List<Music> call(String ids) {
                        String youtubeApiKey = AppConfig.getYoutubeApiKey();
                        try {
                            YouTube.Videos.List videoList = youTube.videos().list("snippet");
                            videoList.setId(ids);
                            // The ids go in the id parameter; maxResults caps the response at 50
                            // videos.
                            videoList.setMaxResults(50L);
                            videoList.setKey(youtubeApiKey);
                            VideoListResponse response = videoList.execute();
                            // Only isFirstLoad reads this token.
                            pageToken = response.getNextPageToken();
                            List<Video> videos = response.getItems();
                            List<Music> musicList = new ArrayList<>();
                            for (Video video : videos) {
                                Music music = new Music();
                                music.setTitle(video.getSnippet().getTitle());
                                // Stays empty when a video has no thumbnail details; otherwise the
                                // default URL is taken first and then replaced by maxres, else
                                // high, else standard, so the largest available wins.
                                String imagePath = "";
                                ThumbnailDetails thumbnail = video.getSnippet().getThumbnails();
                                // All building below sits inside this check, so a video without
                                // thumbnail details is left out of the result.
                                if (thumbnail != null) {
                                    if (thumbnail.getDefault() != null) {
                                        imagePath = thumbnail.getDefault().getUrl();
                                    }
                                    if (thumbnail.getMaxres() != null) {
                                        imagePath = thumbnail.getMaxres().getUrl();
                                    } else if (thumbnail.getHigh() != null) {
                                        imagePath = thumbnail.getHigh().getUrl();
                                    } else if (thumbnail.getStandard() != null) {
                                        imagePath = thumbnail.getStandard().getUrl();
                                    }
                                    music.setMusicType(Music.MusicType.YOUTUBE);
                                    music.setPath(video.getId());
                                    music.setDuration((long) 100);
                                    music.playListId = getPlayListId();

                                    // A new Album and Artist are built for each video, both with
                                    // id -1 and the chosen image.
                                    Album album = new Album();
                                    album.setCoverPath(imagePath);
                                    album.setAlbum("unknown");
                                    album.setAlbumId(-1L);
                                    music.setAlbum(album);

                                    Artist artist = new Artist();
                                    artist.setAvatarPath(imagePath);
                                    // The artist name is piece 0 of the title as split by
                                    // TitleArtistParser.
                                    artist.setArtist(TitleArtistParser.splitByDelimiter(music.getTitle(), 0));
                                    artist.setArtistId(-1L);
                                    music.setArtist(artist);

                                    // md5 of the video id, then its String hashCode, made
                                    // non-positive: the same video always gets the same id, and
                                    // even Integer.MIN_VALUE, whose abs overflows, stays negative.
                                    music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
                                    music.__setDaoSession(daoSession);
                                    musicList.add(music);
                                }
                            }
                            // Appends to items, so each successful call grows the shared list.
                            items.addAll(musicList);
                            return musicList;
                        } catch (Exception e) {
                            e.printStackTrace();
                            YouTubeHelper.reportDeprecatedApiKey(youtubeApiKey, e);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
