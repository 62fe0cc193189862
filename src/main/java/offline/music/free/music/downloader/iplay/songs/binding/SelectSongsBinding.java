/*
 * Gives direct access to a LinearLayout root and seven id-mapped views: a Toolbar, a
 * RelativeLayout and a CheckBox for selecting all, a RecyclerView, a FrameLayout with id
 * add_playlist_btn_parent, and two TextViews. Nothing is bound from data, so the main work is the
 * constructor's one-time view mapping. The dirty-flag methods only schedule a pass and clear the
 * flags when it runs.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

public class SelectSongsBinding extends ViewDataBinding {
  public final RecyclerView addMusicList;

  public final TextView addPlaylistButton;

  public final FrameLayout addPlaylistButtonParent;

  public final TextView deleteSelectedButton;

  private final LinearLayout rootLayout;

  public final CheckBox selectAllCheckBox;

  public final RelativeLayout selectAllLayout;

  public final Toolbar toolbar;

  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the seven ids take slots 1 to 7 and mapBindings gets a count of 8.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.select_all, 2);
    // The id select_all_RadioB maps to slot 3, which the constructor casts to CheckBox.
    sViewsWithIds.put(R.id.select_all_RadioB, 3);
    sViewsWithIds.put(R.id.add_music_list, 4);
    sViewsWithIds.put(R.id.add_playlist_btn_parent, 5);
    sViewsWithIds.put(R.id.add_playlist_btn, 6);
    sViewsWithIds.put(R.id.delete_selected, 7); }

  public SelectSongsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.addMusicList = (RecyclerView) views[4];
    this.addPlaylistButton = (TextView) views[6];
    this.addPlaylistButtonParent = (FrameLayout) views[5];
    this.deleteSelectedButton = (TextView) views[7];
    this.rootLayout = (LinearLayout) views[0];
    // The root has no mapped id and is found by tag, which is cleared after the lookup.
    this.rootLayout.setTag(null);
    this.selectAllLayout = (RelativeLayout) views[2];
    // Throws ClassCastException during construction if the view at slot 3 is not a CheckBox.
    this.selectAllCheckBox = (CheckBox) views[3];
    this.toolbar = (Toolbar) views[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x1 is 1 shifted left by the zero local fields passed to super.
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

  @Override
  protected void executeBindings() {
    // The snapshot and the reset happen under one lock, so an invalidation made concurrently lands
    // in the next pass.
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
     * A false result means no field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
