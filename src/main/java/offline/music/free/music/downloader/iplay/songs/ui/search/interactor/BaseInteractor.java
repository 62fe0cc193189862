/*
 * Holds the shared state of playlist interactors: the source object of type D, replaceable through
 * setData, and the list of songs loaded so far.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

/**
 * Base implement for {@link PlayListInteractor}, only for common methods
 */

public abstract class BaseInteractor<D, V extends MusicEntity> implements PlayListInteractor<V> {

    protected D data;
    /**
     * Created empty once; subclasses append each load to it, and getSongs returns this same list,
     * not a copy.
     */
    protected List<V> items;

    public BaseInteractor(D data) {
        this.data = data;
        this.items = new ArrayList<>();
    }

    public void setData(D data) {
        this.data = data;
    }

    @Override
    public List<V> getSongs() {
        return items;
    }
}
