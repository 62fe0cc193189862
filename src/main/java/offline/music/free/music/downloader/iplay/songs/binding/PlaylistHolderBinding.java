/*
 * Caches the four views of the holder_playlist layout: a public LinearLayout root, a cover image,
 * and title and count texts. Construction maps the tree into a four-slot array once, fills the
 * final fields, and schedules a first rebind by setting a dirty flag. That flag is the only
 * mutable state. It is written and read under this object's monitor by invalidateAll,
 * hasPendingBindings and executeBindings, and a rebind only clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlaylistHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for the cover, title and count ids. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
    }

    public final ImageView coverImage;
    
    public final TextView countText;
    
    public final TextView titleText;
    /**
     * Set to -1 so everything counts as pending. The constructor's invalidateAll overwrites it
     * with 1.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout root;

    public PlaylistHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root and three ids. R.id.tv_count sits in slot 3, so countText reads
        // bindings[3], not slot 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.countText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flag goes up before requestRebind, so hasPendingBindings returns true until
                // the scheduled pass clears it.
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
            // Copies and zeroes the flag atomically with respect to invalidateAll, so no
            // invalidation is dropped between the two steps.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static PlaylistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Builds R.layout.holder_playlist and casts the result. This is valid only if that layout
        // is bound to this class.
        return (PlaylistHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_playlist, root, attachToRoot, bindingComponent);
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
