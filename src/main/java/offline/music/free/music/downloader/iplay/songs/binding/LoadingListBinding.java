/*
 * Binds a layout whose FrameLayout root holds two included layouts, a loading view and an empty
 * view, next to a RecyclerView found by ID. The constructor registers both included bindings as
 * children. invalidateAll, hasPendingBindings and executeBindings each pass the call on to those
 * children, so one rebind request here also refreshes both includes.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LoadingListBinding extends ViewDataBinding {

  /**
   * There are four slots: the root at 0, common_loading_layout at 1, empty_view_no_margin at 2 and
   * the recycler at 3. The includes are keyed by slot 0 because the root is their parent.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
  static {
    sIncludes.setIncludes(0
        , new String[] {"common_loading_layout","empty_view_no_margin"}
        , new int[] {1,2}
        , new int[] {R.layout.common_loading_layout,R.layout.empty_view_no_margin});
  }
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  public final offline.music.free.music.downloader.iplay.songs.binding.NoNetworkTipsBinding listControlBinding;
  public final android.widget.FrameLayout loadingContainer;
  public final offline.music.free.music.downloader.iplay.songs.binding.SingleLinearBinding loadingBinding;
  public final android.support.v7.widget.RecyclerView recycler;

  public LoadingListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 2 matches the two included bindings set up below.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.loadingContainer = (android.widget.FrameLayout) bindings[0];
    this.loadingContainer.setTag(null);
    // Slot 2, built from the empty_view_no_margin layout, is kept in listControlBinding.
    // setContainedBinding ties its rebinding to this binding.
    this.listControlBinding = (offline.music.free.music.downloader.iplay.songs.binding.NoNetworkTipsBinding) bindings[2];
    setContainedBinding(this.listControlBinding);
    this.loadingBinding = (offline.music.free.music.downloader.iplay.songs.binding.SingleLinearBinding) bindings[1];
    setContainedBinding(this.loadingBinding);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // Marks both included bindings dirty as well, so the next pass refreshes them along with this
    // level.
    loadingBinding.invalidateAll();
    listControlBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Each child is checked after this binding's own flag, and any pending child makes the whole
    // result true.
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    if (listControlBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Included layouts are bound along with this one
    executeBindingsOn(loadingBinding);
    executeBindingsOn(listControlBinding);
  }

    /**
     * Rejects every variable by returning false.
     */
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
