/*
 * Collects references to a LinearLayout root and seven id-mapped views: a RelativeLayout toolbar,
 * a title TextView, a LinearLayout search row, an AppCompatImageView, an EditText, a close
 * ImageView and a NoSlideViewPager. The layout has no includes, variables or observable fields.
 * The constructor maps and casts the views once, and the three flag methods share mDirtyFlags
 * under a lock, with executeBindings only clearing it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.NoSlideViewPager;

public class SearchBinding2 extends ViewDataBinding {
  private final LinearLayout rootLayout;

  public final ImageView editCloseImage;

  public final EditText searchEditText;

  public final LinearLayout searchToolbarLayout;

  public final NoSlideViewPager viewPager;

  public final AppCompatImageView searchItemButton;

  public final RelativeLayout toolbarLayout;

  public final TextView titleText;

  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x1.
   */
  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids fill slots 1 to 7 after the root at slot 0, hence the count of 8 passed to
    // mapBindings. Each slot must agree with its cast in the constructor.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.search_toolbar_layout, 3);
    sViewsWithIds.put(R.id.search_item_btn, 4);
    sViewsWithIds.put(R.id.search_et, 5);
    sViewsWithIds.put(R.id.edit_close, 6);
    sViewsWithIds.put(R.id.view_pager, 7); }

  public SearchBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.editCloseImage = (ImageView) views[6];
    this.rootLayout = (LinearLayout) views[0];
    this.rootLayout.setTag(null);
    this.searchEditText = (EditText) views[5];
    // The view with id search_item_btn must be an AppCompatImageView or a subclass of it,
    // otherwise this cast throws ClassCastException during construction.
    this.searchItemButton = (AppCompatImageView) views[4];
    this.searchToolbarLayout = (LinearLayout) views[3];
    this.toolbarLayout = (RelativeLayout) views[1];
    this.titleText = (TextView) views[2];
    this.viewPager = (NoSlideViewPager) views[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x1 is 1 shifted left by the zero local fields given to super.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from the moment invalidateAll runs until executeBindings has cleared the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
    // batch finished
  }

    /**
     * Every id is rejected, so setting a variable through the generic API stores nothing and
     * reports failure.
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
