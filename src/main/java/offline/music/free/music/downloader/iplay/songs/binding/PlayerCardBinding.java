/*
 * Exposes the views of a ConstraintLayout root: a toolbar, a CardView, a preview image and a
 * RecyclerView. The constructor resolves them through the ID table in one walk of the tree and
 * requests a first bind. With no variables and no observed fields, that pass only clears the dirty
 * flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayerCardBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * toolbar, player_card, iv_preview and recyclerView take slots 1 to 4. The size 5 given to
   * mapBindings is this count plus the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.player_card, 2);
    sViewsWithIds.put(R.id.iv_preview, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  public final android.widget.ImageView previewImage;
  public final android.support.v7.widget.CardView playerCard;
  public final android.support.v7.widget.RecyclerView recycler;
  public final android.support.constraint.ConstraintLayout rootLayout;
  public final android.support.v7.widget.Toolbar toolbar;

  public PlayerCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.previewImage = (android.widget.ImageView) bindings[3];
    this.playerCard = (android.support.v7.widget.CardView) bindings[2];
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[4];
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    // Clears the lookup tag mapBindings used on the root; setRootTag then records this binding on
    // that view.
    this.rootLayout.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Nonzero from the start, so a pass counts as pending until executeBindings sets it to 0.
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
     * Returns false whatever the id, because the layout declares nothing to set.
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
