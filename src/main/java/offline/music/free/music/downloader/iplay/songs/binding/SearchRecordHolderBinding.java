/*
 * Holds the views of a search-history row: a title text and a remove icon in a private
 * LinearLayout. The constructor resolves three slots in a single mapBindings pass and then marks
 * the binding dirty. That dirty flag, guarded by this object's monitor, is the only state
 * invalidateAll, hasPendingBindings and executeBindings share. A rebind clears the flag and leaves
 * the views untouched.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SearchRecordHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title is slot 1 and remove icon is slot 2. Slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_remove, 2);
    }

    public final ImageView removeIcon;
    /**
     * -1 reads as all pending until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView titleText;

    public SearchRecordHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots. R.id.iv_remove is slot 2 and must be an ImageView, and R.id.tv_title is
        // slot 1 as a TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.removeIcon = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it. setRootTag then stores this binding on
        // the view.
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Recorded inside the lock so hasPendingBindings answers true from any thread until
        // executeBindings runs.
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flag in one block means a concurrent invalidateAll is never
            // half-applied.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static SearchRecordHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchRecordHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.holder_search_record. The cast holds while that layout is tied to this
        // class.
        return (SearchRecordHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_search_record, root, attachToRoot, bindingComponent);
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
