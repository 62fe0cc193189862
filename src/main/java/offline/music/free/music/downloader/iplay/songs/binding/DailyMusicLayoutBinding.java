/*
 * Binds the item_online_music_daily_layout layout: a refresh frame holding an image and a progress
 * bar, a type label, and a RecyclerView of items, all under a RelativeLayout root. inflate
 * inflates the layout detached and passes it to bind, which rejects views whose tag names a
 * different layout before running the constructor. The constructor maps the tree into six slots,
 * assigns the fields, replaces the root's tag with this binding and queues a first pass.
 * invalidateAll, executeBindings and hasPendingBindings coordinate through one dirty flag held
 * under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class DailyMusicLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: refresh frame 1, refresh image 2, progress bar 3, type label
     * 4, RecyclerView 5. The root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_img, 2);
        sViewsWithIds.put(R.id.refresh_progress, 3);
        sViewsWithIds.put(R.id.music_type_tv, 4);
        sViewsWithIds.put(R.id.music_item_recyclerView, 5);
    }


    /**
     * Private; the RelativeLayout root is reachable through getRoot() on the base class.
     */
    private final RelativeLayout root;


    /**
     * Only the view reference is held here; the adapter and layout manager are not set in this
     * class.
     */
    public final RecyclerView musicItemRecyclerView;

    public final TextView musicTypeTv;

    public final ImageView refreshImg;
    public final FrameLayout refreshLayout;
    public final ProgressBar refreshProgress;
    /**
     * Set to all ones initially, so a pending pass is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DailyMusicLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for the root and one per registered ID; the indices used below must match
        // the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Drops the layout name tag from the root, which bind has already checked, so setRootTag
        // can store this binding there.
        this.root.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[5];
        this.musicTypeTv = (TextView) bindings[4];

        this.refreshImg = (ImageView) bindings[2];
        this.refreshLayout = (FrameLayout) bindings[1];
        this.refreshProgress = (ProgressBar) bindings[3];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flag to zero inside the lock means a concurrent invalidateAll either
            // lands before and is consumed, or after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static DailyMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static DailyMusicLayoutBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // to a container itself.
        return bind(inflater.inflate(R.layout.item_online_music_daily_layout, null, false), bindingComponent);
    }


    @NonNull
    public static DailyMusicLayoutBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The expected tag is "layout/item_online_music_daily_layout_0". A null tag or one from
        // another layout fails this test and raises a RuntimeException that includes the actual
        // tag.
        if (!"layout/item_online_music_daily_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DailyMusicLayoutBinding(bindingComponent, view);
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
