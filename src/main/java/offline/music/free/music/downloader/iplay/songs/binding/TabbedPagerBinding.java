/*
 * Binds a screen made of a toolbar, a smart tab strip and a view pager stacked in a linear root.
 * The constructor maps the inflated tree into four slots, assigns each field by slot, clears the
 * root's tag, registers this binding on the root view and schedules an initial pass. Nothing is
 * bound to data, so passes only reset the flag that invalidateAll sets.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class TabbedPagerBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final SmartTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        TabbedPagerBinding.sViewsWithIds.put(R.id.tabLayout, 2);
        TabbedPagerBinding.sViewsWithIds.put(R.id.viewPager, 3);
    }

    public TabbedPagerBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 4, TabbedPagerBinding.sIncludes, TabbedPagerBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.tabLayout = (SmartTabLayout)bindings[2];
        this.toolbar = (Toolbar)bindings[1];
        this.viewPager = (ViewPager)bindings[3];
        // Stores this binding on the root view for later lookup.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting under the lock keeps a concurrent invalidation from being lost.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes the pending check return true.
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
