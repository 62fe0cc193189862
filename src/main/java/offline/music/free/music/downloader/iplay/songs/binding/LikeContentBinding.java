/*
 * Resolves the views of a screen with a toolbar, a search button and a content frame into fields,
 * once, after inflation. mapBindings walks the root and fills five slots according to the id
 * table, and the constructor casts them. With no variables and no observed fields, only the dirty
 * flag changes: invalidateAll sets it and executeBindings clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LikeContentBinding extends android.databinding.ViewDataBinding {

  /**
   * null, because nothing is included: every slot comes either from the id table or from the root.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final FrameLayout likeContentLayout;
  /**
   * Kept private, so callers reach the root through the base class's getRoot() rather than through
   * this field.
   */
  private final CoordinatorLayout rootView;
  public final ImageButton searchItemBtn;
  public final Toolbar toolbar;
  public final FrameLayout toolbarLayout;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Slots 1 to 4 go to toolbar_layout, toolbar, search_item_btn and like_content_layout. Each
    // index must match the bindings[...] index read in the constructor.
    sViewsWithIds.put(R.id.toolbar_layout, 1); sViewsWithIds
        .put(R.id.toolbar, 2); sViewsWithIds.put(R.id.search_item_btn,
            3); sViewsWithIds.put(R.id.like_content_layout, 4);
  }

  public LikeContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 5 slots: index 0 for the root plus the four ids.
    final Object[] bindings =
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.likeContentLayout = (FrameLayout) bindings[4];
    this.rootView = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared here so that setRootTag below can store this binding on the view.
    this.rootView.setTag(null);
    this.searchItemBtn = (ImageButton) bindings[3];
    this.toolbar = (Toolbar) bindings[2];
    this.toolbarLayout = (FrameLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Called only after the lock has been released.
    requestRebind();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Resets the flags to 0 under the lock; there is nothing else to bind.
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
