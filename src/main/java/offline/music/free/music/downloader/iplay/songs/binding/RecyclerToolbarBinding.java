/*
 * Gives a screen typed access to its toolbar and list. The constructor maps the inflated tree into
 * three slots, assigns both fields by slot, clears the private root's tag, stores this binding on
 * the root view and requests a first pass. The layout binds no data, so invalidateAll just raises
 * the dirty flag, executeBindings lowers it, and hasPendingBindings reports it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class RecyclerToolbarBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        RecyclerToolbarBinding.sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public RecyclerToolbarBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        // Non-zero before mapping, so the binding already reads as pending; invalidateAll
        // overwrites it at the end.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 3, RecyclerToolbarBinding.sIncludes, RecyclerToolbarBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        this.toolbar = (Toolbar)bindings[1];
        // Makes this binding retrievable from its root view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The swap under the lock means only a pass that has started clears the flag, and
            // later invalidations set it again.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raises the flag so the pending check returns true until the requested pass clears
            // it.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
