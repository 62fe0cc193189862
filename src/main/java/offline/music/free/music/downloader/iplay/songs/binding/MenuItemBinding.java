/*
 * Holds the four views of a menu row: a ConstraintLayout root exposed publicly, a cover image, a
 * title text and a menu button. There is no inflate helper here, so an already inflated view is
 * passed to the constructor. The constructor maps it once and then marks the binding dirty. A
 * single lock-guarded flag ties invalidateAll, hasPendingBindings and executeBindings together,
 * and executeBindings only resets it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MenuItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for the three ids. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_menu, 3);
    }

    public final ImageView coverImage;
    
    public final ImageButton menuButton;
    /**
     * -1 means all pending. The constructor's invalidateAll immediately replaces it with 1.
     */
    private long dirtyFlags = -1L;
    public final ConstraintLayout root;
    
    public final TextView titleText;

    public MenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: root, cover, title and menu. R.id.iv_menu maps to slot 3 and must be an
        // ImageButton for the cast to succeed.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[3];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Runs before requestRebind, so the pending state is already recorded when the
                // rebind is scheduled.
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
            // Consumes the pending bit under the lock. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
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
