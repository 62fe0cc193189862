/*
 * Binds a layout made of a toolbar and an included online list, holding the included part as a
 * nested OnlineListBinding. The include table and the id table tell mapBindings where each piece
 * lands: the include in slot 1 and the toolbar in slot 2. Once the constructor has registered the
 * nested binding, every invalidation, pending check and execution reaches it after this binding's
 * own flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class OnlineMusicFragmentBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public final OnlineListBinding fragmentLiteOnlineMusic;
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Three entries: slot 0 for the root, slot 1 for the include and slot 2 for the toolbar.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    // The arrays align by position: the tag fragment_lite_online_music, slot 1 and its layout
    // resource, all under the root at index 0.
    sIncludes.setIncludes(0, new String[] {
        "fragment_lite_online_music"
    }, new int[] {
        1
    }, new int[] {
        R.layout.fragment_lite_online_music
    });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public OnlineMusicFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 1 passed to the superclass is this binding's field count, and it matches the bit 0x2
    // that invalidateAll uses.
    super(bindingComponent, root, 1);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.fragmentLiteOnlineMusic = (OnlineListBinding) bindings[1];
    // Registered as contained, which ties the nested binding to this one.
    setContainedBinding(this.fragmentLiteOnlineMusic);
    this.toolbar = (Toolbar) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x2 marks this binding; the include is invalidated as well, before requestRebind().
   */
  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    fragmentLiteOnlineMusic.invalidateAll();
    requestRebind();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending nested binding keeps this one pending even when its own flags are 0.
    if (fragmentLiteOnlineMusic.hasPendingBindings()) {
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
    // Executes the list binding's pending work once this binding's flags have been reset.
    executeBindingsOn(fragmentLiteOnlineMusic);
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
