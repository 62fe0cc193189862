/*
 * Binds a LinearLayout root with a FrameLayout container at slot 1 that holds two includes, a
 * loading layout and an empty_view layout. It also exposes id-mapped views for a LinearLayout row,
 * a TextView, an ImageView and a RecyclerView. Both included bindings are registered as contained
 * children. invalidateAll, hasPendingBindings and executeBindings handle this binding's
 * mDirtyFlags and then the loading child before the empty-view child. No data is bound, so a pass
 * only clears flags and drives the children.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayAllBinding extends ViewDataBinding {
  public final NoNetworkBinding emptyView;

  public final TextView floatingBarText;

  public final ImageView floatingDownloadImage;

  private final LinearLayout rootLayout;

  private final FrameLayout contentLayout;

  public final LinearLayout playAllLayout;

  public final RecyclerView recyclerView;

  public final SingleLinearBinding commonLoadingLayout;

  private long mDirtyFlags = -1;

  /**
   * Eight slots: 0 is the root, 1 the container, 2 and 3 the includes, and 4 to 7 the id-mapped
   * views.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(8);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Parent slot 1 means both includes are children of the FrameLayout container rather than of
    // the root. Pairing by position gives the loading layout slot 2 and empty_view slot 3.
    sIncludes.setIncludes(1, new String[] {"common_loading_layout", "empty_view"}, new int[] {2, 3}, new int[] {R.layout.common_loading_layout, R.layout.empty_view});
    sViewsWithIds.put(R.id.play_all, 4);
    sViewsWithIds.put(R.id.floating_bar, 5);
    sViewsWithIds.put(R.id.floating_download, 6);
    sViewsWithIds.put(R.id.recyclerView, 7); }

  public PlayAllBinding(DataBindingComponent bindingComponent, View root) {
    // Two includes reserve two local field slots, so invalidateAll uses 0x4.
    super(bindingComponent, root, 2);
    Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.emptyView = (NoNetworkBinding) views[3];
    setContainedBinding(this.emptyView);
    this.floatingBarText = (TextView) views[5];
    this.floatingDownloadImage = (ImageView) views[6];
    this.commonLoadingLayout = (SingleLinearBinding) views[2];
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (LinearLayout) views[0];
    this.rootLayout.setTag(null);
    // Slot 1 is not in sViewsWithIds, so it is located by tag like the root, and its tag is then
    // cleared.
    this.contentLayout = (FrameLayout) views[1];
    this.contentLayout.setTag(null);
    this.playAllLayout = (LinearLayout) views[4];
    this.recyclerView = (RecyclerView) views[7];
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
    // Pending work in any child makes the tree pending, since children only run inside this
    // binding's pass.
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
    // The children run after this binding's flags are reset, in the same order invalidateAll used.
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
