/*
 * Drives a multi-type playlist screen. createHolder maps each view type to a binding and holder
 * pair and passes this adapter to every holder as its PlayListEntryProvider. Binding hands each
 * item to its holder's setData, and rows of view type -2 also get a click handler that expands or
 * collapses their ExpandableHeaderItem. refreshPlayingItem finds the row whose playing-list id
 * equals the one stored in PreferenceStore and redraws it. The mode is fixed at construction and
 * exposed through getViewType; edit mode is exposed as isCollapsible.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.logger.Logger;

import offline.music.free.music.downloader.iplay.songs.binding.AddNewPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ImportYoutubeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSystemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlinePlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.QuickSurveyBinding;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ExpandableHeaderItem;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.BasePlayingHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.ControllerHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.LocalPlayListHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.OnlinePlayListHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.PlayListAddNewHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.PlayListHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.QuickSurveyHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.SystemPlayListHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.YoutubeImportHolder;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class PlayListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BasePlayingHolder>
        implements PlayListEntryProvider {

    /**
     * Set once in the constructor and returned by getViewType.
     */
    private PlayListMode mode;

    private boolean editMode;

    /**
     * Index of the row last marked as playing, -1 when none has been found.
     */
    private int playingPosition = -1;

    public PlayListAdapter(PlayListMode mode) {
        // Starts without a data list; the mode is the only state set here.
        super(null);
        this.mode = mode;
    }

    @Override
    protected BasePlayingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(BasePlayingHolder helper, MultiItemEntity item) {
        bindHolder(helper, item);
    }

    protected BasePlayingHolder createHolder(ViewGroup parent, int viewType) {
        // Types -4 and 0 share ItemSystemPlayListBinding but get different holders; any type not
        // listed falls back to PlayListHolder.
        switch (viewType) {
            case -5:
                return new QuickSurveyHolder(QuickSurveyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);


            case -1:
                return new PlayListAddNewHolder(AddNewPlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            case 0:
                return new SystemPlayListHolder(ItemSystemPlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            case -4:
                return new LocalPlayListHolder(ItemSystemPlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            case -2:
                return new ControllerHolder(PlaylistControllerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            case -3:
                return new YoutubeImportHolder(ImportYoutubeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            case 2:
                return new OnlinePlayListHolder(OnlinePlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);

            default:
                return new PlayListHolder(PlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }
    }

    /**
     * setData runs for every view type before the header case adds its click handling.
     */
    protected void bindHolder(BasePlayingHolder holder, MultiItemEntity item) {

        holder.setData(item);

        if (holder.getItemViewType() == -2) {
            // Rows of view type -2 must carry an ExpandableHeaderItem, or this cast throws.
            final ExpandableHeaderItem header = (ExpandableHeaderItem) item;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because expanding or collapsing shifts
                    // later rows; positions that are -1 or out of range are ignored.
                    int position = holder.getAdapterPosition();
                    if (position < 0 || position >= getItemCount()) {
                        return;
                    }
                    // Toggles on the header's current state: an expanded header collapses,
                    // otherwise it expands.
                    if (header.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                }
            });
        }
    }

    public void refreshPlayingItem() {
        try {
            if (mData != null && mData.size() > 0) {

                if (playingPosition != -1) {
                    // The previous row is redrawn first, so it is refreshed even when no new match
                    // is found.
                    notifyItemChanged(playingPosition, 0);
                }
                String playingKey = PreferenceStore.getPlayingListId();

                for (int index = 0; index < getItemCount(); index++) {

                    MultiItemEntity item = mData.get(index);
                    String coverPlayingKey = null;
                    // Type -4 rows match the fixed key "LOCAL_PLAY_LIST_ID", IPlayList rows use
                    // their own playing-list id, and all other rows keep null.
                    if (item.getItemType() == -4) {
                        coverPlayingKey = "LOCAL_PLAY_LIST_ID";
                    } else if (item instanceof IPlayList) {
                        coverPlayingKey = ((IPlayList) item).getPlayingListId();
                    }
                    // TextUtils.equals treats two nulls as equal, so when no key is stored, the
                    // first row whose key is null becomes the playing row.
                    if (TextUtils.equals(playingKey, coverPlayingKey)) {
                        playingPosition = index;
                        notifyItemChanged(playingPosition, 0);
                        break;
                    }
                }
            }
        } catch (Exception e) {

            // Any exception is logged and swallowed, and playingPosition stays at whatever it held
            // when the exception happened.
            Logger.logTaggedFormatted("TAG", e.toString());
        }
    }

    @Override
    public PlayListMode getViewType() {
        return mode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean isCollapsible() {
        // Headers are collapsible only in edit mode; setEditMode does not redraw any rows.
        return editMode;
    }

    /**
     * The two modes that getViewType can return.
     */
    public enum PlayListMode {
        LIST,
        SELECT
    }

}
