/*
 * Lists OnlineArtist rows, each bound by an OnlineArtistListHolder inflated from
 * ContentMusicItemBinding. refreshPlayingItem keeps track of which row matches the playing list id
 * stored in PreferenceStore. It redraws the old and new rows with a payload. editMode is only
 * stored here for callers to read.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.logger.Logger;

import offline.music.free.music.downloader.iplay.songs.binding.ContentMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.OnlineArtistListHolder;

public class OnlineArtistListAdapter extends BaseQuickAdapter<OnlineArtist, OnlineArtistListHolder> {

    protected boolean editMode;
    /**
     * Index of the row last marked as playing, -1 when none has been found.
     */
    private int playingPosition = -1;

    public OnlineArtistListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected OnlineArtistListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected OnlineArtistListHolder createHolder(ViewGroup parent, int viewType) {
        return new OnlineArtistListHolder(ContentMusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(OnlineArtistListHolder helper, OnlineArtist item) {
        bindItem(helper, item);
    }

    protected void bindItem(OnlineArtistListHolder holder, OnlineArtist item) {
        holder.setData(item);
    }

    public void refreshPlayingItem() {
        try {
            if (mData != null && mData.size() > 0) {
                if (playingPosition != -1) {
                    // The previous row is redrawn first, so it is refreshed even when no new match
                    // is found.
                    notifyItemChanged(playingPosition, 1);
                }
                String playingKey = PreferenceStore.getPlayingListId();
                // With no stored playing key, only the old row is redrawn and the index is
                // cleared.
                if (TextUtils.isEmpty(playingKey)) {
                    playingPosition = -1;
                    return;
                }

                // The scan stops at the first matching storage key; a match at index 2 sets
                // playingPosition to 2 and redraws row 2. If nothing matches, playingPosition
                // keeps its old value.
                for (int index = 0; index < mData.size(); index++) {
                    OnlineArtist artist = mData.get(index);
                    if (artist != null && TextUtils.equals(artist.getStorageKey(), playingKey)) {
                        playingPosition = index;
                        notifyItemChanged(playingPosition, 1);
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

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stored; binding in this adapter does not read it.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
