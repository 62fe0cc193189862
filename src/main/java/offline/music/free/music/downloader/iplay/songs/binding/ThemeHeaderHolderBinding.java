package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the theme header, which has only its root FrameLayout and no child ids.
 */
public class ThemeHeaderHolderBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, only the root in slot 0 is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout holderLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ThemeHeaderHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds just the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.holderLayout = (FrameLayout) bindings[0];
        // The header root's inflation tag is cleared, just as the other bindings clear theirs.
        this.holderLayout.setTag(null);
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
    public static ThemeHeaderHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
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
    public static ThemeHeaderHolderBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // Returns this binding only if theme_header_holder generates it; otherwise the cast fails.
        return (ThemeHeaderHolderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.theme_header_holder, root, attach, bindingComponent);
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
