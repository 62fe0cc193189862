/*
 * Binds the lock screen pager layout: a RelativeLayout root holding a ScreenLockViewPager and a
 * drag area. The constructor maps a 3-slot array and casts slot 1 to the pager and slot 2 to the
 * drag layout. With no variables or observables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.locker.view.ScreenLockViewPager;

/**
 * Screen lock, used to display the viewpager.
 */
public class ScreenLockViewPagerBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids: R.id.screen_lock_viewpager in slot 1 and R.id.rl_drag in slot 2, with slot 0 left
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_lock_viewpager, 1);
        sViewsWithIds.put(R.id.rl_drag, 2);
    }

    // views
    public final RelativeLayout dragLayout;
    public final RelativeLayout rootLayout;
    public final ScreenLockViewPager viewPager;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ScreenLockViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and the two ids; a view at R.id.screen_lock_viewpager that is
        // not a ScreenLockViewPager makes the cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dragLayout = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there at the end of the
        // constructor.
        this.rootLayout.setTag(null);
        this.viewPager = (ScreenLockViewPager) bindings[1];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 flags the whole layout stale; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since the constructor's
            // invalidateAll leaves the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flag, since no view here receives bound values.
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
