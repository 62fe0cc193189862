/*
 * Searches SoundCloud playlists 20 at a time and keeps the next offset in a field. A refresh
 * resets it to zero, and each emitted page advances it on the main thread.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudCollection;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudPlayList;
import offline.music.free.music.downloader.iplay.songs.soundcloud.SoundCloudApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SoundCloudPlayListSearchInteractor extends AbstractPlayListSearchInteractor {

    private final int pageSize = 20;
    private int offset = 0;

    @Override
    public Observable<List<IPlayList>> search(boolean isRefresh, String key) {
        if (isRefresh) {
            offset = 0;
        }

        return SoundCloudApi.getApiV2().searchPlaylists(1, key, pageSize, offset)
                .map(new Func1<SoundCloudCollection, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(SoundCloudCollection response) {
                        List<SoundCloudPlayList> onlinePlayLists = response.collection;
                        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
                            // Only the first page is reordered, by likes count descending; for
                            // example, counts 5, 40, 12 become 40, 12, 5. Later pages keep the
                            // service order, and pairs with a null entry compare as equal.
                            if (offset == 0) {
                                Collections.sort(onlinePlayLists, new Comparator<SoundCloudPlayList>() {
                                    @Override
                                    public int compare(SoundCloudPlayList o1, SoundCloudPlayList o2) {
                                        if (o1 != null && o2 != null) {
                                            return o2.getLikesCount() - o1.getLikesCount();
                                        }
                                        return 0;
                                    }
                                });
                            }
                            // Copied into a new list to widen the element type to IPlayList; an
                            // empty or null collection yields null.
                            return new ArrayList<>(onlinePlayLists);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<IPlayList>>() {
                    @Override
                    public void call(List<IPlayList> musicEntities) {
                        // Runs for every emission, including a null page, so offset moves from 0
                        // to 20 to 40 whatever came back.
                        offset += pageSize;
                    }
                });
    }
}
