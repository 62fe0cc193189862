/*
 * Binds the item_menu layout, a FrameLayout row with a main label, a "new" label, a "new" image,
 * an extra label and a divider view. Callers get instances from the static inflate methods, which
 * go through DataBindingUtil; the shorter overload supplies the default component. The constructor
 * maps the tree into six slots, keeps typed fields, replaces the root's tag with this binding and
 * queues a first pass. The dirty flag, guarded by the instance lock, is the only mutable state and
 * is shared by invalidateAll, executeBindings and hasPendingBindings.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MenuItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.tv, 1);
        sViewsWithIds.put(R.id.tvNew, 2);
        sViewsWithIds.put(R.id.ivnew, 3);
        sViewsWithIds.put(R.id.tv_extra, 4);
        sViewsWithIds.put(R.id.line, 5);
    }


    /**
     * Private; the FrameLayout root is available through getRoot() on the base class.
     */
    private final FrameLayout root;


    /**
     * Filled from the view with ID ivnew, slot 3.
     */
    public final ImageView ivNew;
    /**
     * Held as a plain View, so any view type in the layout satisfies this cast.
     */
    public final View line;
    public final TextView tv;
    public final TextView tvExtra;
    public final TextView tvNew;
    /**
     * All bits set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MenuItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five IDs. The indices in the casts below must match the table,
        // or a view ends up in the wrong field or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNew = (ImageView) bindings[3];
        this.line = (View) bindings[5];
        this.root = (FrameLayout) bindings[0];
        // Clears the layout name tag so setRootTag can store this binding on the root.
        this.root.setTag(null);
        this.tv = (TextView) bindings[1];
        this.tvExtra = (TextView) bindings[4];
        this.tvNew = (TextView) bindings[2];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The flag is read and reset in one locked step, so an invalidateAll made after this
            // point causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static MenuItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MenuItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil resolving item_menu to this class from the inflated
        // root's tag.
        return (MenuItemBinding2)DataBindingUtil.inflate(inflater, R.layout.item_menu, root, attachToRoot, bindingComponent);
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
