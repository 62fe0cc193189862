/*
 * Data-binding class for the holder_artist layout. The constructor finds the five id'd views and
 * the root through mapBindings and keeps them in fields, and the static inflate methods build it
 * through DataBindingUtil. The layout has no variables or observable fields, so the dirty flag
 * only records that a rebind was requested, and executeBindings just clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for an artist row: cover, name, song count, playing animation and menu button.
 */
public class ArtistHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv_anim, 4);
        sViewsWithIds.put(R.id.iv_menu, 5);
    }

    // views
    public final ImageView animView;
    public final TextView countText;
    public final ImageView coverView;
    public final ImageButton menuButton;
    public final TextView nameText;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ArtistHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverView = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.countText = (TextView) bindings[3];
        this.animView = (ImageView) bindings[4];
        this.menuButton = (ImageButton) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run the bindings later; the flag set just above makes
        // hasPendingBindings report true until then.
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
            // There is nothing to bind, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static ArtistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ArtistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding class for holder_artist.
        return (ArtistHolderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_artist, root, attach, bindingComponent);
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
