/*
 * Binds a search results frame. It holds a search bar with an icon, text and right-hand image, a
 * results container, and two included layouts for the empty-search state and loading. The
 * constructor maps the inflated tree into eight slots, casts two of them to child bindings and
 * links each to this binding. invalidateAll, executeBindings and hasPendingBindings act on this
 * binding's own flag and then on the empty-search include before the loading include, so one pass
 * here rebinds both.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class YoutubeSearchBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout containerSearchYoutube;
    public final RecyclerBinding emptySearchInclude;
    public final ImageView ivIconYoutube;
    public final SingleLinearBinding loadingInclude;
    /**
     * Guarded by this object's lock; only zero versus non-zero is tested.
     */
    private long mDirtyFlags;
    public final ImageView rightImage;
    public final FrameLayout rootLayout;
    public final FrameLayout youtubeSearchLayout;
    public final TextView youtubeSearchText;

    static {
        // There are eight slots: 0 is the root, 1 is the frame hosting the empty-search include, 2
        // and 3 are the include bindings, and 4 to 7 are the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        (sViewsWithIds = new SparseIntArray()).put(R.id.containerSearchYoutube, 4);
        YoutubeSearchBinding.sViewsWithIds.put(R.id.ivIconYoutube, 5);
        YoutubeSearchBinding.sViewsWithIds.put(R.id.youtube_search_text, 6);
        YoutubeSearchBinding.sViewsWithIds.put(R.id.right_img, 7);
        // The empty-search layout is included inside slot 1 and binds to slot 2, which the
        // constructor casts to RecyclerBinding.
        YoutubeSearchBinding.sIncludes.setIncludes(1, new String[]{"empty_search_view"}, new int[]{2}, new int[]{R.layout.empty_search_view});
        // The loading layout is included directly under the root (slot 0) and binds to slot 3,
        // which is cast to SingleLinearBinding.
        YoutubeSearchBinding.sIncludes.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{3}, new int[]{R.layout.common_loading_layout});
    }

    public YoutubeSearchBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 2);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 8, YoutubeSearchBinding.sIncludes, YoutubeSearchBinding.sViewsWithIds);
        this.containerSearchYoutube = (FrameLayout)bindings[4];
        this.emptySearchInclude = (RecyclerBinding)bindings[2];
        // Linking makes the include a child of this binding, so its rebind requests go through
        // this one.
        this.setContainedBinding(this.emptySearchInclude);
        this.ivIconYoutube = (ImageView)bindings[5];
        this.loadingInclude = (SingleLinearBinding)bindings[3];
        this.setContainedBinding(this.loadingInclude);
        this.rightImage = (ImageView)bindings[7];
        (this.rootLayout = (FrameLayout)bindings[0]).setTag(null);
        this.youtubeSearchLayout = (FrameLayout)bindings[1];
        // The frame that hosts an include has its tag cleared after mapping, like the root.
        this.youtubeSearchLayout.setTag(null);
        this.youtubeSearchText = (TextView)bindings[6];
        // Registers this binding on the root view so it can be looked up later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // The flag is read and zeroed under the lock so a concurrent invalidateAll is not
            // lost.
            this.mDirtyFlags = 0L;
        }
        // The includes are executed inside this pass, empty-search first and then loading.
        executeBindingsOn(this.emptySearchInclude);
        executeBindingsOn(this.loadingInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending.
            this.mDirtyFlags = 4L;
        }
        // Both includes are invalidated before the rebind request so the scheduled pass finds them
        // dirty.
        this.emptySearchInclude.invalidateAll();
        this.loadingInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero; any dirty include still makes the
        // whole screen pending.
        if (this.emptySearchInclude.hasPendingBindings()) {
            return true;
        }
        if (this.loadingInclude.hasPendingBindings()) {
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
