/*
 * Gives typed access to the views of one system playlist row: flag, animation and new-badge
 * images, title and count texts, and three playlist images inside a FrameLayout root. The
 * constructor fills every final field from a single mapBindings pass over the inflated tree. The
 * inflate overloads reach the constructor through DataBindingUtil with item_system_play_list. With
 * no variables or observable fields, the only state is the dirty flag that invalidateAll() sets
 * and executeBindings() clears.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ItemSystemPlayListBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Assigns slots 1 to 8 in the order listed; the three playlist images take slots 6, 7 and 8.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_flag, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_count, 3);
        viewsWithIds.put(R.id.iv_anim, 4);
        viewsWithIds.put(R.id.iv_new, 5);
        viewsWithIds.put(R.id.playlist_img0, 6);
        viewsWithIds.put(R.id.playlist_img1, 7);
        viewsWithIds.put(R.id.playlist_img2, 8);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView animImage;
    public final ImageView flagImage;
    public final ImageView newImage;
    public final ImageView playlistImage0;
    public final ImageView playlistImage1;
    public final ImageView playlistImage2;
    public final TextView countText;
    public final TextView titleText;
    private final FrameLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen together under the lock so no pending flag set by invalidateAll() is
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemSystemPlayListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at index 0 plus eight id views; slot 4 (iv_anim) becomes animImage.
        // The parameter is named root, but it is the inflated view, not the parent passed to
        // inflate.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.animImage = (ImageView) bindings[4] ;
        this.flagImage = (ImageView) bindings[1] ;
        this.newImage = (ImageView) bindings[5] ;
        this.rootLayout = (FrameLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.playlistImage0 = (ImageView) bindings[6] ;
        this.playlistImage1 = (ImageView) bindings[7] ;
        this.playlistImage2 = (ImageView) bindings[8] ;
        this.countText = (TextView) bindings[3] ;
        this.titleText = (TextView) bindings[2] ;
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll() and executeBindings() use, so a
        // value written on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static ItemSystemPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The returned binding is cast to this class; a layout that maps to a different binding
        // class would fail here with ClassCastException.
        return (ItemSystemPlayListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_system_play_list, root, attachToRoot, bindingComponent);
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
