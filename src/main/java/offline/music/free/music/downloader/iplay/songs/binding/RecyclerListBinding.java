/*
 * Wraps a layout whose root is a RecyclerView, exposed as recyclerView. The constructor maps only
 * slot 0, clears the root's plain tag and links this binding to it. The remaining methods set,
 * test and clear one dirty flag under a lock on this object.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map is needed because the root is the only view this binding holds.
     */
    private static final SparseIntArray sparseIntArray = null;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    public RecyclerListBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Size 1 covers just the root; a root of another view type makes the cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(component, view, 1, includes, sparseIntArray);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written before requestRebind, so hasPendingBindings is already true when
            // the rebind runs.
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
            // Read and reset together under the lock, so the flag never holds a stale value after
            // this returns.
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
