/*
 * Holds direct references to the views of the cover-editing layout: a toolbar, a name row with its
 * title, text and clear icon, and a cover row with its title and image. The constructor has
 * mapBindings walk the inflated tree into a 9-slot array and casts each slot into a field. The
 * layout declares no variables or observables, so the rebind cycle only moves a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * edit cover.
 */
public class EditCoverBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the numbers start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_name, 2);
        sViewsWithIds.put(R.id.tv_name_title, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.edit_pic, 6);
        sViewsWithIds.put(R.id.tv_cover_title, 7);
        sViewsWithIds.put(R.id.iv_pic, 8);
    }

    // views
    public final RelativeLayout nameLayout;
    public final RelativeLayout picLayout;
    public final ImageView clearButton;
    public final ImageView coverPicImage;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView coverTitle;
    public final TextView nameText;
    public final TextView nameTitle;
    // runtime fields
    private long mDirtyFlags = -1L;

    public EditCoverBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 9 is the root plus the eight ids above, for example R.id.iv_pic lands in
        // bindings[8]; adding an id without raising this size would put its slot outside the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nameLayout = (RelativeLayout) bindings[2];
        this.picLayout = (RelativeLayout) bindings[6];
        this.clearButton = (ImageView) bindings[5];
        this.coverPicImage = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view, so the
        // binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.coverTitle = (TextView) bindings[7];
        this.nameText = (TextView) bindings[4];
        this.nameTitle = (TextView) bindings[3];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag writes and reads in invalidateAll, hasPendingBindings and
        // executeBindings from interleaving; requestRebind runs after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding always reports pending work here, since the flag starts at -1 (every
            // bit set) and the constructor then sets 0x1, and only executeBindings brings it back
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flag is all the work done, because no view in this layout
            // takes a bound value.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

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
