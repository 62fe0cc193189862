package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

/**
 * Binding for a theme item.
 */
public class ThemeHolderBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_cover goes to slot 1 here, which is separate from the same id's slot 10 in the lock
        // screen binding.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_select_flag, 2);
        sViewsWithIds.put(R.id.iv_default_flag, 3);
    }

    // views
    public final RoundImageView coverImage;
    public final AppCompatImageView defaultFlagImage;
    public final AppCompatImageView selectFlagImage;
    private final FrameLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ThemeHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers root plus the cover, select flag and default flag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coverImage = (RoundImageView) bindings[1];
        // Slot 3 is the default flag and slot 2 the select flag, which is the reverse of field
        // order.
        this.defaultFlagImage = (AppCompatImageView) bindings[3];
        this.selectFlagImage = (AppCompatImageView) bindings[2];
        // The root FrameLayout stays private.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater LayoutInflater used to inflate the view
     * @param root     ViewGroup that should be the parent
     * @return The new binding for the inflated view.
     */
    public static ThemeHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater         LayoutInflater used to inflate the view
     * @param root             ViewGroup that should be the parent
     * @param bindingComponent component used for the binding
     * @return The new binding for the inflated view.
     */
    public static ThemeHolderBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on theme_holder being bound to this class.
        return (ThemeHolderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.theme_holder, root, attach, bindingComponent);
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
