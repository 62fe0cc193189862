/*
 * Binds the player control strip: current and total time texts, a seek bar, mode, previous, next
 * and playing icons, and a play button frame that holds a progress bar and a play icon, all under
 * a private LinearLayout root. The constructor resolves all eleven slots in one pass and exposes
 * ten of them as public final fields. A dirty flag guarded by this object's monitor links
 * invalidateAll, hasPendingBindings and executeBindings. Since nothing is bound to variables, a
 * rebind does nothing but clear that flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayerControlsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 10 to the control ids. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_current_time, 1);
        sViewsWithIds.put(R.id.sb_progress, 2);
        sViewsWithIds.put(R.id.tv_total_time, 3);
        sViewsWithIds.put(R.id.iv_mode, 4);
        sViewsWithIds.put(R.id.iv_prev, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
        sViewsWithIds.put(R.id.iv_playing, 10);
    }

    public final ImageView modeIcon;
    
    public final ImageView nextIcon;
    
    public final ImageView playIcon;
    
    public final ImageView playingIcon;
    
    public final ImageView prevIcon;
    /**
     * Begins as -1 so that all bits count as pending until construction calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final FrameLayout playButton;
    
    public final ProgressBar progressBar;
    
    public final SeekBar progressSeekBar;
    
    public final TextView currentTimeText;
    
    public final TextView totalTimeText;

    public PlayerControlsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eleven slots: root plus ten ids. For example, R.id.sb_progress is slot 2 and must be a
        // SeekBar, and R.id.play_btn is slot 6 and must be a FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.modeIcon = (ImageView) bindings[4];
        this.nextIcon = (ImageView) bindings[9];
        this.playIcon = (ImageView) bindings[8];
        this.playingIcon = (ImageView) bindings[10];
        this.prevIcon = (ImageView) bindings[5];
        this.root = (LinearLayout) bindings[0];
        // Clears the root tag after mapping. setRootTag then attaches this binding to the view.
        this.root.setTag(null);
        this.playButton = (FrameLayout) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.progressSeekBar = (SeekBar) bindings[2];
        this.currentTimeText = (TextView) bindings[1];
        this.totalTimeText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Written under the monitor so that other threads calling hasPendingBindings see
                // it before the scheduled rebind.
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
        // Reads and clears in one critical section, so an invalidation racing with this pass stays
        // pending rather than being dropped.
        synchronized (this) {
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
