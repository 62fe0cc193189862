/*
 * Gives typed fields to a screen's two frame containers, one for a fragment and one for a banner,
 * found once by mapBindings from the inflated root. The id table puts them in slots 1 and 2, the
 * root takes slot 0, and the constructor casts each one. Apart from the dirty flag, which
 * invalidateAll sets and executeBindings clears, the binding keeps no state.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MainFragmentBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final FrameLayout banner;
  public final FrameLayout fragment;
  private final CoordinatorLayout rootView;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // fragment goes to slot 1 and banner to slot 2, matching bindings[1] and bindings[2] in the
    // constructor.
    sViewsWithIds.put(R.id.fragment, 1); sViewsWithIds.put(R.id.banner, 2);
  }

  public MainFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.banner = (FrameLayout) bindings[2];
    this.fragment = (FrameLayout) bindings[1];
    this.rootView = (CoordinatorLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 marks this binding dirty; requestRebind() then asks for it to be bound again.
   */
  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings, and again after each invalidateAll.
   */
  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only resets the flags to 0; nothing else is bound here.
   */
  @Override protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
