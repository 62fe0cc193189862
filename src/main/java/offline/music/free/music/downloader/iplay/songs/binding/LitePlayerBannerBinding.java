/*
 * Holds typed references to the views of a player banner layout and drives its two included
 * layouts as child bindings. The constructor maps the inflated view tree once into an array whose
 * slots come from the static id table and include table. It then assigns each field from its slot,
 * links both includes as children, tags the root with this binding and marks everything dirty.
 * invalidateAll, executeBindings and hasPendingBindings each act on this binding's own dirty flag
 * first and then on the two includes, so one rebind of this layout also rebinds them.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LitePlayerBannerBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView albumImg;
    /**
     * Non-zero while a rebind is owed; every read and write happens under this object's lock.
     */
    private long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final PlayBannerBinding playBannerInclude;
    public final ProgressBar playBannerProgress;
    public final FrameLayout playBannerProgressLayout;
    public final FrameLayout playPlayerContainer;
    public final PlayPageBinding playLayoutInclude;

    static {
        // The slot count of 7 must match the array size given to mapBindings: slot 0 is the root,
        // 1 and 2 are the includes, and 3 to 6 are the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        (sViewsWithIds = new SparseIntArray()).put(R.id.play_player_container, 3);
        LitePlayerBannerBinding.sViewsWithIds.put(R.id.album_img, 4);
        LitePlayerBannerBinding.sViewsWithIds.put(R.id.play_banner_progress_layout, 5);
        LitePlayerBannerBinding.sViewsWithIds.put(R.id.play_banner_progress, 6);
        // The root (slot 0) includes two layouts whose bindings land in slots 1 and 2; the
        // constructor casts those slots to PlayBannerBinding and PlayPageBinding, so the layout
        // names, slots and casts must stay in step.
        LitePlayerBannerBinding.sIncludes.setIncludes(0, new String[]{"fragment_lite_player_banner", "play_layout"}, new int[]{1, 2}, new int[]{R.layout.fragment_lite_player_banner, R.layout.play_layout});
    }

    public LitePlayerBannerBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 2);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 7, LitePlayerBannerBinding.sIncludes, LitePlayerBannerBinding.sViewsWithIds);
        this.albumImg = (ImageView)bindings[4];
        this.playBannerProgress = (ProgressBar)bindings[6];
        this.playBannerProgressLayout = (FrameLayout)bindings[5];
        this.playBannerInclude = (PlayBannerBinding)bindings[1];
        // Linking the include as a child of this binding routes its rebind requests through this
        // one.
        this.setContainedBinding(this.playBannerInclude);
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag(null);
        this.playPlayerContainer = (FrameLayout)bindings[3];
        this.playLayoutInclude = (PlayPageBinding)bindings[2];
        this.setContainedBinding(this.playLayoutInclude);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        // Starts with everything dirty, so the first scheduled pass runs both includes.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and zeroed under the lock so that a concurrent invalidateAll is not
            // lost between the read and the reset.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the includes' pending bindings inside this pass, banner first and then the play
        // page.
        executeBindingsOn(this.playBannerInclude);
        executeBindingsOn(this.playLayoutInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this binding as pending, because hasPendingBindings only
            // compares against zero.
            this.mDirtyFlags = 4L;
        }
        // The includes are invalidated before the rebind request so the scheduled pass finds them
        // dirty too.
        this.playBannerInclude.invalidateAll();
        this.playLayoutInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero; any dirty include still reports the
        // parent as pending.
        if (this.playBannerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.playLayoutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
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
