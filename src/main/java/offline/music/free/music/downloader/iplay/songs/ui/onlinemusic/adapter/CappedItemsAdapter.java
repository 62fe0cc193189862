/*
 * Shows a RecyclerView list capped at a fixed item count, where each row is a PlayListVideoHolder
 * built from a DailyMusicBinding layout. The click listener stored by setListener is copied into a
 * holder only when createHolder builds it, so setListener must be called before the list first
 * lays out its rows.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicBinding;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.OnlineVideoHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.PlayListVideoHolder;

public class CappedItemsAdapter extends BaseRecyclerAdapter {

    private int maxCount;
    private OnlineVideoHolder.VideoClickListener listener;

    public CappedItemsAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createHolder, and binding is passed on to
        // bindItem.
        bindItem((PlayListVideoHolder)holder, position);
    }

    public void bindItem(PlayListVideoHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        // After the base class has bound the position, each row receives the whole items list
        // rather than the single element at its position.
        viewHolder.bindData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    public PlayListVideoHolder createHolder(ViewGroup parent, int viewType) {
        PlayListVideoHolder viewHolder = new PlayListVideoHolder(DailyMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        viewHolder.setListener(listener);
        return viewHolder;
    }

    // At most maxCount items are shown, except when the list holds exactly two
    @Override
    public int getItemCount() {
        // A null list yields zero rows; with maxCount 3, five items give 3 rows, and two items
        // give 2 rows even when maxCount is 1.
        if(items==null)
            return 0;
        if(items.size()==2)
            return items.size();
        if(items.size() > maxCount)
            return maxCount;
        else return items.size();
    }

    public void setListener(OnlineVideoHolder.VideoClickListener listener) {
        this.listener = listener;
    }
}
