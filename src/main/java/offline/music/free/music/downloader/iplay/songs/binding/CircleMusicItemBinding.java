/*
 * Gives typed access to the two views of the item_online_music_circle_item layout: an image and a
 * name label inside a ConstraintLayout root. Callers inflate it through inflate, which inflates
 * with no parent and hands the view to bind. bind checks the root's layout tag before the
 * constructor maps the tree, keeps the views, stores itself on the root and queues a first pass.
 * One lock-guarded dirty flag links invalidateAll, executeBindings and hasPendingBindings.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class CircleMusicItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; index 0 is the root, so the image is slot 1 and the name label
     * is slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }


    public final ImageView musicImg;

    /**
     * Public here, unlike some sibling bindings, so callers can use the ConstraintLayout root
     * directly.
     */
    public final ConstraintLayout root;
    public final TextView musicNameTv;
    /**
     * All bits set at start, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public CircleMusicItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two registered IDs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImg = (ImageView) bindings[1];

        this.root = (ConstraintLayout) bindings[0];
        // The layout tag has already been checked in bind, so it is cleared before setRootTag puts
        // this binding on the root.
        this.root.setTag(null);
        this.musicNameTv = (TextView) bindings[2];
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
        // Taking the flag and zeroing it in one locked step keeps an invalidateAll that arrives
        // afterward from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static CircleMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static CircleMusicItemBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the result is a detached view
        // whose root has no parent layout params applied yet.
        return bind(inflater.inflate(R.layout.item_online_music_circle_item, null, false), bindingComponent);
    }


    @NonNull
    public static CircleMusicItemBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_online_music_circle_item_0" passes. A null tag fails the
        // equals check too, so a view inflated from any other layout or without data binding
        // throws, with the tag it found in the message.
        if (!"layout/item_online_music_circle_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleMusicItemBinding(bindingComponent, view);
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
