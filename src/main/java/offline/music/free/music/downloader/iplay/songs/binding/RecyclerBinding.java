/*
 * Wraps a layout whose root view is itself a RecyclerView, exposing it as recycler. With no ids or
 * includes to map, the constructor only fills slot 0. The remaining methods keep a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no child views need lookup by id, so mapBindings records only the root.
     */
    private static final SparseIntArray sparseIntArray = null;
    public final RecyclerView recycler;
    private long dirtyFlags = -1;

    public RecyclerBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // An array of size 1 holds just the root; if the root is not a RecyclerView, the cast
        // throws.
        final Object[] bindings = mapBindings(component, view, 1, includes, sparseIntArray);
        this.recycler = (RecyclerView) bindings[0];
        this.recycler.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled rebind finds pending work.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings false until the next invalidateAll.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
