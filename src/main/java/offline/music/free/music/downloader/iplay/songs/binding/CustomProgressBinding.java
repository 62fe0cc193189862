/*
 * Holds direct references to a FrameLayout root and twelve id-mapped views, found once when the
 * constructor walks the view tree through mapBindings. The layout has no variables, observable
 * fields or included layouts, so mDirtyFlags is the only state: invalidateAll sets it and
 * schedules a pass, hasPendingBindings reads it, and executeBindings just clears it under the same
 * lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.free.music.lite.uikit.widget.pickerview.view.GridRecyclerView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class CustomProgressBinding extends ViewDataBinding {
  private final FrameLayout rootLayout;

  public final ImageView backImage;

  public final View backMock;

  public final ConstraintLayout customLayout;

  public final ProgressBar customProgress;

  public final TextView customProgressText;

  public final AppCompatButton customizedButton;

  public final TextView customizedContent;

  public final TextView customizedTitle;

  public final ConstraintLayout progressLayout;

  public final GridRecyclerView recyclerView;

  public final AppCompatButton skipButton;

  public final TextView titleText;

  /**
   * All bits are set at first, and the constructor's invalidateAll narrows this to 0x1 before the
   * constructor returns.
   */
  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 belongs to the root, so the twelve ids take slots 1 to 12 and mapBindings is asked
    // for 13 slots. Each slot number here must match the cast on the same slot in the constructor.
    sViewsWithIds.put(R.id.progress_layout, 1);
    sViewsWithIds.put(R.id.custom_progress, 2);
    sViewsWithIds.put(R.id.custom_progress_text, 3);
    sViewsWithIds.put(R.id.custom_layou, 4);
    sViewsWithIds.put(R.id.back_mock, 5);
    sViewsWithIds.put(R.id.back_imgv, 6);
    sViewsWithIds.put(R.id.title_tv, 7);
    sViewsWithIds.put(R.id.skip_btn, 8);
    sViewsWithIds.put(R.id.customized_title, 9);
    sViewsWithIds.put(R.id.customized_content, 10);
    sViewsWithIds.put(R.id.recyclerview, 11);
    sViewsWithIds.put(R.id.customized_btn, 12); }

  public CustomProgressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // A mapped id that is missing from the inflated layout leaves its slot null, and the matching
    // field is then null.
    Object[] views = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.backImage = (ImageView) views[6];
    this.backMock = (View) views[5];
    this.customLayout = (ConstraintLayout) views[4];
    this.customProgress = (ProgressBar) views[2];
    this.customProgressText = (TextView) views[3];
    this.customizedButton = (AppCompatButton) views[12];
    this.customizedContent = (TextView) views[10];
    this.customizedTitle = (TextView) views[9];
    this.rootLayout = (FrameLayout) views[0];
    // The root has no mapped id and is found by its tag, which is cleared once the lookup is done.
    this.rootLayout.setTag(null);
    this.progressLayout = (ConstraintLayout) views[1];
    this.recyclerView = (GridRecyclerView) views[11];
    this.skipButton = (AppCompatButton) views[8];
    this.titleText = (TextView) views[7];
    // Registers this binding on the root view so it can later be looked up from that view, for
    // example through DataBindingUtil.getBinding.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x1 is 1 shifted left by the zero local fields passed to super. requestRebind then schedules
   * executeBindings for the next frame.
   */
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

  /**
   * Flags are read and zeroed in one locked step, so an invalidation that arrives later sets new
   * bits for the next pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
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

    /**
     * A false result means a change notification never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
