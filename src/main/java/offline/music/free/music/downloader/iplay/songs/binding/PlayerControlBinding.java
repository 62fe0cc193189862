/*
 * Gives typed access to the title, time texts, seek bar, progress bar and previous, play and next
 * controls of a player controller layout, with no variables bound. The constructor maps ten slots,
 * casts each into a field, tags the root with this binding and marks it dirty. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty flag under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayerControlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_current_time, 2);
        sViewsWithIds.put(R.id.sb_progress, 3);
        sViewsWithIds.put(R.id.tv_total_time, 4);
        sViewsWithIds.put(R.id.iv_prev, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
    }

    // views
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final FrameLayout playButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final ImageView prevIcon;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; invalidateAll in the constructor turns -1 into 1.
     */
    private long dirtyFlags = -1;

    public PlayerControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids; the casts below require the layout to use these
        // view classes.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.nextIcon = (ImageView) bindings[9];
        this.playIcon = (ImageView) bindings[8];
        this.prevIcon = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.rootLayout.setTag(null);
        this.playButton = (FrameLayout) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.seekBar = (SeekBar) bindings[3];
        this.currentTimeText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.totalTimeText = (TextView) bindings[4];
        // Stores this binding on the root view for DataBindingUtil lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks for a pass after the lock is released; the pass clears the flag in executeBindings.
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
            // Read and cleared under one lock, so an invalidation during the pass is kept.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * No fields are observed, so changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
