/*
 * Holds a LinearLayout root with a FrameLayout toolbar area, a toolbar, an add ImageButton and a
 * RecyclerView. The constructor resolves these references by ID and then schedules one bind pass,
 * which has no data to apply.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlaylistBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * toolbar_layout takes slot 1, toolbar slot 2, iv_add slot 3 and recyclerView slot 4; the root
   * at 0 brings the array size to 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.iv_add, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  public final android.widget.ImageButton addButton;
  /**
   * Private, because it is used only to clear its tag during construction.
   */
  private final android.widget.LinearLayout containerLayout;
  public final android.support.v7.widget.RecyclerView recycler;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.widget.FrameLayout toolbarLayout;

  public PlaylistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.addButton = (android.widget.ImageButton) bindings[3];
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[4];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
    this.toolbarLayout = (android.widget.FrameLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Holds -1 until the first executeBindings call; after that it is nonzero only between an
   * invalidateAll call and the next pass.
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
     * Every id is refused with false.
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
