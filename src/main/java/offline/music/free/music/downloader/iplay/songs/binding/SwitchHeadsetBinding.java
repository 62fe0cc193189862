/*
 * Holds typed references to a settings screen with a toolbar and a single SwitchCompat under a
 * LinearLayout root. The constructor resolves three slots, clears the root's plain tag, links this
 * binding to the root and marks it dirty. The remaining methods only manage that dirty flag, since
 * the layout has no variables.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SwitchHeadsetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Toolbar maps to slot 1 and the switch to slot 2, matching the casts in the constructor.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final SwitchCompat headsetSwitch;
    public final Toolbar toolbar;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.sc_headset, 2);
    }

    public SwitchHeadsetBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Size 3 is the root plus two ids; a view of the wrong type at a slot makes its cast
        // throw.
        final Object[] bindings = mapBindings(component, view, 3, includes, sparseIntArray);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headsetSwitch = (SwitchCompat) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(view);
        // Runs after every assignment so the first rebind finds the fields in place.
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
            // Zeroing here under the lock is what makes hasPendingBindings return false
            // afterwards.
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
