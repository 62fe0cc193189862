/*
 * Wraps one row of the holder_playlist_detail layout: cover image, video marker, name, like and
 * author texts, an animation image and a menu button, all under a private LinearLayout. The tree
 * is mapped into an eight-slot array once, during construction. Seven slots feed public final
 * fields, and the binding is then marked dirty. invalidateAll sets a single dirty bit under this
 * object's lock, hasPendingBindings reads it, and executeBindings clears it. No variables or
 * observed fields are declared, so that bit is the only state a rebind changes.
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

public class PlaylistDetailHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a slot from 1 to 7, with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tv_like, 4);
        sViewsWithIds.put(R.id.tvAuthor, 5);
        sViewsWithIds.put(R.id.iv_anim, 6);
        sViewsWithIds.put(R.id.ivMenu, 7);
    }

    public final ImageView animView;
    
    public final ImageView coverImage;
    
    public final ImageButton menuButton;
    
    public final ImageView videoIcon;
    /**
     * Starts at -1, which counts as pending, until the constructor's invalidateAll sets exactly
     * bit 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView authorText;
    
    public final TextView likeText;
    
    public final TextView nameText;

    public PlaylistDetailHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root plus seven ids. R.id.iv_anim is slot 6 as an ImageView, and
        // R.id.ivMenu is slot 7 as an ImageButton. A view of another type there would fail the
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.animView = (ImageView) bindings[6];
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[7];
        this.videoIcon = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag below then attaches this binding to the
        // view.
        this.root.setTag(null);
        this.authorText = (TextView) bindings[5];
        this.likeText = (TextView) bindings[4];
        this.nameText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Recording the bit under the lock before scheduling lets hasPendingBindings on
                // any thread report true until the rebind runs.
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
            // The read and the reset happen in one synchronized block, so an invalidation that
            // arrives during the pass survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static PlaylistDetailHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistDetailHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.holder_playlist_detail. The cast depends on DataBindingUtil creating
        // this class for that layout. The three-argument overload supplies the default component.
        return (PlaylistDetailHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_playlist_detail, root, attachToRoot, bindingComponent);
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
