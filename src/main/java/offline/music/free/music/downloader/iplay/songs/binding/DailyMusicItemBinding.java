/*
 * Gives typed access to the views of one daily music item layout; it declares no variables, so no
 * data is ever bound. The constructor lets mapBindings collect the inflated tree into an indexed
 * array, casts each slot into a field and marks the binding dirty. The static inflate helpers
 * create instances through DataBindingUtil. The only mutable state is the dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

public class DailyMusicItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the mapped array; slot 0 is the root, so the ids take slots
     * 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_img, 2);
        sViewsWithIds.put(R.id.refresh_progress, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.music_type_tv, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.iv_cover, 7);
        sViewsWithIds.put(R.id.playlist_play_pause, 8);
    }

    // views
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RoundImageView coverImage;
    @NonNull
    public final TextView musicTypeText;
    @NonNull
    public final AppCompatImageView playPauseButton;
    @NonNull
    public final ImageView refreshImage;
    @NonNull
    public final FrameLayout refreshLayout;
    @NonNull
    public final ProgressBar refreshProgress;
    @NonNull
    public final TextView countText;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Any nonzero value means a rebind is pending; -1 covers the time before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public DailyMusicItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots, the root plus eight ids; each cast below must match the view class the
        // layout uses for that id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.content = (ConstraintLayout) bindings[4];
        this.coverImage = (RoundImageView) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicTypeText = (TextView) bindings[5];
        this.playPauseButton = (AppCompatImageView) bindings[8];
        this.refreshImage = (ImageView) bindings[2];
        this.refreshLayout = (FrameLayout) bindings[1];
        this.refreshProgress = (ProgressBar) bindings[3];
        this.countText = (TextView) bindings[6];
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Snapshot and reset happen in one locked step, so a flag set by another thread after
            // this point survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static DailyMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resource is bound to this class.
        return (DailyMusicItemBinding) DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.new_item_online_music_daily_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * False tells the caller the variable id was not taken.
     */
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
