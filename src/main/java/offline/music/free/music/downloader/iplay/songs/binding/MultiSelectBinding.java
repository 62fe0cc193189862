/*
 * Holds typed fields for the multi-select list screen: a toolbar, a select-all row with its check
 * box, the list recycler, a selected text and a delete text. mapBindings fills a 7-slot array with
 * the root first, and the constructor casts each slot. No data is bound, so the dirty flag only
 * tracks rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MultiSelectBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices start at 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.select_all, 2);
        sViewsWithIds.put(R.id.select_all_RadioB, 3);
        sViewsWithIds.put(R.id.add_music_list, 4);
        sViewsWithIds.put(R.id.tv_selected, 5);
        sViewsWithIds.put(R.id.delete_selected, 6);
    }
    // views
    public final android.widget.TextView deleteSelectedText;
    public final android.support.v7.widget.RecyclerView musicListRecycler;
    public final android.widget.CheckBox selectAllCheckBox;
    public final android.widget.RelativeLayout selectAllLayout;
    public final android.widget.TextView selectedText;
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.LinearLayout rootLayout;

    public MultiSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six id'd views plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.deleteSelectedText = (android.widget.TextView) bindings[6];
        // The recycler comes from R.id.add_music_list in slot 4, so the field name differs from
        // the id.
        this.musicListRecycler = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        // The view with id select_all_RadioB must be a CheckBox or a subclass of it, or this cast
        // throws ClassCastException at construction.
        this.selectAllCheckBox = (android.widget.CheckBox) bindings[3];
        this.selectAllLayout = (android.widget.RelativeLayout) bindings[2];
        this.selectedText = (android.widget.TextView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 and followed by requestRebind, so a rebind is pending right after
                // construction.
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
