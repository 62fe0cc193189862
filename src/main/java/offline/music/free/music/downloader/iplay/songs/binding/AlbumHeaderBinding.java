/*
 * Holds direct references to the views of a layout built on a CoordinatorLayout root: an
 * AppBarLayout with a collapsing toolbar, a backdrop image with an overlay view, a title row with
 * a cover image and text, a toolbar and a fragment frame. The constructor finds all of them in one
 * walk of the view tree, using the ID table below, and then requests a first bind. The layout
 * binds no data, so the dirty-flag methods only record whether that requested pass has run.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class AlbumHeaderBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is taken by the
   * root, so the nine IDs fill slots 1 to 9, and the array size of 10 used in the constructor must
   * stay one more than the highest slot.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.backdrop, 3);
    sViewsWithIds.put(R.id.backdrop_mock, 4);
    sViewsWithIds.put(R.id.title_content, 5);
    sViewsWithIds.put(R.id.iv_cover, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.fragment, 9);
  }
  public final android.support.design.widget.AppBarLayout appBar;
  public final android.widget.ImageView backdrop;
  public final android.view.View backdropMock;
  public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
  public final android.widget.FrameLayout fragmentContainer;
  public final android.widget.ImageView coverImage;
  public final android.support.design.widget.CoordinatorLayout rootLayout;
  public final android.widget.LinearLayout titleContainer;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.widget.TextView titleText;

  public AlbumHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Passing sIncludes as null means this layout expects no included layouts; only the root and
    // the IDs in sViewsWithIds are collected.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
    this.backdrop = (android.widget.ImageView) bindings[3];
    this.backdropMock = (android.view.View) bindings[4];
    this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
    this.fragmentContainer = (android.widget.FrameLayout) bindings[9];
    this.coverImage = (android.widget.ImageView) bindings[6];
    this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // Clears the lookup tag the root carried while mapBindings searched the tree; setRootTag then
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    this.titleContainer = (android.widget.LinearLayout) bindings[5];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
    this.titleText = (android.widget.TextView) bindings[7];
    setRootTag(root);
    // Schedules the first bind pass. Since nothing is bound, its only visible effect is that
    // hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  /**
   * Starts with every bit set, so hasPendingBindings already reports true before the constructor
   * calls invalidateAll; any nonzero value means a pass is pending.
   */
  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero marker works here, because executeBindings only takes and clears the field and
      // never tests single bits.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock keeps this read consistent with executeBindings, which resets the field to 0 under
    // the same monitor.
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
     * Returning false tells the caller that the variable id was not accepted, whatever id is
     * passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Returning false reports that no field change calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
