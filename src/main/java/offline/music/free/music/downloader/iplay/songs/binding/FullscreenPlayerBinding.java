/*
 * Binds a full-screen player layout: a root frame holding a thumbnail image and an included
 * controller layout, whose binding is nested here. The include table makes mapBindings create the
 * nested MusicPlayerBinding in slot 1, which the constructor registers as contained.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's own flag and
 * then pass their work on to the nested binding.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class FullscreenPlayerBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public final MusicPlayerBinding layoutFullscreenController;
  public final FrameLayout rootView;
  public final ImageView thumb;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Three slots: the root at 0, the include at 1 and the thumbnail at 2.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    // Index 0 puts the include under the root. The three arrays line up by position, pairing the
    // tag layout_fullscreen_controller with slot 1 and with its layout resource.
    sIncludes.setIncludes(0, new String[] {
        "layout_fullscreen_controller"
    }, new int[] {
        1
    }, new int[] {
        R.layout.layout_fullscreen_controller
    });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumb, 2);
  }

  public FullscreenPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The field count is 1 here, against 0 in layouts without an include, and this moves the
    // invalidate bit up to 0x2.
    super(bindingComponent, root, 1);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.layoutFullscreenController = (MusicPlayerBinding) bindings[1];
    setContainedBinding(this.layoutFullscreenController);
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    this.thumb = (ImageView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The nested binding is marked as well, so a full rebind also refreshes the controller.
    layoutFullscreenController.invalidateAll();
    requestRebind();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding's own flags are 0, pending work in the controller makes this binding
    // pending.
    if (layoutFullscreenController.hasPendingBindings()) {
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
    // Runs the controller's pending bindings after this binding's flags have been reset.
    executeBindingsOn(layoutFullscreenController);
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
