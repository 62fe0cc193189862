/*
 * Wraps a layout whose only referenced view is a LinearLayout root, exposed as container, and
 * keeps a pending-bind flag although there is nothing to bind.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ContainerBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // No ID table is needed because the only referenced view is the root, which takes slot 0 of
    // the one-slot array requested below.
    sViewsWithIds = null;
  }
  public final android.widget.LinearLayout container;

  public ContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.container = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag attaches this binding to it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Starts at -1 with all bits set, so a bind reports as pending from construction on, until
   * executeBindings resets the field to 0.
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
     * Returns false for every id, since the layout has nothing to set.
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
