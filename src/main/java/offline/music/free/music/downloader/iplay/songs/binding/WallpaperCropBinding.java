/*
 * Holds typed references for a wallpaper crop screen: a toolbar with a set-wallpaper button, a
 * content area containing a CropImageView, a progress overlay with a bar and a status label, and
 * buttons to turn left and right, all under a LinearLayout root. The class has no static inflate
 * or bind methods, so the constructor needs a root view that was inflated elsewhere. It maps the
 * tree into ten slots, keeps the typed fields, replaces the root's tag with this binding and
 * queues a first pass. One lock-guarded dirty flag ties invalidateAll, executeBindings and
 * hasPendingBindings together.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropImageView;

public class WallpaperCropBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table: toolbar 1, set wallpaper 2, content frame 3, crop view 4, progress overlay 5,
     * progress bar 6, status text 7, turn left 8, turn right 9. The root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.set_wallpaper, 2);
        sViewsWithIds.put(R.id.frameLayout2, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.progress_bar_layout, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.tv_progress_status, 7);
        sViewsWithIds.put(R.id.turn_left, 8);
        sViewsWithIds.put(R.id.turn_right, 9);
    }


    /**
     * CropImageView comes from the project's simplecropview package, so the layout has to declare
     * that exact class for slot 4.
     */
    public final CropImageView cropImageView;

    /**
     * Filled from the view with ID frameLayout2, slot 3, and cast to ConstraintLayout despite that
     * ID.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Private; the LinearLayout root is reachable through getRoot() on the base class.
     */
    private final LinearLayout root;

    public final ProgressBar progressBar;

    /**
     * The overlay container from slot 5. Its child bar and status label are held separately in
     * slots 6 and 7.
     */
    public final RelativeLayout progressBarLayout;

    public final ImageButton setWallpaper;

    public final Toolbar toolbar;

    public final ImageButton turnLeft;

    public final ImageButton turnRight;

    public final TextView tvProgressStatus;
    /**
     * All bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WallpaperCropBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine registered IDs. The assignments below are not in slot
        // order, so each index must be checked against the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cropImageView = (CropImageView) bindings[4];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag so setRootTag can put this binding on the root.
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];

        this.progressBarLayout = (RelativeLayout) bindings[5];
        this.setWallpaper = (ImageButton) bindings[2];

        this.toolbar = (Toolbar) bindings[1];

        this.turnLeft = (ImageButton) bindings[8];
        this.turnRight = (ImageButton) bindings[9];
        this.tvProgressStatus = (TextView) bindings[7];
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
        synchronized(this) {
            // Copying and zeroing under the lock shared with invalidateAll keeps a later
            // invalidation pending for the next pass.
            dirtyFlags = mDirtyFlags;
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
