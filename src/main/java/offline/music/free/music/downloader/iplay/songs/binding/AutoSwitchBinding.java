/*
 * Holds direct references to a settings screen's toolbar, list, switch row and switch, looked up
 * once from an inflated view tree. The constructor maps the tree, stores each view, links the root
 * to this binding and marks it dirty. After that, invalidateAll, hasPendingBindings and
 * executeBindings share one dirtyFlags word that records whether a rebind is pending.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class AutoSwitchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, and the
     * ids here fill slots 1 to 4, which the constructor's casts must match.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final LinearLayout autoLayout;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwitchCompat autoSwitch;
    public final Toolbar toolbar;
    /**
     * Starts at -1, with every bit set, so a fresh binding counts as pending.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.recyclerView, 2);
        sparseIntArray.put(android.support.design.R.id.auto, 3);
        sparseIntArray.put(R.id.sc_auto, 4);
    }

    public AutoSwitchBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Array length 5 covers the root plus the four mapped ids. A view of the wrong type at any
        // slot makes the matching cast throw ClassCastException.
        final Object[] bindings = mapBindings(component, view, 5, includes, sparseIntArray);
        this.autoLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.autoSwitch = (SwitchCompat) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(view);
        // Runs last so every final field is set before a rebind can be scheduled.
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
        // Reads and zeroes the flag under the same lock invalidateAll uses, so hasPendingBindings
        // reports false until the next invalidation.
        synchronized (this) {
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
