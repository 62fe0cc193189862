/*
 * Holds references to a LinearLayout root and six id-mapped views: a FrameLayout content area, a
 * LinearLayout toolbar row, a TextView, an ImageView, a RecyclerView and a LinearLayout empty
 * view. There are no includes, variables or observable fields. mDirtyFlags, guarded by the
 * object's lock, is therefore the only state, and executeBindings only clears it.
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

public class PlayingQueueBinding extends ViewDataBinding {
  public final FrameLayout contentLayout;

  /**
   * This is a plain LinearLayout taken from the id empty_view in this layout, not an included
   * binding.
   */
  public final LinearLayout emptyView;

  public final ImageView clearImage;

  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView playingText;

  public final LinearLayout toolbarLayout;

  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the six ids fill slots 1 to 6 and mapBindings is asked for 7 slots.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_playing, 3);
    sViewsWithIds.put(R.id.iv_clear, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.empty_view, 6); }

  public PlayingQueueBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local observable fields, so the full-rebind bit is 1 shifted left by 0, which is 0x1.
    super(bindingComponent, root, 0);
    Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.contentLayout = (FrameLayout) views[1];
    this.emptyView = (LinearLayout) views[6];
    this.clearImage = (ImageView) views[4];
    this.rootLayout = (LinearLayout) views[0];
    // The root is found by its tag rather than an id, and the tag is cleared after the lookup.
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) views[5];
    this.toolbarLayout = (LinearLayout) views[2];
    this.playingText = (TextView) views[3];
    // Lets this binding be looked up later from its root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The read and the reset happen together under the lock, so an invalidation from another
    // thread between them cannot be dropped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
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
