/*
 * Binds a screen made of a toolbar, a recycler and two included sub-layouts, each included part
 * having its own binding object. The parent keeps its own dirty flag but forwards every step to
 * both children. invalidateAll marks both children, hasPendingBindings asks them when its own flag
 * is clear, and executeBindings runs theirs after clearing its own. setContainedBinding in the
 * constructor links each child to this parent.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class FamilyBinding extends ViewDataBinding {

    /**
     * Describes the includes under the root (slot 0): common_loading_layout goes to slot 1 and
     * empty_view to slot 2, and both are built as bindings rather than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIntArray;
    public final NoNetworkBinding loadingLayout;
    public final RecyclerView familyRecycler;
    public final SingleLinearBinding emptyLayout;
    private final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        (includes = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[]{"common_loading_layout", "empty_view"}, new int[]{1, 2}, new int[]{R.layout.common_loading_layout, R.layout.empty_view});
        // Plain views take the slots after the includes, toolbar at 3 and recycler at 4, which
        // gives the array size of 5 used below.
        sparseIntArray = new SparseIntArray();
        FamilyBinding.sparseIntArray.put(R.id.toolbar, 3);
        FamilyBinding.sparseIntArray.put(R.id.family_recycler, 4);
    }

    public FamilyBinding(DataBindingComponent component, View view) {
        // The third argument, 2, is the count of local observable field slots handed to the base
        // class.
        super(component, view, 2);
        final Object[] bindings = mapBindings(component, view, 5, includes, sparseIntArray);
        this.loadingLayout = (NoNetworkBinding) bindings[2];
        // Makes this binding the container of the included one, so rebinds the child requests are
        // routed through the parent.
        setContainedBinding(this.loadingLayout);
        this.familyRecycler = (RecyclerView) bindings[4];
        this.emptyLayout = (SingleLinearBinding) bindings[1];
        setContainedBinding(this.emptyLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(view);
        // Must follow the child assignments, because invalidateAll calls into both children and
        // would hit null fields otherwise.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this binding pending; the value set here is 4 rather than
            // 1.
            this.dirtyFlags = 4;
        }
        this.emptyLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is clear. The children are asked outside the
        // lock, since each guards its own state.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Children rebind after the parent's flag is cleared, emptyLayout first and then
        // loadingLayout.
        executeBindingsOn(this.emptyLayout);
        executeBindingsOn(this.loadingLayout);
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
