/*
 * Gives typed access to the playing-queue layout: a toolbar, a text, three image buttons, a
 * content frame, a RecyclerView and an empty view, with no data bound. The constructor maps nine
 * slots, casts them into fields, tags the root with this binding and marks it dirty. The dirty
 * flag is the only mutable state; invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayingQueueBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_playing, 3);
        sViewsWithIds.put(R.id.iv_shuffle, 4);
        sViewsWithIds.put(R.id.iv_add_list, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }

    // views
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ImageView addListButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView shuffleButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView playingText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Zero means nothing pending; -1 holds until the constructor's invalidateAll sets 1.
     */
    private long dirtyFlags = -1;

    public PlayingQueueBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root at 0 and the eight ids; a view whose class differs from its cast fails
        // construction.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentLayout = (FrameLayout) bindings[1];
        this.emptyView = (LinearLayout) bindings[8];
        this.addListButton = (ImageView) bindings[5];
        this.clearButton = (ImageView) bindings[6];
        this.shuffleButton = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Frees the root's tag, which only served the mapping.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        this.toolbar = (LinearLayout) bindings[2];
        this.playingText = (TextView) bindings[3];
        // Registers this binding on the root so DataBindingUtil can return it.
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
            // Read under the lock that writers also take, so it sees the latest value.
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
            dirtyFlags = this.dirtyFlags;
            // Reset with the read in one locked step, so a concurrent invalidateAll survives to
            // the next pass.
            this.dirtyFlags = 0;
        }
    }

    /**
     * False means the variable id was not applied.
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
