/*
 * Gives typed access to the rounded image, name text and root of one online list item, with no
 * data bound. The constructor maps three view slots, clears the root's tag, stores itself on the
 * root and marks itself dirty; the inflate helpers create it through DataBindingUtil. The dirty
 * flag is shared by invalidateAll, hasPendingBindings and executeBindings and is only touched
 * under the instance lock.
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

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

public class OnlineStyleOneItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.music_img, 1);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.music_name_tv, 2);
    }

    // views
    @NonNull
    public final RoundImageView musicImage;
    @NonNull
    public final TextView musicNameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public OnlineStyleOneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, image at 1, name text at 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImage = (RoundImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicNameText = (TextView) bindings[2];
        // Tags the root with this binding so DataBindingUtil can return it for the view.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the first pass runs.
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
            // Copying and clearing in one locked step keeps a concurrent invalidateAll for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to the given parent; with false the
        // parent only supplies layout parameters.
        return (OnlineStyleOneItemBinding) DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.online_style_one_item_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * A false result reports the id as unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * No field is observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
