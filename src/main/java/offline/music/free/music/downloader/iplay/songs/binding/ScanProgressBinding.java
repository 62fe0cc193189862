/*
 * Provides typed references for a LinearLayout root holding a toolbar, phone and scan icons, a
 * progress line image, progress and cancel texts, and four constraint guidelines. One walk of the
 * view tree in the constructor resolves all eleven slots. There is no bound data, so the rest of
 * the class only tracks and clears the pending-bind flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ScanProgressBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * Ten IDs occupy slots 1 to 10, with the guidelines last at 7 to 10. The size 11 passed to
   * mapBindings must be the highest slot plus one, or reading bindings[10] below would go past the
   * end of the array.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_phone, 2);
    sViewsWithIds.put(R.id.iv_scan_search, 3);
    sViewsWithIds.put(R.id.iv_progress_line, 4);
    sViewsWithIds.put(R.id.tv_progress, 5);
    sViewsWithIds.put(R.id.tv_cancel, 6);
    sViewsWithIds.put(R.id.guideline1, 7);
    sViewsWithIds.put(R.id.guideline2, 8);
    sViewsWithIds.put(R.id.guideline3, 9);
    sViewsWithIds.put(R.id.guideline4, 10);
  }
  public final android.widget.TextView cancelText;
  public final android.support.constraint.Guideline guideline1;
  public final android.support.constraint.Guideline guideline2;
  public final android.support.constraint.Guideline guideline3;
  public final android.support.constraint.Guideline guideline4;
  public final android.widget.ImageView phoneIcon;
  public final android.widget.ImageView progressLine;
  public final android.widget.TextView progressText;
  /**
   * Private, because the binding touches the root only to clear its tag.
   */
  private final android.widget.LinearLayout rootLayout;
  public final android.widget.ImageView scanIcon;
  public final android.support.v7.widget.Toolbar toolbar;

  public ScanProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.guideline1 = (android.support.constraint.Guideline) bindings[7];
    this.guideline2 = (android.support.constraint.Guideline) bindings[8];
    this.guideline3 = (android.support.constraint.Guideline) bindings[9];
    this.guideline4 = (android.support.constraint.Guideline) bindings[10];
    this.phoneIcon = (android.widget.ImageView) bindings[2];
    this.progressLine = (android.widget.ImageView) bindings[4];
    this.scanIcon = (android.widget.ImageView) bindings[3];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag attaches this binding.
    this.rootLayout.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.cancelText = (android.widget.TextView) bindings[6];
    this.progressText = (android.widget.TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Starts at -1, so a pass counts as pending until executeBindings stores 0.
   */
  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound in this layout; only the dirty flags are cleared
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

    /**
     * Returns false for any id; this layout declares no variables.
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
