/*
 * Gives typed access to a banner layout whose root is a ClickView. It holds a background view, a
 * row with a ViewPager, a play button with its container and a progress bar, a favorite button and
 * a fragment frame. The constructor finds all of them in one pass through the ID table and then
 * requests a bind. No data is bound, so the dirty flag only records whether that pass has run.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayBannerBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * Eight IDs fill slots 1 to 8 and the root fills 0, which matches the size 9 passed to
   * mapBindings. Adding a view needs both a new entry here and a larger size there.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_banner_bg, 1);
    sViewsWithIds.put(R.id.play_banner, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.iv_play_container, 4);
    sViewsWithIds.put(R.id.sb_progress, 5);
    sViewsWithIds.put(R.id.iv_play, 6);
    sViewsWithIds.put(R.id.iv_banner_favorites, 7);
    sViewsWithIds.put(R.id.banner_fragment, 8);
  }
  public final android.widget.FrameLayout bannerFragment;
  public final android.widget.ImageView favoriteButton;
  public final android.widget.ImageView playButton;
  public final android.widget.FrameLayout playContainer;
  /**
   * The root ClickView stays private and is touched only to clear its tag; other code reaches the
   * root through the binding's getRoot.
   */
  private final offline.music.free.music.downloader.iplay.songs.widget.ClickView playBannerBg;
  public final android.widget.LinearLayout bannerContainer;
  /**
   * playBanner holds the view with ID play_banner_bg (slot 1), and bannerContainer holds the view
   * with ID play_banner (slot 2).
   */
  public final android.view.View playBanner;
  public final offline.music.free.music.downloader.iplay.songs.widget.LiteBGAProgressBar progressBar;
  public final android.support.v4.view.ViewPager viewPager;

  public PlayBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.bannerFragment = (android.widget.FrameLayout) bindings[8];
    this.favoriteButton = (android.widget.ImageView) bindings[7];
    this.playButton = (android.widget.ImageView) bindings[6];
    this.playContainer = (android.widget.FrameLayout) bindings[4];
    this.playBannerBg = (offline.music.free.music.downloader.iplay.songs.widget.ClickView) bindings[0];
    this.playBannerBg.setTag(null);
    this.bannerContainer = (android.widget.LinearLayout) bindings[2];
    this.playBanner = (android.view.View) bindings[1];
    this.progressBar = (offline.music.free.music.downloader.iplay.songs.widget.LiteBGAProgressBar) bindings[5];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Starts fully set and goes to 0 only after executeBindings; invalidateAll makes it nonzero
   * again.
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
     * Returning false signals that no variable of any id is supported.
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
