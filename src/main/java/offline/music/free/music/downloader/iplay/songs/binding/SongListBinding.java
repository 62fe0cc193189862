/*
 * Binds a FrameLayout root and one RecyclerView with id rvSongs, exposed as songsRecyclerView.
 * With no includes, variables or observable fields, mDirtyFlags is the only state, and
 * executeBindings just clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SongListBinding extends ViewDataBinding {
  private final FrameLayout rootLayout;

  public final RecyclerView songsRecyclerView;

  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // This is the only mapped id. Slot 0 is the root, so the array size passed to mapBindings is
    // 2.
    sViewsWithIds.put(R.id.rvSongs, 1); }

  public SongListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    Object[] views = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (FrameLayout) views[0];
    // The root is located by its tag, and clearing the tag afterwards leaves it free for other
    // use.
    this.rootLayout.setTag(null);
    this.songsRecyclerView = (RecyclerView) views[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Zero local fields were passed to super, so the full-rebind bit is 0x1.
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
    // The flags are snapshotted and reset under the lock.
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
