/*
 * Holds the views of a playlist cover row: a cover image, like-count, title and count texts, and a
 * menu button, inside a private LinearLayout. The constructor maps six slots once, assigns the
 * five public fields, and schedules a first rebind. The only state shared by the lifecycle methods
 * is one lock-protected dirty flag, which executeBindings resets without changing any view.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlaylistCoverBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5 because slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_like_count, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.iv_menu, 5);
    }

    public final ImageView coverImage;
    
    public final ImageButton menuButton;
    /**
     * Initialized to -1 (all bits pending). invalidateAll in the constructor sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView countText;
    
    public final TextView likeCountText;
    
    public final TextView titleText;

    public PlaylistCoverBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root and five ids. For example, R.id.tv_like_count fills slot 2 as a
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[5];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.countText = (TextView) bindings[4];
        this.likeCountText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flag is set before requestRebind, so a pending rebind is observable right
                // away.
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
            // Taking and zeroing the flag together keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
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
