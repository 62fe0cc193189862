/*
 * Gives typed access to the cover image, title, song-count text, guideline and root of a playlist
 * card layout, binding no data. The constructor maps five slots and marks itself dirty;
 * invalidateAll, hasPendingBindings and executeBindings share the dirty flag under the instance
 * lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlaylistCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_img, 1);
        // The title id comes from the support library's R class.
        sViewsWithIds.put(android.support.v4.R.id.title, 2);
        sViewsWithIds.put(R.id.songs_count, 3);
        sViewsWithIds.put(R.id.guideline, 4);
    }

    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView songsCountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reads as dirty until invalidateAll sets 1.
     */
    private long dirtyFlags = -1;

    public PlaylistCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, cover 1, title 2, count 3, guideline 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.guideline = (Guideline) bindings[4];
        this.songsCountText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag used by mapping before this binding is stored on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1; hasPendingBindings reports true for any nonzero value.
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
            // Snapshot and reset under one lock, so an invalidation racing with the pass is kept.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Nothing is observed, so no field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
