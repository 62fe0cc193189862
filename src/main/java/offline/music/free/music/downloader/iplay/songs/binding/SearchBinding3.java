/*
 * Binds a song search screen. It has a toolbar with back, text field, clear and search controls, a
 * title row with a count and a play-all button, a song list, and two included layouts for the
 * loading and empty states. mapBindings fills twelve slots: the root at 0, the two includes at 1
 * and 2, and the id table's views at 3 to 11. The constructor casts them and registers both nested
 * bindings. Invalidation, the pending check and execution each cover this binding first, then the
 * loading binding, then the empty binding.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SearchBinding3 extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public final ImageView editClose;
  public final NoNetworkBinding emptyView;
  public final ImageButton ivBack;
  public final ImageView ivPlayAll;
  public final SingleLinearBinding loadingLayout;
  public final RecyclerView rvSongs;
  public final FrameLayout rootView;
  public final EditText searchEt;
  public final ImageView searchItemBtn;
  public final RelativeLayout searchToolbarLayout;
  public final LinearLayout titleLayout;
  public final TextView tvCount;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // 12 slots in all, the same count that is passed to mapBindings.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
    // Both includes lie under the root: common_loading_layout goes to slot 1 and empty_view to
    // slot 2, with the arrays matched by position.
    sIncludes.setIncludes(0, new String[] {
        "common_loading_layout", "empty_view"
    }, new int[] {
        1, 2
    }, new int[] {
        R.layout.common_loading_layout, R.layout.empty_view
    });
    sViewsWithIds = new SparseIntArray();
    // Slot 8 uses an id from the android.support.v4 R class rather than the app's own, and the
    // constructor casts that view to LinearLayout as titleLayout.
    sViewsWithIds.put(R.id.search_toolbar_layout, 3); sViewsWithIds
        .put(R.id.iv_back, 4); sViewsWithIds.put(R.id.search_et,
            5); sViewsWithIds.put(R.id.edit_close, 6); sViewsWithIds
                .put(R.id.search_item_btn, 7); sViewsWithIds.put(android.support.v4.R.id.title,
                    8); sViewsWithIds.put(R.id.tv_count, 9); sViewsWithIds
                        .put(R.id.iv_play_all, 10); sViewsWithIds.put(R.id.rvSongs, 11);
  }

  public SearchBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The field count here is 2, one more than in the single-include layouts, which lines up with
    // the dirty bit 0x4.
    super(bindingComponent, root, 2);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    this.editClose = (ImageView) bindings[6];
    // The empty_view include becomes a NoNetworkBinding and the loading include a
    // SingleLinearBinding; each is registered as contained right after it is read.
    this.emptyView = (NoNetworkBinding) bindings[2];
    setContainedBinding(this.emptyView);
    this.ivBack = (ImageButton) bindings[4];
    this.ivPlayAll = (ImageView) bindings[10];
    this.loadingLayout = (SingleLinearBinding) bindings[1];
    setContainedBinding(this.loadingLayout);
    this.rvSongs = (RecyclerView) bindings[11];
    this.searchEt = (EditText) bindings[5];
    this.searchItemBtn = (ImageView) bindings[7];
    this.searchToolbarLayout = (RelativeLayout) bindings[3];
    this.titleLayout = (LinearLayout) bindings[8];
    this.tvCount = (TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() {
    synchronized (this) {
      // Bit 2, in step with the field count of 2 passed to the superclass.
      mDirtyFlags = 0x4L;
    }
    // Both nested bindings are invalidated before requestRebind, so the coming pass finds them
    // dirty too.
    loadingLayout.invalidateAll();
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The empty binding is asked only if the loading binding has nothing pending.
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The loading binding is executed before the empty binding.
    executeBindingsOn(loadingLayout);
    executeBindingsOn(emptyView);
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
