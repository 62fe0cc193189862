/*
 * Binds a screen that stacks a recycler, a progress bar and one included sub-layout whose binding
 * is held as emptyLayout. The parent's dirty flag and the child's are kept apart, but
 * invalidateAll, hasPendingBindings and executeBindings each act on both, parent first. As a
 * result, rebinding this binding also rebinds the included one.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LoadingRecyclerBinding extends ViewDataBinding {

    /**
     * The single include under the root goes to slot 1, and the recycler and progress bar take
     * slots 2 and 3, making four slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIntArray;
    public final NoNetworkBinding emptyLayout;
    public final ProgressBar loadingBar;
    private final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    static {
        (includes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[]{"empty_view"}, new int[]{1}, new int[]{R.layout.empty_view});
        sparseIntArray = new SparseIntArray();
        LoadingRecyclerBinding.sparseIntArray.put(R.id.recyclerView, 2);
        LoadingRecyclerBinding.sparseIntArray.put(R.id.loading_bar, 3);
    }

    public LoadingRecyclerBinding(DataBindingComponent component, View view) {
        // Reserves one local observable field slot in the base class.
        super(component, view, 1);
        final Object[] bindings = mapBindings(component, view, 4, includes, sparseIntArray);
        this.emptyLayout = (NoNetworkBinding) bindings[1];
        // Ties the child to this parent, so a rebind the child requests goes through here.
        setContainedBinding(this.emptyLayout);
        this.loadingBar = (ProgressBar) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(view);
        // Runs last because invalidateAll reaches into emptyLayout, which must already be
        // assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the pending marker is 2. hasPendingBindings only tests for non-zero, so the
            // exact value does not change its answer.
            this.dirtyFlags = 2;
        }
        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Asked after the parent's lock is released; true here means the child alone has work
        // pending.
        if (this.emptyLayout.hasPendingBindings()) {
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
        // Runs the child's bindings after the parent's flag has been reset.
        executeBindingsOn(this.emptyLayout);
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
