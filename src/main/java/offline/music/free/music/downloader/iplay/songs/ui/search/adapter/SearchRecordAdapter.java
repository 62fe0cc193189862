/*
 * Shows saved search records (Holder items) as rows whose views come from a generated binding
 * rather than from a layout id. The default holder creation is replaced by createHolder, which
 * inflates SearchRecordHolderBinding and wraps it in a SearchRecordHolder. convert casts the
 * holder back and lets it fill itself through setData. removeItem drops a record and animates its
 * removal, shifting the position by the number of header rows.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.SearchRecordHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.Holder;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarListener;

public class SearchRecordAdapter extends BaseQuickAdapter<Holder, BaseViewHolder> {

    /**
     * No layout id is passed, which is why onCreateDefViewHolder must be overridden to build the
     * rows.
     */
    public SearchRecordAdapter( List<Holder> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Holder item) {
        // The cast holds because every holder this adapter creates comes from createHolder.
        BaseQuickHolder baseQuickHolder = (BaseQuickHolder) holder;
        bindRecord( baseQuickHolder, item);
    }
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private SearchBarListener listener;
    protected BaseQuickHolder createHolder( ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        SearchRecordHolderBinding binding =
                SearchRecordHolderBinding
                        .inflate (LayoutInflater.from(parent.getContext()), parent, false);
        SearchRecordHolder holder = new SearchRecordHolder (binding);
        return holder;
    }


    protected void bindRecord( BaseQuickHolder holder, Holder record) {
        holder.setData(record);
    }

    public void removeItem(int position) {
        // Negative or out-of-range positions, and a null list, are ignored without error.
        if (mData != null && position >= 0 && mData.size() > position) {
            mData.remove(position);
            // Data indexes sit after the headers: with one header, removing data index 2 notifies
            // adapter position 3.
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }

}
