/*
 * Pages through a YouTube playlist's items, 50 per request, turning each into a YouTubeVideo and
 * appending it to the inherited items list. nextPageToken carries the paging state between calls.
 * It starts empty for the first page, takes the token returned by each response and becomes null
 * after the last page. From then on, loadSongs emits null and completes, and isFirstLoad returns
 * false. Each subscription runs the request on the io scheduler and delivers on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlinePlayListVideosInteractor extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {

    private String nextPageToken = "";
    /**
     * Service client built once in the constructor and reused for every page request.
     */
    private YouTube youTube;

    OnlinePlayListVideosInteractor(IOnlinePlayList data) {
        super(data);
        youTube = YouTubeHelper.buildService();
    }

    @Override
    public boolean isFirstLoad() {
        return nextPageToken != null;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public Observable<List<YouTubeVideo>> loadSongs() {
        return Observable.create(new Observable.OnSubscribe<List<YouTubeVideo>>() {
            @Override
            public void call(Subscriber<? super List<YouTubeVideo>> subscriber) {
                String apiKey = AppConfig.getYoutubeApiKey();
                try {
                    // With no data or no further page, a single null item is emitted instead of an
                    // empty list.
                    if (data == null || nextPageToken == null) {
                        subscriber.onNext((List<YouTubeVideo>) null);
                        subscriber.onCompleted();
                        return;
                    }

                    YouTube.PlaylistItems.List search = youTube.playlistItems().list("snippet");
                    search.setKey(apiKey);
                    // For a playlist of 120 items, three requests of 50, 50 and 20 are made; the
                    // third response carries no next token, so a fourth call emits null.
                    search.setMaxResults(50L);
                    search.setPlaylistId(data.getOnlineAddress());
                    search.setPageToken(nextPageToken);

                    PlaylistItemListResponse result = search.execute();
                    nextPageToken = result.getNextPageToken();

                    // Artist albums keep their own music count; other playlists take the total
                    // reported in the response's page info.
                    if (!(data instanceof OnlineArtistAlbum)) {
                        data.setMusicCount(result.getPageInfo().getTotalResults());
                    }

                    List<PlaylistItem> playlistItems = result.getItems();
                    List<YouTubeVideo> videoList = new ArrayList<>();
                    for (PlaylistItem playlistItem : playlistItems) {
                        YouTubeVideo video = new YouTubeVideo();
                        video.setSimpleTitle(playlistItem.getSnippet().getTitle());
                        ThumbnailDetails thumbnailDetails = playlistItem.getSnippet().getThumbnails();
                        if (thumbnailDetails != null) {
                            // The default thumbnail becomes the small image. The large one prefers
                            // maxres, then high, then standard, and stays unset if none exists.
                            if (thumbnailDetails.getDefault() != null) {
                                String thumbnailUrl = thumbnailDetails.getDefault().getUrl();
                                video.setThumbnailUrl(thumbnailUrl);
                            }

                            if (thumbnailDetails.getMaxres() != null) {
                                String thumbnailUrl = thumbnailDetails.getMaxres().getUrl();
                                video.setThumbnailLargeUrl(thumbnailUrl);
                            } else if (thumbnailDetails.getHigh() != null) {
                                String thumbnailUrl = thumbnailDetails.getHigh().getUrl();
                                video.setThumbnailLargeUrl(thumbnailUrl);
                            } else if (thumbnailDetails.getStandard() != null) {
                                String thumbnailUrl = thumbnailDetails.getStandard().getUrl();
                                video.setThumbnailLargeUrl(thumbnailUrl);
                            }
                        }

                        ResourceId resourceId = playlistItem.getSnippet().getResourceId();
                        String videoId = resourceId.getVideoId();
                        video.setVideoId(videoId);
                        video.setDuration(100L);
                        videoList.add(video);
                    }

                    // Items are appended before emission, so the accumulated list already holds
                    // this page when subscribers receive it.
                    items.addAll(videoList);

                    subscriber.onNext(videoList);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // On IOException the subscriber gets the caught exception, and the key is reported
                    // afterwards.
                    subscriber.onError(e);
                    YouTubeHelper.reportDeprecatedApiKey(apiKey, e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
