/*
 * Holds typed fields for the search screen: a toolbar row with back, clear and search buttons
 * around the text field, and a container frame below. The root FrameLayout is exposed as a public
 * field. mapBindings fills a 7-slot array and the constructor casts each slot. No data is bound,
 * so the dirty flag only tracks rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SearchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 follow the table order, with the toolbar layout first, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.search_toolbar_layout, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.search_et, 3);
        sViewsWithIds.put(R.id.edit_close, 4);
        sViewsWithIds.put(R.id.search_item_btn, 5);
        sViewsWithIds.put(R.id.youtube_fragment, 6);
    }
    // views
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView editCloseButton;
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.EditText searchEditText;
    public final android.widget.ImageView searchItemButton;
    public final android.widget.RelativeLayout searchToolbarLayout;
    public final android.widget.FrameLayout youtubeFragment;

    public SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six id'd views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.editCloseButton = (android.widget.ImageView) bindings[4];
        // R.id.iv_back must be an ImageButton, while the close and search buttons are plain
        // ImageViews. A different view class fails this cast.
        this.backButton = (android.widget.ImageButton) bindings[2];
        this.searchEditText = (android.widget.EditText) bindings[3];
        this.searchItemButton = (android.widget.ImageView) bindings[5];
        this.searchToolbarLayout = (android.widget.RelativeLayout) bindings[1];
        this.youtubeFragment = (android.widget.FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 so the pending rebind is visible to hasPendingBindings.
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
