/*
 * Exposes a LinearLayout root with a toolbar, a LiteTimerLayout, a SwitchCompat and a FrameLayout
 * for the switch background, all found by ID during construction. No data is bound, so
 * executeBindings only resets the pending flag that the constructor's invalidateAll set.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class TimerSettingBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * toolbar, timer_layout, timer_switch_bg and timer_switch take slots 1 to 4, so the switch is at
   * slot 4 and its background at slot 3; with the root that makes the size 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.timer_layout, 2);
    sViewsWithIds.put(R.id.timer_switch_bg, 3);
    sViewsWithIds.put(R.id.timer_switch, 4);
  }
  /**
   * Private, because it is read only to clear its tag.
   */
  private final android.widget.LinearLayout rootLayout;
  public final offline.music.free.music.downloader.iplay.songs.widget.timer.LiteTimerLayout timerLayout;
  public final android.support.v7.widget.SwitchCompat timerSwitch;
  public final android.widget.FrameLayout timerSwitchBg;
  public final android.support.v7.widget.Toolbar toolbar;

  public TimerSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timerLayout = (offline.music.free.music.downloader.iplay.songs.widget.timer.LiteTimerLayout) bindings[2];
    this.timerSwitch = (android.support.v7.widget.SwitchCompat) bindings[4];
    this.timerSwitchBg = (android.widget.FrameLayout) bindings[3];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Begins with all bits set, so hasPendingBindings is true until the first executeBindings call.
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
     * Returning false means any variable passed in is ignored.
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
