/*
 * Binds a LinearLayout root with a FrameLayout container at slot 1 that holds two includes, a
 * loading layout and an empty_view layout, plus a Toolbar and a RecyclerView found by id.
 * invalidateAll, hasPendingBindings and executeBindings handle this binding's mDirtyFlags first,
 * then the loading child, then the empty-view child. No data is bound, so a pass only clears flags
 * and runs the children.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ToolbarListBinding extends ViewDataBinding {
  public final NoNetworkBinding emptyView;

  private final LinearLayout rootLayout;

  private final FrameLayout contentLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final SingleLinearBinding commonLoadingLayout;

  private long mDirtyFlags = -1;

  /**
   * Six slots: 0 is the root, 1 the container, 2 and 3 the includes, 4 the Toolbar and 5 the
   * RecyclerView.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(6);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Parent slot 1 places both includes inside the FrameLayout container. Pairing by position
    // gives the loading layout slot 2 and empty_view slot 3.
    sIncludes.setIncludes(1, new String[] {"common_loading_layout", "empty_view"}, new int[] {2, 3}, new int[] {R.layout.common_loading_layout, R.layout.empty_view});
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.recyclerView, 5); }

  public ToolbarListBinding(DataBindingComponent bindingComponent, View root) {
    // Two local field slots, one per include, so the full-rebind bit is 0x4.
    super(bindingComponent, root, 2);
    Object[] views = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.emptyView = (NoNetworkBinding) views[3];
    setContainedBinding(this.emptyView);
    this.commonLoadingLayout = (SingleLinearBinding) views[2];
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (LinearLayout) views[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (FrameLayout) views[1];
    // The container has no mapped id, so it is found by its tag, which is cleared like the root's.
    this.contentLayout.setTag(null);
    this.recyclerView = (RecyclerView) views[5];
    this.toolbar = (Toolbar) views[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Both children are invalidated together with this binding, so a full rebind refreshes them in
    // the same pass.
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
    // Children run after this binding's flags are cleared, in the order in which invalidateAll
    // touched them.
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
