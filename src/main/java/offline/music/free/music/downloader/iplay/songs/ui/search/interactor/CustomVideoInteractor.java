package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.CustomVideoData;
import rx.Observable;

/**
 * Load a {@link List} of {@link CustomVideoData}
 */
public interface CustomVideoInteractor {
    Observable<List<CustomVideoData>> getCustomVideos();
}
