/*
 * Links a LinearLayout root to a SmartTabLayout and a ViewPager found by ID, resolved once in the
 * constructor. Nothing here connects the tab strip to the pager; the binding only exposes both.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class TabPagerBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * tab_layout takes slot 1 and view_pager slot 2; with the root at 0 that gives the size 3 used
   * below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }
  /**
   * Private, because it is used only to clear the root's tag.
   */
  private final android.widget.LinearLayout tabContainer;
  public final com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;
  public final android.support.v4.view.ViewPager viewPager;

  public TabPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.tabContainer = (android.widget.LinearLayout) bindings[0];
    this.tabContainer.setTag(null);
    this.tabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[1];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Nonzero from construction on; executeBindings clears it and invalidateAll sets it again.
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
     * False for every id, so no variable is ever stored.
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
