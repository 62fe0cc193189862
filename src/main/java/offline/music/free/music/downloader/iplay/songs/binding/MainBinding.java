/*
 * Gives the main screen typed access to its coordinator root, the fragment and banner containers,
 * a four-button navigation bar and a floating like view with its close control. The constructor
 * maps the inflated tree once and assigns each field from the array slot named in the static id
 * table. It then schedules a first rebind. The layout has no variables or includes, so a rebind
 * only clears the dirty flag that invalidateAll sets, and hasPendingBindings reports whether that
 * flag is still set.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.FloatLikeView;

public class MainBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout bannerContainer;
    public final FrameLayout fragmentContainer;
    public final FrameLayout likeFloatClose;
    public final FloatLikeView likeFloatView;
    public final LinearLayout navigationBar;
    public final AppCompatImageView navigationHome;
    public final AppCompatImageView navigationLibrary;
    public final AppCompatImageView navigationMe;
    public final AppCompatImageView navigationSearch;
    private final CoordinatorLayout rootLayout;
    /**
     * Guarded by this object's lock; any non-zero value means a pass is owed.
     */
    private long mDirtyFlags;

    static {
        // There are no includes, so mapBindings receives null and only the id table drives the
        // mapping.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.fragment, 1);
        MainBinding.sViewsWithIds.put(R.id.banner, 2);
        MainBinding.sViewsWithIds.put(R.id.navigation, 3);
        MainBinding.sViewsWithIds.put(R.id.navigation_home, 4);
        MainBinding.sViewsWithIds.put(R.id.navigation_search, 5);
        MainBinding.sViewsWithIds.put(R.id.navigation_library, 6);
        MainBinding.sViewsWithIds.put(R.id.navigation_me, 7);
        MainBinding.sViewsWithIds.put(R.id.like_float_view, 8);
        MainBinding.sViewsWithIds.put(R.id.like_float_close, 9);
    }

    public MainBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 10, MainBinding.sIncludes, MainBinding.sViewsWithIds);
        this.bannerContainer = (FrameLayout)bindings[2];
        this.fragmentContainer = (FrameLayout)bindings[1];
        this.likeFloatClose = (FrameLayout)bindings[9];
        this.likeFloatView = (FloatLikeView)bindings[8];
        (this.rootLayout = (CoordinatorLayout)bindings[0]).setTag(null);
        this.navigationBar = (LinearLayout)bindings[3];
        this.navigationHome = (AppCompatImageView)bindings[4];
        this.navigationLibrary = (AppCompatImageView)bindings[6];
        this.navigationMe = (AppCompatImageView)bindings[7];
        this.navigationSearch = (AppCompatImageView)bindings[5];
        // Tags the root view with this binding so it can be looked up later.
        this.setRootTag(view);
        // Starts dirty, so hasPendingBindings returns true until the first scheduled pass runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag under the lock is the whole rebind, since nothing in this layout is
            // bound to data.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero flag so hasPendingBindings reports true until the scheduled pass
            // clears it.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
