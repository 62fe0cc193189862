/*
 * Gives typed access to a playlist cover tile on a ConstraintLayout root: cover and hot-flag
 * images plus number, hot count, title and song count texts. The constructor fills the fields from
 * one mapBindings pass and then marks the binding dirty. With no variables or observable fields,
 * executeBindings() only clears that flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlaylistCoverBinding2 extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cover_img, 1);
        viewsWithIds.put(R.id.stub_num, 2);
        viewsWithIds.put(R.id.hot_flag, 3);
        viewsWithIds.put(R.id.hot_count, 4);
        // The title id comes from the support library's R class, not the app's, so the layout must
        // use that same id for slot 5 to be found.
        viewsWithIds.put(android.support.v4.R.id.title, 5);
        viewsWithIds.put(R.id.songs_count, 6);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView coverImage;
    public final ImageView hotFlagImage;
    public final ConstraintLayout rootLayout;
    public final TextView hotCountText;
    public final TextView songsCountText;
    public final TextView stubNumText;
    public final TextView titleText;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public PlaylistCoverBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots. stub_num sits at 2, so bindings[2] becomes stubNumText, and title at 5
        // becomes titleText.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.coverImage = (ImageView) bindings[1] ;
        this.hotCountText = (TextView) bindings[4] ;
        this.hotFlagImage = (ImageView) bindings[3] ;
        this.songsCountText = (TextView) bindings[6] ;
        this.stubNumText = (TextView) bindings[2] ;
        this.titleText = (TextView) bindings[5] ;
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        // Clears the root's layout marker tag before setRootTag(view) attaches the binding to that
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with 1L; the binding counts as pending until
                // executeBindings() resets the flag to 0.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false tells the caller that this binding did not take the variable.
     */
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
