/*
 * Exposes a FrameLayout root, a Toolbar, a LinearLayout header, a count TextView, two ImageViews
 * and a RecyclerView, plus one included loading layout bound as SingleLinearBinding.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's own mDirtyFlags
 * and then forward to the included binding, so the child always rebinds in the same pass as its
 * parent.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class DownloadListBinding extends ViewDataBinding {
  public final ImageView downloadImage;

  private final FrameLayout rootLayout;

  public final RecyclerView recyclerView;

  public final LinearLayout headerMenu;

  public final TextView countText;

  public final Toolbar toolbar;

  public final ImageView managerImage;

  public final SingleLinearBinding commonLoadingLayout;

  private long mDirtyFlags = -1;

  /**
   * Eight slots: the root at 0, the include at slot 1, and the six id-mapped views at slots 2 to
   * 7.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(8);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Parent slot 0 puts common_loading_layout directly inside the root, and its binding is stored
    // at slot 1.
    sIncludes.setIncludes(0, new String[] {"common_loading_layout"}, new int[] {1}, new int[] {R.layout.common_loading_layout});
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.header_menu, 3);
    sViewsWithIds.put(R.id.tv_count, 4);
    sViewsWithIds.put(R.id.iv_download, 5);
    sViewsWithIds.put(R.id.iv_manager, 6);
    sViewsWithIds.put(R.id.recycler_view, 7); }

  public DownloadListBinding(DataBindingComponent bindingComponent, View root) {
    // One local field slot is reserved, matching the one included binding.
    super(bindingComponent, root, 1);
    Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.headerMenu = (LinearLayout) views[3];
    this.downloadImage = (ImageView) views[5];
    this.managerImage = (ImageView) views[6];
    this.commonLoadingLayout = (SingleLinearBinding) views[1];
    // Registering the include as contained routes the child's own rebind requests through this
    // binding.
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (FrameLayout) views[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) views[7];
    this.toolbar = (Toolbar) views[2];
    this.countText = (TextView) views[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is 1 shifted left by the one local field passed to super, which is the bit used for a
      // full rebind.
      mDirtyFlags = 0x2L;
    }
    // Without this call, a full rebind of the parent would leave the child's own flags untouched.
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
    // Pending work in the included binding counts as pending here, because that work only runs
    // during this binding's pass.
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
    // The child's pending work runs only after this binding's flags have been cleared.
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
