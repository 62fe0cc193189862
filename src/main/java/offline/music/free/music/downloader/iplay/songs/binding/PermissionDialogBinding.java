/*
 * Wraps the permission dialog layout's title, content text, and cancel and ok buttons in typed
 * fields. The static inflate methods inflate R.layout.dialog_permission through DataBindingUtil,
 * which constructs this class. The constructor maps the four id'd views into slots 1 to 4 and
 * casts them. No data is bound, so the dirty flag only records rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PermissionDialogBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices 1 to 4 match the casts in the constructor.
        sViewsWithIds.put(R.id.dialog_permission_title, 1);
        sViewsWithIds.put(R.id.dialog_permission_content, 2);
        sViewsWithIds.put(R.id.dialog_permission_cancel, 3);
        sViewsWithIds.put(R.id.dialog_permission_ok, 4);
    }
    // views
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView contentText;
    public final android.widget.TextView okButton;
    public final android.widget.TextView titleText;
    private final android.widget.LinearLayout rootLayout;

    public PermissionDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: four id'd views plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (android.widget.TextView) bindings[3];
        this.contentText = (android.widget.TextView) bindings[2];
        this.okButton = (android.widget.TextView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1, and nonzero means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step ends the pending state.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

    /**
     * Uses the default binding component, and with attachToRoot true the inflated view is added to
     * root.
     */
    public static PermissionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PermissionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while DataBindingUtil maps this layout id to this binding class.
        return (PermissionDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_permission, root, attachToRoot, bindingComponent);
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
