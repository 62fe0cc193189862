/*
 * A frame layout that keeps a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables on it can react. setChecked and toggle update the flag, and the drawable
 * state is refreshed only when the value actually changes.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

  private boolean checked;
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  public CheckableFrameLayout(Context context) {
    super(context);
  }

  public View getTagView() {
    // Returns the first child, or null when the layout has no children.
    return getChildAt(0);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved so mergeDrawableStates has room to add the checked state.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  @Override
  public void setChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }
}
