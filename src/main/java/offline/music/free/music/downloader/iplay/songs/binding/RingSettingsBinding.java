/*
 * Holds the views of a ringtone settings screen inside a frame root: a top section with a toolbar
 * and tab strip, a view pager for the tab pages, and a texture view. The constructor maps the
 * inflated tree into six slots, assigns each field from the slot given by the id table, clears the
 * root's tag and requests the first pass. There are no variables or includes, so a pass just
 * clears the flag that invalidateAll raises.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class RingSettingsBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextureView alarmTexture;
    /**
     * Guarded by this object's lock; a non-zero value means a pass is owed.
     */
    private long mDirtyFlags;
    private final FrameLayout rootFrame;
    public final TabLayout ringTab;
    public final LinearLayout ringTop;
    public final ViewPager ringViewPager;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.ring_top, 1);
        RingSettingsBinding.sViewsWithIds.put(R.id.toolbar, 2);
        RingSettingsBinding.sViewsWithIds.put(R.id.ring_tab, 3);
        RingSettingsBinding.sViewsWithIds.put(R.id.ring_viewPager, 4);
        RingSettingsBinding.sViewsWithIds.put(R.id.alarm_texture, 5);
    }

    public RingSettingsBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 6, RingSettingsBinding.sIncludes, RingSettingsBinding.sViewsWithIds);
        this.alarmTexture = (TextureView)bindings[5];
        (this.rootFrame = (FrameLayout)bindings[0]).setTag(null);
        this.ringTab = (TabLayout)bindings[3];
        this.ringTop = (LinearLayout)bindings[1];
        this.ringViewPager = (ViewPager)bindings[4];
        this.toolbar = (Toolbar)bindings[2];
        // Stores this binding on the root view so it can be looked up later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock so that an invalidation arriving during this call is not lost.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending.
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
