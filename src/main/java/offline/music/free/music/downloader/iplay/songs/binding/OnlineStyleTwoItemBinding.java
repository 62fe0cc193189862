/*
 * Gives typed access to the rounded image, name text and LinearLayout root of one online item
 * layout, binding no data. The constructor maps three slots, clears the root's tag, registers
 * itself on the root and marks itself dirty; the inflate helpers create it through
 * DataBindingUtil. invalidateAll, hasPendingBindings and executeBindings share one dirty flag
 * under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

public class OnlineStyleTwoItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Image at slot 1, name text at slot 2; slot 0 is always the root.
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    // views
    @NonNull
    public final RoundImageView musicImage;
    @NonNull
    public final TextView musicNameText;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Nonzero marks a pending rebind; -1 holds until invalidateAll sets 1.
     */
    private long dirtyFlags = -1;

    public OnlineStyleTwoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots; each cast must match the layout's view class for that id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImage = (RoundImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicNameText = (TextView) bindings[2];
        // Tags the root with this binding for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock so the read matches the latest write.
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
            // Resetting in the same locked step keeps a concurrent invalidation for the next pass.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleTwoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleTwoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to the parent; with false only its
        // layout parameters are used.
        return (OnlineStyleTwoItemBinding) DataBindingUtil.inflate(inflater, R.layout.online_style_two_item_layout, root, attachToRoot, bindingComponent);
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
