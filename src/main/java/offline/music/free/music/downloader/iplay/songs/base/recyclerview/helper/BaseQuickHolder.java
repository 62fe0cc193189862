/*
 * Base RecyclerView holder built from a data-binding object: the binding's root becomes the item
 * view, and the holder keeps the binding, that view's context and the last bound item for
 * subclasses.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected D data;

    protected V binding;
    protected Context context;

    public BaseQuickHolder(V itemView) {
        super(itemView.getRoot());
        binding = itemView;
        context = itemView.getRoot().getContext();
    }

    /**
     * Payloads are ignored here; only the item is stored.
     */
    public void setData(D data, List<Object> payloads) {

        this.data = data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
}
