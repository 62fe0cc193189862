/*
 * Exposes the rounded image, name text and root of one online item layout as typed fields, without
 * data binding. Construction maps three slots, clears the root's tag, registers itself on the root
 * and marks itself dirty; instances come from the inflate helpers. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty flag under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

public class OnlineStyleThreeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the image slot 1 and the name text slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    // views
    @NonNull
    public final RoundImageView musicImage;
    @NonNull
    public final TextView musicNameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public OnlineStyleThreeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots in all; the casts below depend on the layout using these view classes.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImage = (RoundImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Frees the tag mapBindings relied on to find the root.
        this.rootLayout.setTag(null);
        this.musicNameText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before the pass is requested, so hasPendingBindings is already
            // true when it runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reset inside the same lock as the read, so an invalidation arriving after this step
            // is kept for the next pass.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OnlineStyleThreeItemBinding) DataBindingUtil.inflate(inflater, R.layout.online_style_three_item_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Nothing is observed, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
