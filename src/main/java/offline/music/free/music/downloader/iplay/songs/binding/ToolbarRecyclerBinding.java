/*
 * Holds a toolbar and a RecyclerView found under a LinearLayout root, so callers can configure the
 * list and its bar without lookups. The constructor maps three slots, links this binding to the
 * root and marks it dirty. The other methods only set, test and clear one flag under a lock on
 * this object.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ToolbarRecyclerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Toolbar goes to slot 1 and the recycler to slot 2; the constructor reads the array at these
     * indexes.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.recyclerView, 2);
    }

    public ToolbarRecyclerBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Array size 3 is the root plus the two ids. Any id not present in the layout leaves its
        // field null.
        final Object[] bindings = mapBindings(component, view, 3, includes, sparseIntArray);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(view);
        // Kept last so the scheduled rebind starts from a binding whose fields are all set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Resetting under the same lock as invalidateAll means hasPendingBindings reports
            // false until the next invalidation.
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
