/*
 * Keeps one process-wide play queue of music entries plus the index of the current entry, and
 * turns entries into YouTube watch URLs. The queue is filled either from a loader, which also
 * enables paging through loadMore, or from a given list, which drops any loader. getCurrentUrl and
 * getNextUrl read and move the shared position, and loadMore appends fetched pages to the same
 * list.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.observer.SimpleSubscriber;

import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class MusicQueue {
    private static MusicQueue instance;

    private List<MusicEntity> queue = new ArrayList<>();
    private PlayListInteractor<MusicEntity> loader;
    private int position;

    private MusicQueue() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static MusicQueue getInstance() {
        if (instance == null) {
            synchronized (MusicQueue.class) {
                if (instance == null) {
                    instance = new MusicQueue();
                }
            }
        }

        return instance;
    }

    /**
     * Copies the loader's current songs into the queue; the position is stored as given and only
     * corrected later by getCurrentUrl or getNextUrl.
     */
    public void reset(int position, PlayListInteractor<MusicEntity> loader) {
        this.loader = loader;
        this.position = position;
        queue.clear();

        if (this.loader != null) {
            List<MusicEntity> ret = this.loader.getSongs();
            if (ret != null && ret.size() > 0) {
                queue.addAll(ret);
            }
        }
    }

    public void setQueue(int index, List<MusicEntity> queue) {
        // Dropping the loader makes hasMore false and turns loadMore into an immediate
        // onCompleted.
        this.loader = null;
        this.position = index;
        this.queue.clear();
        if (queue != null && queue.size() > 0) {
            this.queue.addAll(queue);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // Advances to the next entry, wrapping around to the first one at the end
    public String getNextUrl() {
        // Example with three entries: position 0 moves to 1, 1 moves to 2, and 2 wraps to 0. A
        // position of -1 moves to 0. Returns null on an empty queue.
        if (queue != null && queue.size() > 0) {
            if (position < queue.size()-1) {
                return "https://m.youtube.com/watch?v="+queue.get(++position).getPath();
            }

            position = 0;
            return "https://m.youtube.com/watch?v="+queue.get(position).getPath();
        }

        return null;
    }

    public void removeAt(int position) {
        // An out-of-range index is ignored. The position is not shifted, so after removing an
        // entry before the current one, the position points at the entry that followed the current
        // one.
        if (queue.size() > position) {
            queue.remove(position);
        }
    }

    public List<MusicEntity> getQueue() {
        // Returns the live list, so changes made by the caller change the queue itself.
        return queue;
    }

    public String getCurrentUrl() {
        if (queue.size() <= 0) {
            return null;
        }

        // An out-of-range position, for example 5 in a queue of 3, or -1, is reset to the first
        // entry.
        if (position < 0 || queue.size() <= position) {
            position = 0;
        }

        return "https://m.youtube.com/watch?v="+queue.get(position).getPath();
    }

    public boolean hasMore() {
        // Paging depends on the loader's own isFirstLoad flag; with no loader there is nothing
        // more to load.
        return loader != null && loader.isFirstLoad();
    }

    // Loads further entries and appends them to the queue before handing them to the subscriber
    public void loadMore(SimpleSubscriber<List<MusicEntity>> subscriber) {
        if (loader == null) {
            subscriber.onCompleted();
            return;
        }

        // subscribeOn runs the load and the map step on an io thread, so entries are appended to
        // the queue there before observeOn delivers the page to the subscriber on the main thread.
        loader.loadSongs()
                .map(new rx.functions.Func1<List<MusicEntity>, List<MusicEntity>>() {
                    @Override
                    public List<MusicEntity> call(List<MusicEntity> musicEntities) {
                        queue.addAll(musicEntities);
                        return musicEntities;
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(subscriber);
    }

    public boolean hasItems() {
        // True while a loader is set, even if the queue is still empty.
        return loader != null || queue.size() > 0;
    }
}
