/*
 * Gives typed access to the theme screen's toolbar, two preview images and a theme recycler, under
 * a public ConstraintLayout root. mapBindings fills a 5-slot array with the root first, and the
 * constructor casts each slot. With nothing bound, the dirty flag only marks rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ThemeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 match the casts in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.preview_theme, 2);
        sViewsWithIds.put(R.id.preview_mock, 3);
        sViewsWithIds.put(R.id.theme_recyclerV, 4);
    }
    // views
    public final android.widget.ImageView previewMock;
    public final android.widget.ImageView previewTheme;
    public final android.support.v7.widget.RecyclerView themeRecycler;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.constraint.ConstraintLayout rootLayout;

    public ThemeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: four id'd views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.previewMock = (android.widget.ImageView) bindings[3];
        this.previewTheme = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        // The recycler comes from R.id.theme_recyclerV in slot 4.
        this.themeRecycler = (android.support.v7.widget.RecyclerView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1 before requesting the rebind.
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
            // Zeroing under the lock ends the pending state.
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
