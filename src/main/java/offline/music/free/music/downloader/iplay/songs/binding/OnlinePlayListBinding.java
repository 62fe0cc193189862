/*
 * Binds the item_online_play_list layout, a card with a cover image, a name, a count, an animation
 * image and a menu button. The static inflate methods go through DataBindingUtil, and the
 * three-argument overload supplies the default component. The constructor maps the tree into six
 * slots, keeps typed fields, swaps the root's layout tag for this binding and queues a first pass.
 * A single dirty flag under the instance lock carries state between invalidateAll, executeBindings
 * and hasPendingBindings.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class OnlinePlayListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table for mapBindings: cover 1, name 2, count 3, animation image 4, menu button 5. The
     * root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv_anim, 4);
        sViewsWithIds.put(R.id.iv_play_list_menu, 5);
    }



    /**
     * Filled from iv_anim, slot 4; this class only holds the view, and nothing here starts or
     * stops an animation.
     */
    public final ImageView ivAnim;

    public final ImageView ivCover;

    public final ImageButton ivPlayListMenu;

    /**
     * Private; callers reach the root card through getRoot() on the base class.
     */
    private final CardView root;

    public final TextView tvCount;

    public final TextView tvName;
    /**
     * Starts at all ones, so a pass is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public OnlinePlayListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for the root and one per registered ID. Field order here differs from
        // slot order, so each cast takes its index from the table, not from its position.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAnim = (ImageView) bindings[4];
        this.ivCover = (ImageView) bindings[1];
        this.ivPlayListMenu = (ImageButton) bindings[5];
        this.root = (CardView) bindings[0];
        // The root's layout tag is cleared and then replaced by this binding through setRootTag.
        this.root.setTag(null);
        this.tvCount = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true.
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
        synchronized(this) {
            // Snapshot and reset share the lock with invalidateAll, so an invalidation after this
            // point is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static OnlinePlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static OnlinePlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the inflated layout's tag, and the cast holds
        // only when item_online_play_list maps to this class.
        return (OnlinePlayListBinding)DataBindingUtil.inflate(inflater, R.layout.item_online_play_list, root, attachToRoot, bindingComponent);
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
