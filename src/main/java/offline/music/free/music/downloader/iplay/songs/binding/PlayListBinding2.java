/*
 * Binds a collapsing-header playlist screen. It covers an app bar with a backdrop, toolbar and
 * title card, a play-all row with action icons, a list, and a frame that holds the loading and
 * empty-state layouts. The constructor maps the inflated tree into sixteen slots, casts three of
 * them to child bindings and links each child to this one. Invalidation, execution and the pending
 * check all run on this binding's flag first and then on the three includes in a fixed order:
 * title card, loading, empty view. One rebind pass here therefore refreshes every included layout.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayListBinding2 extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final ImageView backdrop;
    public final View backdropMock;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final NoNetworkBinding emptyViewInclude;
    public final TextView floatingBar;
    public final FrameLayout floatingBarLayout;
    public final ImageView floatingDownload;
    public final ImageView ivFavorites;
    public final ImageView ivManager;
    public final SingleLinearBinding loadingInclude;
    /**
     * Guarded by this object's lock; only its zero or non-zero state is ever tested.
     */
    private long mDirtyFlags;
    public final LinearLayout playAll;
    public final PlaylistCardBinding playListTitleInclude;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;

    static {
        // There are sixteen slots: 0 is the root, 1 and 2 are the views that host includes, 3 to 5
        // are the include bindings, and 6 to 15 are the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        (sViewsWithIds = new SparseIntArray()).put(R.id.appbar, 6);
        PlayListBinding2.sViewsWithIds.put(R.id.backdrop, 7);
        PlayListBinding2.sViewsWithIds.put(R.id.backdrop_mock, 8);
        PlayListBinding2.sViewsWithIds.put(R.id.toolbar, 9);
        PlayListBinding2.sViewsWithIds.put(R.id.play_all, 10);
        PlayListBinding2.sViewsWithIds.put(R.id.floating_bar, 11);
        PlayListBinding2.sViewsWithIds.put(R.id.floating_download, 12);
        PlayListBinding2.sViewsWithIds.put(R.id.iv_favorites, 13);
        PlayListBinding2.sViewsWithIds.put(R.id.iv_manager, 14);
        PlayListBinding2.sViewsWithIds.put(R.id.recyclerView, 15);
        // The title card layout is included inside slot 1, the collapsing toolbar, and its binding
        // lands in slot 3, which the constructor casts to PlaylistCardBinding.
        PlayListBinding2.sIncludes.setIncludes(1, new String[]{"play_list_title_content"}, new int[]{3}, new int[]{R.layout.play_list_title_content});
        // Slot 2, the floating bar frame, hosts both the loading and empty-view includes, whose
        // bindings go to slots 4 and 5; these must agree with the SingleLinearBinding and
        // NoNetworkBinding casts below.
        PlayListBinding2.sIncludes.setIncludes(2, new String[]{"common_loading_layout", "empty_view"}, new int[]{4, 5}, new int[]{R.layout.common_loading_layout, R.layout.empty_view});
    }

    public PlayListBinding2(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 3);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 16, PlayListBinding2.sIncludes, PlayListBinding2.sViewsWithIds);
        this.appbar = (AppBarLayout)bindings[6];
        this.backdrop = (ImageView)bindings[7];
        this.backdropMock = (View)bindings[8];
        (this.collapsingToolbar = (CollapsingToolbarLayout)bindings[1]).setTag(null);
        this.emptyViewInclude = (NoNetworkBinding)bindings[5];
        // Linking the include makes it a child of this binding, so its rebind requests go through
        // this one.
        this.setContainedBinding(this.emptyViewInclude);
        this.floatingBar = (TextView)bindings[11];
        this.floatingDownload = (ImageView)bindings[12];
        this.ivFavorites = (ImageView)bindings[13];
        this.ivManager = (ImageView)bindings[14];
        this.loadingInclude = (SingleLinearBinding)bindings[4];
        this.setContainedBinding(this.loadingInclude);
        (this.rootLayout = (CoordinatorLayout)bindings[0]).setTag(null);
        this.floatingBarLayout = (FrameLayout)bindings[2];
        this.floatingBarLayout.setTag(null);
        this.playAll = (LinearLayout)bindings[10];
        this.recyclerView = (RecyclerView)bindings[15];
        this.playListTitleInclude = (PlaylistCardBinding)bindings[3];
        this.setContainedBinding(this.playListTitleInclude);
        this.toolbar = (Toolbar)bindings[9];
        // Registers this binding on the root view for later lookup.
        this.setRootTag(view);
        // Marks this binding and all three includes dirty and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // The flag is read and reset under the lock so an invalidation racing with this pass
            // is not lost.
            this.mDirtyFlags = 0L;
        }
        // The children are executed inside this binding's pass in a fixed order: title card,
        // loading, empty view.
        executeBindingsOn(this.playListTitleInclude);
        executeBindingsOn(this.loadingInclude);
        executeBindingsOn(this.emptyViewInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, because only zero is ever tested.
            this.mDirtyFlags = 8L;
        }
        this.playListTitleInclude.invalidateAll();
        this.loadingInclude.invalidateAll();
        this.emptyViewInclude.invalidateAll();
        // The rebind is requested only after the includes are dirty, so the one scheduled pass
        // covers all of them.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first, then each include in turn; the first dirty
            // one returns true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.playListTitleInclude.hasPendingBindings()) {
            return true;
        }
        if (this.loadingInclude.hasPendingBindings()) {
            return true;
        }
        if (this.emptyViewInclude.hasPendingBindings()) {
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
