/*
 * Binds a FrameLayout root whose direct children include an empty_view layout bound as
 * NoNetworkBinding and a loading layout bound as SingleLinearBinding, plus a
 * LiteNestedRecyclerView found by id. Here the empty view takes slot 1 and the loading layout slot
 * 2. After handling this binding's own mDirtyFlags, invalidateAll, hasPendingBindings and
 * executeBindings all visit the empty-view child before the loading child.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteNestedRecyclerView;

public class OnlineListBinding extends ViewDataBinding {
  public final NoNetworkBinding emptyView;

  private final FrameLayout rootLayout;

  public final LiteNestedRecyclerView onlineRecyclerView;

  public final SingleLinearBinding commonLoadingLayout;

  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = new IncludedLayouts(4);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The three arrays pair by position, so empty_view goes to slot 1 and common_loading_layout to
    // slot 2, which the casts in the constructor rely on.
    sIncludes.setIncludes(0, new String[] {"empty_view", "common_loading_layout"}, new int[] {1, 2}, new int[] {R.layout.empty_view, R.layout.common_loading_layout});
    sViewsWithIds.put(R.id.online_recyclerView, 3); }

  public OnlineListBinding(DataBindingComponent bindingComponent, View root) {
    // Two local field slots for the two includes, which gives a full-rebind bit of 0x4.
    super(bindingComponent, root, 2);
    Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.emptyView = (NoNetworkBinding) views[1];
    setContainedBinding(this.emptyView);
    this.commonLoadingLayout = (SingleLinearBinding) views[2];
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (FrameLayout) views[0];
    this.rootLayout.setTag(null);
    // Slot 3 holds the only id-mapped view, so the array passed to mapBindings has four slots.
    this.onlineRecyclerView = (LiteNestedRecyclerView) views[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    emptyView.invalidateAll();
    commonLoadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The first child that reports pending work returns true at once, so the loading child is
    // checked only when the empty view is idle.
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    if (commonLoadingLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Children run after the flags are snapshotted and cleared, with the empty view first.
    executeBindingsOn(emptyView);
    executeBindingsOn(commonLoadingLayout);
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
