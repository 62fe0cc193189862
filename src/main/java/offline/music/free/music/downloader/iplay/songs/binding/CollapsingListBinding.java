/*
 * Binds a layout with a CoordinatorLayout root, a collapsing toolbar, a backdrop, a favorite
 * button and a RecyclerView, plus three included layouts and two view stubs for the title area.
 * The IncludedLayouts table puts one include inside the frame at slot 1 and two inside the
 * relative layout at slot 2. The constructor registers each included binding as a child of this
 * one. invalidateAll, hasPendingBindings and executeBindings all pass the call on to the three
 * children, and executeBindings also reaches any title stub that has been inflated, so one rebind
 * request here refreshes the whole tree.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class CollapsingListBinding extends ViewDataBinding {

  /**
   * Sized 15 to match the slot count passed to mapBindings. Each setIncludes call is keyed by the
   * slot of the parent view that holds those includes.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
  static {
    // Slot 2, the content RelativeLayout, holds two includes: list_control_content goes to slot 4
    // and empty_view to slot 5. The name, slot and layout arrays are matched position by position,
    // so they must stay in the same order.
    sIncludes.setIncludes(2
        , new String[] {"list_control_content","empty_view"}
        , new int[] {4,5}
        , new int[] {R.layout.list_control_content,R.layout.empty_view});
    // Slot 1, the loading FrameLayout, holds common_loading_layout, which becomes slot 3.
    sIncludes.setIncludes(1
        , new String[] {"common_loading_layout"}
        , new int[] {3}
        , new int[] {R.layout.common_loading_layout});
  }
  /**
   * Views found by ID take slots 6 to 14. They come after the root at 0, the two include parents
   * at 1 and 2, and the three include slots 3 to 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 6);
    sViewsWithIds.put(R.id.collapsing_toolbar, 7);
    sViewsWithIds.put(R.id.backdrop, 8);
    sViewsWithIds.put(R.id.backdrop_mock, 9);
    sViewsWithIds.put(R.id.title_content_custom, 10);
    sViewsWithIds.put(R.id.title_content_normal, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(R.id.add_favorite, 13);
    sViewsWithIds.put(R.id.recyclerView, 14);
  }
  public final android.widget.ImageButton addFavoriteButton;
  public final android.support.design.widget.AppBarLayout appBar;
  public final android.widget.ImageView backdrop;
  public final android.view.View backdropMock;
  public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
  private final android.widget.RelativeLayout contentLayout;
  private final android.widget.FrameLayout loadingContainer;
  public final offline.music.free.music.downloader.iplay.songs.binding.NoNetworkBinding listControlBinding;
  public final offline.music.free.music.downloader.iplay.songs.binding.SingleLinearBinding loadingBinding;
  private final android.support.design.widget.CoordinatorLayout rootLayout;
  public final offline.music.free.music.downloader.iplay.songs.binding.FloatingBarBinding emptyBinding;
  public final android.support.v7.widget.RecyclerView recycler;
  public final android.databinding.ViewStubProxy customTitleStub;
  public final android.databinding.ViewStubProxy normalTitleStub;
  public final android.support.v7.widget.Toolbar toolbar;

  public CollapsingListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 3 matches the three included bindings set up below; the bindings in this package
    // that have no includes pass 0.
    super(bindingComponent, root, 3);
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.addFavoriteButton = (android.widget.ImageButton) bindings[13];
    this.appBar = (android.support.design.widget.AppBarLayout) bindings[6];
    this.backdrop = (android.widget.ImageView) bindings[8];
    this.backdropMock = (android.view.View) bindings[9];
    this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[7];
    // Slot 5 holds the binding for the empty_view include. setContainedBinding makes this binding
    // its container, so its rebinds can be driven from here.
    this.listControlBinding = (offline.music.free.music.downloader.iplay.songs.binding.NoNetworkBinding) bindings[5];
    setContainedBinding(this.listControlBinding);
    this.loadingBinding = (offline.music.free.music.downloader.iplay.songs.binding.SingleLinearBinding) bindings[3];
    setContainedBinding(this.loadingBinding);
    this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // The root and the two include parents carried lookup tags, and each one is cleared once the
    // view has been captured.
    this.rootLayout.setTag(null);
    this.loadingContainer = (android.widget.FrameLayout) bindings[1];
    this.loadingContainer.setTag(null);
    this.contentLayout = (android.widget.RelativeLayout) bindings[2];
    this.contentLayout.setTag(null);
    // Slot 4 holds the binding for the list_control_content include.
    this.emptyBinding = (offline.music.free.music.downloader.iplay.songs.binding.FloatingBarBinding) bindings[4];
    setContainedBinding(this.emptyBinding);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[14];
    // Wrapping each title ViewStub in a ViewStubProxy lets its layout be inflated later.
    // setContainingBinding ties any binding inflated from the stub back to this one.
    this.customTitleStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[10]);
    this.customTitleStub.setContainingBinding(this);
    this.normalTitleStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[11]);
    this.normalTitleStub.setContainingBinding(this);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[12];
    setRootTag(root);
    invalidateAll();
  }

  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks this level as dirty. Each included binding is then invalidated too, so the next pass
      // rebinds all three children and not just this level.
      dirtyFlags = 0x8L;
    }
    loadingBinding.invalidateAll();
    emptyBinding.invalidateAll();
    listControlBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true as soon as this level or any one of the three children has work pending; it
    // returns false only when all four are clean.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyBinding.hasPendingBindings()) {
      return true;
    }
    if (listControlBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Included layouts and any inflated stubs are bound along with this one
    executeBindingsOn(loadingBinding);
    executeBindingsOn(emptyBinding);
    executeBindingsOn(listControlBinding);
    // A stub's binding is null until its layout has been inflated, so only a title that has
    // already been inflated gets bound.
    if(customTitleStub.getBinding() != null) {
      executeBindingsOn(customTitleStub.getBinding());
    }
    if(normalTitleStub.getBinding() != null) {
      executeBindingsOn(normalTitleStub.getBinding());
    }
  }

    /**
     * Always returns false, so this binding accepts no variable of any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Always returns false, so no change in a child or field marks this level dirty through this
     * path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
