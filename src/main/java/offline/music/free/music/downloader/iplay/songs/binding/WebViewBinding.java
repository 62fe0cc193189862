/*
 * Gives typed fields to a web page screen: a toolbar with next and list icons, a progress bar, a
 * pull-to-refresh container, a web view, and an unload layout with its image. mapBindings fills
 * nine slots from the root using the id table, and the constructor casts them. Only the dirty flag
 * holds changing state; invalidateAll sets it and executeBindings clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteCompatWebView;

public class WebViewBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final LiteCompatWebView appsWebview;
  public final SwipeRefreshLayout refreshLayout;
  public final ImageView ivList;
  public final ImageView ivNext;
  private final LinearLayout rootView;
  public final ProgressBar progress;
  public final Toolbar toolbar;
  public final ImageView unloadImg;
  public final LinearLayout unloadLayout;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Slot 5 uses the container id from the android.support.design R class, and the constructor
    // casts that view to SwipeRefreshLayout as refreshLayout.
    sViewsWithIds.put(R.id.toolbar, 1); sViewsWithIds
        .put(R.id.iv_next, 2); sViewsWithIds.put(R.id.iv_list,
            3); sViewsWithIds.put(R.id.progress, 4); sViewsWithIds
                .put(android.support.design.R.id.container, 5); sViewsWithIds
                    .put(R.id.apps_webview, 6); sViewsWithIds.put(R.id.unload_layout,
                        7); sViewsWithIds.put(R.id.unload_img, 8);
  }

  public WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    // Each bindings[...] index here must equal the slot given to the same id in the static table,
    // or the cast reads the wrong view.
    this.appsWebview = (LiteCompatWebView) bindings[6];
    this.refreshLayout = (SwipeRefreshLayout) bindings[5];
    this.ivList = (ImageView) bindings[3];
    this.ivNext = (ImageView) bindings[2];
    this.rootView = (LinearLayout) bindings[0];
    // The tag is cleared so that setRootTag below can attach this binding to the root.
    this.rootView.setTag(null);
    this.progress = (ProgressBar) bindings[4];
    this.toolbar = (Toolbar) bindings[1];
    this.unloadImg = (ImageView) bindings[8];
    this.unloadLayout = (LinearLayout) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 marks this binding dirty before requestRebind() asks for a rebind.
   */
  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * There are no nested bindings, so the result rests only on mDirtyFlags.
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
   * Resets the flags to 0 under the lock; a later invalidateAll sets them again.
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
