/*
 * Keeps references to a LinearLayout root, a toolbar and a SwitchCompat found by ID. It tracks a
 * pending-bind flag but has no data to bind; the constructor resolves the views and then requests
 * a first pass.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LockScreenBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * The toolbar takes slot 1 and the switch takes slot 2. The array size 3 in the constructor
   * covers these two plus the root at slot 0.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.sc_lock_screen, 2);
  }
  public final android.support.v7.widget.SwitchCompat lockScreenSwitch;
  /**
   * Kept private because the binding only uses it to clear the root's lookup tag.
   */
  private final android.widget.LinearLayout rootLayout;
  public final android.support.v7.widget.Toolbar toolbar;

  public LockScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.lockScreenSwitch = (android.support.v7.widget.SwitchCompat) bindings[2];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * All bits are set at first, so hasPendingBindings is true until executeBindings clears the
   * field to 0.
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
     * Always returns false, so any variable offered to this binding is rejected.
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
