/*
 * Binds one row made of a checkbox and a text label. It also offers static inflate helpers that
 * build the row from its layout resource and return this binding in a single call. Inflation goes
 * through DataBindingUtil, which returns the binding registered for that layout. The constructor
 * then maps three slots, links the root and marks the binding dirty, and the dirty-flag methods
 * only track whether a rebind is pending.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class YoutubeImportItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The checkbox maps to slot 1 and the label to slot 2, matching the constructor's casts.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final CheckBox checkBox;
    public final TextView importText;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.dialog_youtube_import_checkbox, 1);
        sparseIntArray.put(R.id.dialog_youtube_import_txt, 2);
    }

    public YoutubeImportItemBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Three slots: the root plus the two mapped ids.
        final Object[] bindings = mapBindings(component, view, 3, includes, sparseIntArray);
        this.checkBox = (CheckBox) bindings[1];
        this.importText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Requested after the fields are set, so the first rebind sees them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so hasPendingBindings and this reset never interleave.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Shorthand that passes DataBindingUtil's default component to the overload below.
     */
    public static YoutubeImportItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the row layout resource maps to this binding class. With attachToRoot
     * false, the row is not added to root, and root only supplies layout parameters.
     */
    public static YoutubeImportItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (YoutubeImportItemBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_youtube_import_item, root, attachToRoot, bindingComponent);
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
