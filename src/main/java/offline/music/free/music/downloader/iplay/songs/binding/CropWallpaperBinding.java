/*
 * Keeps typed references to a wallpaper crop screen's views: a back icon and label in a toolbar
 * frame, two image views, overlay views, a progress block with status text, and two labelled seek
 * bars. The constructor resolves all fifteen slots from the inflated tree in one pass, clears the
 * root's tag, links this binding to the root and marks it dirty. The remaining methods only track
 * and clear that dirty state, since the layout declares no variables or observable fields.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class CropWallpaperBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 14 in the order they are put here. The same numbers index the array in
     * the constructor, so adding a view means extending both, along with the array size.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final LinearLayout ambiguityLayout;
    public final AppCompatSeekBar ambiguitySeekBar;
    public final ImageView cropImageView;
    public final ImageView cropImageViewNormal;
    public final View darkMock;
    public final ImageView ivBack;
    private final ConstraintLayout rootLayout;
    public final ImageView previewMock;
    public final ProgressBar progressBar;
    public final RelativeLayout progressBarLayout;
    public final TextView setWallpaperText;
    public final FrameLayout toolbarFrame;
    public final LinearLayout transparencyLayout;
    public final AppCompatSeekBar transparencySeekBar;
    public final TextView progressStatusText;
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll narrows the
     * value to 1.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.iv_back, 2);
        sparseIntArray.put(R.id.set_wallpaper, 3);
        sparseIntArray.put(R.id.cropImageView_normal, 4);
        sparseIntArray.put(R.id.cropImageView, 5);
        sparseIntArray.put(R.id.dark_mock, 6);
        sparseIntArray.put(R.id.preview_mock, 7);
        sparseIntArray.put(R.id.progress_bar_layout, 8);
        sparseIntArray.put(R.id.progress_bar, 9);
        sparseIntArray.put(R.id.tv_progress_status, 10);
        sparseIntArray.put(R.id.transparency, 11);
        sparseIntArray.put(R.id.transparency_seekbar, 12);
        sparseIntArray.put(R.id.ambiguity, 13);
        sparseIntArray.put(R.id.ambiguity_seekbar, 14);
    }

    public CropWallpaperBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Fifteen is the root slot plus the fourteen mapped ids. An id absent from the inflated
        // layout leaves its slot null, and the field that reads it is null too.
        final Object[] bindings = mapBindings(component, view, 15, includes, sparseIntArray);
        this.ambiguityLayout = (LinearLayout) bindings[13];
        this.ambiguitySeekBar = (AppCompatSeekBar) bindings[14];
        this.cropImageView = (ImageView) bindings[5];
        this.cropImageViewNormal = (ImageView) bindings[4];
        this.darkMock = (View) bindings[6];
        this.ivBack = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once the view has been mapped; setRootTag below then links
        // the root back to this binding.
        this.rootLayout.setTag(null);
        this.previewMock = (ImageView) bindings[7];
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBarLayout = (RelativeLayout) bindings[8];
        this.setWallpaperText = (TextView) bindings[3];
        this.toolbarFrame = (FrameLayout) bindings[1];
        this.transparencyLayout = (LinearLayout) bindings[11];
        this.transparencySeekBar = (AppCompatSeekBar) bindings[12];
        this.progressStatusText = (TextView) bindings[10];
        setRootTag(view);
        // Comes after every field assignment, so the first scheduled rebind sees a fully wired
        // binding.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as executeBindings, so this write cannot interleave with the
        // read-and-reset there.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flag in one locked step. Afterwards hasPendingBindings answers
        // false until invalidateAll runs again.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
