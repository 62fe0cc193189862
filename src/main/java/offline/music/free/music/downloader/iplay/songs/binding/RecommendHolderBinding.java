/*
 * Binds a recommendation row made of an icon and a text view inside a private LinearLayout. The
 * constructor maps three slots once, keeps the two public views, and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings all work on a single dirty flag guarded by
 * this object's monitor. Because the layout has no variables, executeBindings only clears that
 * flag.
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

public class RecommendHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and text ids take slots 1 and 2, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_recommend, 1);
        sViewsWithIds.put(R.id.tv_recommend, 2);
    }

    public final ImageView recommendIcon;
    /**
     * Begins at -1 (pending). Construction narrows it to 1 through invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView recommendText;

    public RecommendHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: root, R.id.iv_recommend in slot 1 as ImageView, and R.id.tv_recommend in
        // slot 2 as TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.recommendIcon = (ImageView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.recommendText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Set under the monitor before requestRebind, so the pending state is visible as
                // soon as the rebind is scheduled.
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
            // Atomic read-and-reset: an invalidation arriving during this pass is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static RecommendHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecommendHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.holder_recommend. The cast assumes DataBindingUtil creates this class
        // for it.
        return (RecommendHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_recommend, root, attachToRoot, bindingComponent);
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
