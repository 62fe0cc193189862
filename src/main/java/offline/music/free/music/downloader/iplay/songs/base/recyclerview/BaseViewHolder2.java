/*
 * Base holder for data-binding rows that keeps the binding, the root view's context, the last item
 * passed to either bind method and the adapter set through setAdapter. The payload variant stores
 * the item the same way and ignores the payloads.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder2<D, V extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    protected V binding;
    protected D data;
    protected BaseRecyclerAdapter adapter;
    protected Context context;

    public BaseViewHolder2(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        context = binding.getRoot().getContext();
    }

    public void bindData(D data) {
        this.data = data;
    }

    public void bindDataWithPayloads(D data, List<Object> payloads) {
        this.data = data;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }
}
