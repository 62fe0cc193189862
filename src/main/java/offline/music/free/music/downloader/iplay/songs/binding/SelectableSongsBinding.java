/*
 * Holds typed references to the views of a song selection screen: a toolbar, a select-all row with
 * its check box, the song list, a selected-count label, and the add-to-playlist and delete
 * buttons. The constructor asks mapBindings for nine slots, the root at 0 and the eight ids at 1
 * to 8, and casts each one. The binding takes no variables and observes nothing. Its dirty flag is
 * set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SelectableSongsBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final RecyclerView addMusicList;
  public final TextView addPlaylistBtn;
  public final FrameLayout addPlaylistBtnParent;
  public final TextView deleteSelected;
  private final LinearLayout rootView;
  public final RelativeLayout selectAll;
  /**
   * The id select_all_RadioB is cast to CheckBox, so the view at slot 3 must be a CheckBox or a
   * subclass of it.
   */
  public final CheckBox selectAllRadioB;
  public final Toolbar toolbar;
  public final TextView tvSelected;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Eight ids fill slots 1 to 8. The add-playlist frame at 6 and its button at 7 end up as
    // separate fields.
    sViewsWithIds.put(R.id.toolbar, 1); sViewsWithIds
        .put(R.id.select_all, 2); sViewsWithIds.put(R.id.select_all_RadioB,
            3); sViewsWithIds.put(R.id.add_music_list, 4); sViewsWithIds
                .put(R.id.tv_selected, 5); sViewsWithIds.put(R.id.add_playlist_btn_parent,
                    6); sViewsWithIds.put(R.id.add_playlist_btn, 7); sViewsWithIds
                        .put(R.id.delete_selected, 8);
  }

  public SelectableSongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.addMusicList = (RecyclerView) bindings[4];
    this.addPlaylistBtn = (TextView) bindings[7];
    this.addPlaylistBtnParent = (FrameLayout) bindings[6];
    this.deleteSelected = (TextView) bindings[8];
    this.rootView = (LinearLayout) bindings[0];
    // Clearing the root's tag before setRootTag lets the root view carry this binding.
    this.rootView.setTag(null);
    this.selectAll = (RelativeLayout) bindings[2];
    this.selectAllRadioB = (CheckBox) bindings[3];
    this.toolbar = (Toolbar) bindings[1];
    this.tvSelected = (TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 marks this binding dirty; requestRebind() then asks for it to be bound again.
   */
  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * There are no nested bindings, so only this binding's flags decide the result.
   */
  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Takes and resets the flags under the lock; nothing else is bound.
   */
  @Override protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
