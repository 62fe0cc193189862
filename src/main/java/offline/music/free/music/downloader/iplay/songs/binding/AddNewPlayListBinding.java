/*
 * Holds typed references to the views of the item_play_list_add_new layout, which is a card with
 * an add image and a count label, so callers do not need findViewById lookups. The constructor
 * walks the inflated tree into an indexed array, keeps the views it needs, stores this binding on
 * the root and queues a first binding pass. Pending state is one long flag guarded by the instance
 * lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class AddNewPlayListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view ID to its slot in the array that mapBindings fills. Slot 0 belongs to
     * the root, so the registered IDs start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playlist_add_img, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }



    /**
     * Kept private; callers reach the root card through getRoot() on the base class.
     */
    private final CardView root;


    public final ImageView playlistAddImg;

    public final TextView tvCount;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    public AddNewPlayListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus the two IDs registered above. A view absent from the
        // layout leaves its slot null, and the cast below keeps that null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (CardView) bindings[0];
        // Clears the layout tag string on the root before setRootTag stores this binding there, so
        // the view can later be matched back to this object.
        this.root.setTag(null);
        this.playlistAddImg = (ImageView) bindings[1];

        this.tvCount = (TextView) bindings[2];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock that invalidateAll takes means an invalidation
        // arriving after this swap stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static AddNewPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static AddNewPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated layout's tag, and the cast
        // holds only when that layout maps to this class.
        return (AddNewPlayListBinding)DataBindingUtil.inflate(inflater, R.layout.item_play_list_add_new, root, attachToRoot, bindingComponent);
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
