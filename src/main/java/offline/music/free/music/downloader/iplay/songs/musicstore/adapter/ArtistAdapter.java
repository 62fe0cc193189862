/*
 * Binds Artist rows in a RecyclerView. Each holder is an ArtistHolder inflated from
 * ArtistHolderBinding and given a reference back to this adapter. onBindViewHolder and the
 * bindItem override both lead to bindHolder, which runs the base class binding and then passes the
 * artist at that position to the holder. The items list and enabled flag are inherited from
 * BaseRecyclerAdapter; selectedId is only stored and returned here.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.binding.ArtistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.ArtistHolder;

public class ArtistAdapter extends BaseRecyclerAdapter<ArtistHolder, Artist> {

    private long selectedId;

    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ArtistHolder createHolder(ViewGroup parent, int viewType) {
        ArtistHolder holder = new ArtistHolder(
                ArtistHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Gives the holder a reference back to this adapter.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ArtistHolder) holder, position);
    }

    /**
     * Calls the superclass bindItem by name because this class's override delegates back here and
     * would otherwise recurse.
     */
    public void bindHolder(ArtistHolder holder, int position) {
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindItem(ArtistHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void removeArtist(Artist artist) {
        // Removes the first element equal to artist; only the backing list changes and
        // RecyclerView is not notified here.
        if (items.contains(artist)) {
            items.remove(artist);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only stored; nothing in this adapter reads selectedId while binding.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }
}
