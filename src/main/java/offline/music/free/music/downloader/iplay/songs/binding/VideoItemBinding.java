/*
 * Holds the views of a video row: a cover image, video marker, name, author and view-count texts,
 * an animation image and a menu button, under a private LinearLayout. Callers pass an inflated
 * view to the constructor, which maps eight slots in one pass and fills seven public fields before
 * marking the binding dirty. invalidateAll, hasPendingBindings and executeBindings coordinate
 * through one long guarded by this object's monitor. With no variables declared, a rebind only
 * clears it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class VideoItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 for the ids, with the root fixed at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAuthor, 4);
        sViewsWithIds.put(R.id.tv_view_count, 5);
        sViewsWithIds.put(R.id.iv_anim, 6);
        sViewsWithIds.put(R.id.ivMenu, 7);
    }

    public final ImageView animView;
    
    public final ImageView coverImage;
    
    public final ImageButton menuButton;
    
    public final ImageView videoIcon;
    /**
     * -1 means every bit is pending. The constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView authorText;
    
    public final TextView nameText;
    
    public final TextView viewCountText;

    public VideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eight slots: root plus seven ids. For example, R.id.tv_view_count is slot 5 as a
        // TextView, and R.id.ivMenu is slot 7 as an ImageButton.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.animView = (ImageView) bindings[6];
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[7];
        this.videoIcon = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.authorText = (TextView) bindings[4];
        this.nameText = (TextView) bindings[3];
        this.viewCountText = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Written under the lock so hasPendingBindings on other threads reports true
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
            // Read and cleared together, so an invalidation racing with this pass remains pending.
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
