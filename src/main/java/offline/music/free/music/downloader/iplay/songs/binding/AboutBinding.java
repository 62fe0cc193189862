/*
 * Holds typed references to the about screen's views, located once when the binding is built. The
 * static table gives each view id a slot index, mapBindings fills an array of those slots with the
 * root at index 0, and the constructor casts each slot into a field. Because the layout binds no
 * data, the dirty flag only records that a rebind was asked for, and executeBindings just clears
 * it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class AboutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices the constructor reads, and slot 0 is the root, so
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
        sViewsWithIds.put(R.id.update, 4);
        sViewsWithIds.put(R.id.tvNew, 5);
        sViewsWithIds.put(R.id.score, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.facebook, 8);
        sViewsWithIds.put(R.id.privacy, 9);
    }
    // views
    public final android.widget.LinearLayout facebookLayout;
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView newTextView;
    public final android.widget.LinearLayout privacyLayout;
    public final android.widget.LinearLayout scoreLayout;
    public final android.widget.LinearLayout shareLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView versionTextView;
    public final android.widget.LinearLayout updateLayout;
    private final android.widget.LinearLayout rootLayout;

    public AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: nine id'd views plus the root. Changing the table means changing this count
        // and the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.facebookLayout = (android.widget.LinearLayout) bindings[8];
        this.logoImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.privacyLayout = (android.widget.LinearLayout) bindings[9];
        this.scoreLayout = (android.widget.LinearLayout) bindings[6];
        this.shareLayout = (android.widget.LinearLayout) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.newTextView = (android.widget.TextView) bindings[5];
        this.versionTextView = (android.widget.TextView) bindings[3];
        this.updateLayout = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with one bit, and any nonzero value reads
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers hold, so a flag set on another thread is seen.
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
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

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
