/*
 * Binds a FrameLayout root that directly contains two includes: a loading layout bound as
 * SingleLinearBinding and an empty_view layout bound as NoNetworkBinding. Next to them is a
 * RecyclerView found by id. invalidateAll marks this binding and both children, hasPendingBindings
 * reports pending work in any of them, and executeBindings clears this binding's flags and then
 * runs the loading child before the empty-view child.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ListWithEmptyBinding extends ViewDataBinding {
  public final NoNetworkBinding emptyView;

  private final FrameLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SingleLinearBinding commonLoadingLayout;

  private long mDirtyFlags = -1;

  /**
   * Four slots: the root at 0, the two includes at 1 and 2, and the RecyclerView at 3.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(4);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Both includes are children of slot 0. The three arrays pair by position, so
    // common_loading_layout gets slot 1 and empty_view gets slot 2, matching the casts in the
    // constructor.
    sIncludes.setIncludes(0, new String[] {"common_loading_layout", "empty_view"}, new int[] {1, 2}, new int[] {R.layout.common_loading_layout, R.layout.empty_view});
    sViewsWithIds.put(R.id.recyclerView, 3); }

  public ListWithEmptyBinding(DataBindingComponent bindingComponent, View root) {
    // Two local field slots, one per include, so the full-rebind bit is 1 shifted left by 2, which
    // is 0x4.
    super(bindingComponent, root, 2);
    Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.emptyView = (NoNetworkBinding) views[2];
    // A contained child routes its rebind requests through this binding instead of scheduling them
    // separately.
    setContainedBinding(this.emptyView);
    this.commonLoadingLayout = (SingleLinearBinding) views[1];
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (FrameLayout) views[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) views[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    commonLoadingLayout.invalidateAll();
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (commonLoadingLayout.hasPendingBindings()) {
      return true;
    }
    // This is checked only after the loading child reported nothing pending, because the first
    // true result returns at once.
    if (emptyView.hasPendingBindings()) {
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
    executeBindingsOn(commonLoadingLayout);
    executeBindingsOn(emptyView);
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
