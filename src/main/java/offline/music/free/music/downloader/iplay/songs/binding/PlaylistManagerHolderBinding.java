/*
 * Holds the views of a playlist-manager row: a cover image, name and author texts, and a handle
 * image, under a private LinearLayout. The constructor maps the inflated tree once into five
 * slots, assigns the four public fields, and marks one dirty bit. invalidateAll,
 * hasPendingBindings and executeBindings share that bit under this object's lock. With no
 * variables or observables declared, executeBindings only clears it.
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

public class PlaylistManagerHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4. The root always occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvAuthor, 3);
        sViewsWithIds.put(R.id.handle_view, 4);
    }

    public final ImageView handleView;
    
    public final ImageView coverImage;
    /**
     * -1 is the all-pending state. invalidateAll reduces it to 1 during construction.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView authorText;
    
    public final TextView nameText;

    public PlaylistManagerHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: root plus four ids. For example, R.id.handle_view maps to slot 4 and is read
        // as an ImageView.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.handleView = (ImageView) bindings[4];
        this.coverImage = (ImageView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clears the root tag once mapping has used it. The binding is then attached by
        // setRootTag.
        this.root.setTag(null);
        this.authorText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Written inside the lock so other threads checking hasPendingBindings see it
                // before the scheduled rebind.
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
            // Reading and clearing together means an invalidateAll racing with this pass stays
            // pending rather than vanishing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static PlaylistManagerHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistManagerHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.holder_playlist_manager. The cast relies on that layout producing this
        // binding class.
        return (PlaylistManagerHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_playlist_manager, root, attachToRoot, bindingComponent);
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
