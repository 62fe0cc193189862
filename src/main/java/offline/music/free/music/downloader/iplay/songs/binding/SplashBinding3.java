/*
 * Data binding class for a layout of five views: the root ConstraintLayout, an included
 * activity_splash_first layout bound as SplashBinding, an ads frame, a skip text and a guideline.
 * The static tables map each view to a slot in the array that mapBindings fills. The layout has no
 * variables or observed fields, so executing bindings only forwards to the included binding.
 * invalidateAll and hasPendingBindings also cover the included binding.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SplashBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, includes activity_splash_first, and that layout's binding goes to slot
        // 1.
        includedLayouts.setIncludes(0, new String[]{"activity_splash_first"}, new int[]{1}, new int[]{R.layout.activity_splash_first});
        viewsWithIds = new SparseIntArray();
        // Views with ids go to slots 2, 3 and 4, matching the casts in the constructor.
        viewsWithIds.put(R.id.ads_layout, 2);
        viewsWithIds.put(R.id.skip_btn, 3);
        viewsWithIds.put(R.id.guideline4, 4);
    }

    public final FrameLayout adsLayout;
    public final Guideline guideline;
    public final TextView skipButton;
    public final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set. invalidateAll sets it to 0x2 and executeBindings clears it, so
     * hasPendingBindings stays true until the first execution.
     */
    private long mDirtyFlags = -1L;
    public final SplashBinding splashBinding;

    public SplashBinding3(DataBindingComponent component, View root) {
        super(component, root, 1);
        final Object[] bindings = mapBindings(component, root, 5, includedLayouts, viewsWithIds);
        this.adsLayout = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.guideline = (Guideline) bindings[4];
        this.skipButton = (TextView) bindings[3];
        this.splashBinding = (SplashBinding) bindings[1];
        setContainedBinding(splashBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        splashBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (splashBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock, and then the included binding runs
            // its own pending work.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(splashBinding);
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
