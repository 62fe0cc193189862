/*
 * Wraps the import-from-YouTube row so callers get its close button as a typed field, while the
 * root field stays private. One mapBindings pass fills a two-slot array, and the constructor casts
 * both slots and invalidates. executeBindings later just resets the dirty flag, since nothing is
 * bound. Callers build it through the inflate overloads.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the import-from-YouTube row; the root is clickable and has a close button.
 */
public class ImportYoutubeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The only mapped id. It takes slot 1, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.youtube_import_close, 1);
    }

    // views
    public final ImageView closeButton;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ImportYoutubeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Callers can reach the root only through getRoot(), because this field is private.
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit. The exact value does not matter to hasPendingBindings, which only
            // tests for nonzero.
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
            // Writes nothing to any view: the row has no bound expressions, so clearing the flag
            // is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    public static ImportYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ImportYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return (ImportYoutubeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_import_youtube, root, attach, bindingComponent);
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
