/*
 * Shows OnlinePlayList entries as checkable OnlinePlayListHolder2 rows and offers bulk queries and
 * toggles over their checked flags. Entries marked isAll are skipped by isAllChecked and
 * countChecked, but they are still set by checkAll and uncheckAll and still counted by hasChecked.
 * The toggles change only the entries and send no change notice, so a caller must refresh the list
 * to show the new state.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeImportItemBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.OnlinePlayListHolder2;

public class OnlinePlayListAdapter extends BaseRecyclerAdapter<BaseViewHolder2, OnlinePlayList> {

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, so createHolder ignores the value it receives.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        return new OnlinePlayListHolder2(YoutubeImportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        super.bindItem(holder, position);
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * This loop, like those below, expects items to be set; unlike getItemCount, none of them
     * checks for null.
     */
    public boolean isAllChecked() {
        // Starts true, so an empty list, or one with only isAll entries, reports all checked.
        boolean ok = true;
        for (OnlinePlayList playList : items) {
            if (!playList.isAll && !playList.checked) {
                ok = false;
            }
        }
        return ok;
    }

    public boolean hasChecked() {
        for (OnlinePlayList playList : items) {
            if (playList.checked) {
                return true;
            }
        }
        return false;
    }

    public void checkAll() {
        for (OnlinePlayList playList : items) {
            playList.checked = true;
        }
    }

    public void uncheckAll() {
        for (OnlinePlayList playList : items) {
            playList.checked = false;
        }
    }

    public int countChecked() {
        // Example: for [isAll entry, A checked, B unchecked] this returns 1, and isAllChecked
        // returns false because of B.
        int count = 0;
        for (OnlinePlayList playList : items) {
            if (!playList.isAll && playList.checked) {
                count++;
            }
        }
        return count;
    }
}
