/*
 * Wraps one row of the holder_playlist_local layout: a cover image, a video marker, name and
 * author texts, a download icon and a menu button inside a LinearLayout. Construction maps the
 * tree once into a seven-slot array, assigns the six public view fields, and leaves one dirty bit
 * pending. invalidateAll, hasPendingBindings and executeBindings coordinate through that bit under
 * the object's lock. No variables or observables exist, so binding passes do no view work.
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

public class LocalPlaylistHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a fixed slot index for mapBindings. Slot 0 is reserved for the root,
     * which is why numbering begins at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAuthor, 4);
        sViewsWithIds.put(R.id.iv_download, 5);
        sViewsWithIds.put(R.id.ivMenu, 6);
    }

    public final ImageView coverImage;
    
    public final ImageView downloadIcon;
    
    public final ImageButton menuButton;
    
    public final ImageView videoIcon;
    /**
     * The initial value -1 marks everything pending until invalidateAll sets it to 1 during
     * construction.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView authorText;
    
    public final TextView nameText;

    public LocalPlaylistHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots hold the root plus six ids. For example, R.id.ivMenu sits in slot 6 and is
        // cast to ImageButton, so that view must be an ImageButton.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.downloadIcon = (ImageView) bindings[5];
        this.menuButton = (ImageButton) bindings[6];
        this.videoIcon = (ImageView) bindings[2];
        // The root stays private, so callers reach it only through the binding's base class.
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done. The binding itself is attached by setRootTag
        // below.
        this.root.setTag(null);
        this.authorText = (TextView) bindings[4];
        this.nameText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting the bit under the monitor makes it visible to hasPendingBindings on
                // other threads before the rebind that requestRebind schedules runs.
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
        // Swapping the flag to 0 atomically with the read means hasPendingBindings returns false
        // once this pass starts, unless a new invalidation arrives.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static LocalPlaylistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LocalPlaylistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.holder_playlist_local with the given component. The cast assumes
        // DataBindingUtil builds this class for that layout.
        return (LocalPlaylistHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_playlist_local, root, attachToRoot, bindingComponent);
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
