/*
 * Base RecyclerView adapter that keeps its own list of D and routes item clicks to listeners. Each
 * bind tags the row view with its holder and makes the adapter the row's click listener, so
 * onClick can read the holder back from the tag and report its current layout position. Subclasses
 * bind their own content and must still call bindItem from this class for clicks to work. Payload
 * binds fall back to a full bind unless overridden.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder2, D> extends
        RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Created in the constructor; setItems refills this same list object rather than replacing it,
     * so a reference obtained from getItems stays current.
     */
    protected List<D> items;

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private ItemActionListener itemActionListener;
    protected boolean enabled;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: the adapter assumes every holder it receives is of its VH type.
        bindItem((VH) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((VH) holder, position, payloads);
    }

    public BaseRecyclerAdapter() {
        items = new ArrayList<>();
    }

    public void setItems(List<D> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }

        // Copies the given elements in; no change notification is sent, so the caller must refresh
        // the RecyclerView.
        this.items.addAll(items);
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            int pos = (Integer) v.getTag();
            longClickListener.onItemLongClick(v, pos);
        }
        return longClickListener == null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindItem(VH holder, int position) {
        // Tagging the holder rather than a fixed position keeps clicks correct after items move,
        // since onClick asks the holder for its layout position at click time.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    public void bindItemWithPayloads(VH holder, int position, List<Object> payloads) {
        // RecyclerView.Adapter's payload method calls the two-argument onBindViewHolder above, so
        // by default this ends in bindItem as a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            clickListener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    public List<D> getItems() {
        return items;
    }

    public D getItem(int innerPosition) {
        // Indexes at or past the end give null; for example, with three items getItem(3) returns
        // null.
        return innerPosition < items.size() ? items.get(innerPosition) : null;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * What the holders' inner buttons (menu, download, sort) report to: the item action listener,
     * which tells the buttons apart by the clicked view; without one, the click listener.
     */
    public ItemClickListener getOnItemClickListener() {
        return itemActionListener == null ? clickListener : itemActionListener::onItemAction;
    }

    public void setItemActionListener(ItemActionListener actionListener) {
        this.itemActionListener = actionListener;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }

    public interface PlaylistImageListener extends ItemActionListener {
        void onPlaylistPlay(ImageView imageView, PlayListData data);

        void onPlaylistAdd(ImageView imageView, PlayListData data);

        void onPlaylistEdit(ImageView imageView, PlayListData data);

        void onPlaylistDelete(ImageView imageView, PlayListData data);
    }

    public interface VideoImageListener extends ItemActionListener {
        void onVideoClick(ImageView imageView, List<YouTubeVideo> videos, String pageToken, YouTubePlayListVideoInteractor youTubePlayListVideoInteractor);

        void onVideoOptionsClick(ImageView imageView, List<YouTubeVideo> videos, String pageToken, YouTubePlayListVideoInteractor youTubePlayListVideoInteractor);
    }


    /**
     * Only stored here; nothing in this adapter reads it.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
