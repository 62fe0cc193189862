/*
 * Wires up a FrameLayout root that holds a LinearLayout container at slot 1 and a loading include,
 * with a second include nested inside that container, plus eight id-mapped views. Both included
 * bindings are attached as contained children. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's mDirtyFlags first, then the import include, then the
 * loading include. No variables or observable fields are bound, so a pass only clears flags and
 * drives the children.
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

public class DownloadQueueBinding extends ViewDataBinding {
  public final ImportYoutubeBinding importYoutubeHolder;

  public final ImageView downloadAnimImage;

  public final LinearLayout downloadQueue;

  public final TextView downloadCountText;

  private final FrameLayout rootLayout;

  private final LinearLayout contentLayout;

  public final ImageView managerImage;

  public final RecyclerView recyclerView;

  public final LinearLayout headerMenu;

  public final TextView countText;

  public final SingleLinearBinding commonLoadingLayout;

  public final ImageView playAllImage;

  private long mDirtyFlags = -1;

  /**
   * Twelve slots: 0 is the root, 1 the container, 2 and 3 the includes, and 4 to 11 the id-mapped
   * views.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(12);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The first argument is the slot of the parent view. holder_import_youtube sits inside the
    // container at slot 1 and becomes slot 2, while common_loading_layout sits in the root and
    // becomes slot 3.
    sIncludes.setIncludes(1, new String[] {"holder_import_youtube"}, new int[] {2}, new int[] {R.layout.holder_import_youtube});
    sIncludes.setIncludes(0, new String[] {"common_loading_layout"}, new int[] {3}, new int[] {R.layout.common_loading_layout});
    sViewsWithIds.put(R.id.header_menu, 4);
    sViewsWithIds.put(R.id.iv_play_all, 5);
    sViewsWithIds.put(R.id.tv_count, 6);
    sViewsWithIds.put(R.id.iv_manager, 7);
    sViewsWithIds.put(R.id.download_queue, 8);
    sViewsWithIds.put(R.id.iv_download_anim, 9);
    sViewsWithIds.put(R.id.tv_download_count, 10);
    sViewsWithIds.put(R.id.recyclerView, 11); }

  public DownloadQueueBinding(DataBindingComponent bindingComponent, View root) {
    // Two local field slots, one for each included binding, which is why the full-rebind bit used
    // below is 0x4.
    super(bindingComponent, root, 2);
    Object[] views = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.downloadQueue = (LinearLayout) views[8];
    this.headerMenu = (LinearLayout) views[4];
    this.importYoutubeHolder = (ImportYoutubeBinding) views[2];
    // Registering the include as contained sends its rebind requests through this binding rather
    // than scheduling them separately.
    setContainedBinding(this.importYoutubeHolder);
    this.downloadAnimImage = (ImageView) views[9];
    this.managerImage = (ImageView) views[7];
    this.playAllImage = (ImageView) views[5];
    this.commonLoadingLayout = (SingleLinearBinding) views[3];
    setContainedBinding(this.commonLoadingLayout);
    this.rootLayout = (FrameLayout) views[0];
    this.rootLayout.setTag(null);
    // Slot 1 has no entry in sViewsWithIds, so like the root it is found by its tag, and that tag
    // is cleared the same way.
    this.contentLayout = (LinearLayout) views[1];
    this.contentLayout.setTag(null);
    this.recyclerView = (RecyclerView) views[11];
    this.countText = (TextView) views[6];
    this.downloadCountText = (TextView) views[10];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 shifted left by the two local fields gives 0x4, leaving bits 0x1 and 0x2 below it.
      mDirtyFlags = 0x4L;
    }
    importYoutubeHolder.invalidateAll();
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
    // Either child with queued work makes the whole tree report pending, because children run
    // inside this binding's pass.
    if (importYoutubeHolder.hasPendingBindings()) {
      return true;
    }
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
    // Children run after the parent's flags are cleared, in the same order in which invalidateAll
    // touches them.
    executeBindingsOn(importYoutubeHolder);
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
