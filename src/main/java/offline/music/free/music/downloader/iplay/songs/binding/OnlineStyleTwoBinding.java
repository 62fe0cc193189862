/*
 * Gives typed access to the title row, two text views and RecyclerView of an online section
 * layout, with no data bound. The constructor lets mapBindings fill five slots, casts them into
 * fields, tags the root with this binding and marks it dirty; the inflate helpers create instances
 * through DataBindingUtil. The dirty flag is the only mutable state and is read and written only
 * under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OnlineStyleTwoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title row's id is taken from the support library's R class.
        sViewsWithIds.put(android.support.v4.R.id.title, 1);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.music_type_tv, 2);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.tv_see_all, 3);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.music_item_recyclerView, 4);
    }

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView musicTypeText;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView seeAllText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Zero means no pending rebind; the initial -1 is replaced by 1 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public OnlineStyleTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, title row 1, two text views 2 and 3, list 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that marked the root for mapping.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.musicTypeText = (TextView) bindings[2];
        this.titleLayout = (LinearLayout) bindings[1];
        this.seeAllText = (TextView) bindings[3];
        // Attaches this binding to the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released; the scheduled pass ends in executeBindings.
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
            dirtyFlags = this.dirtyFlags;
            // Cleared together with the read, under the lock, so no invalidation is lost between
            // them.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because this layout resource is bound to this binding class.
        return (OnlineStyleTwoBinding) DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.online_style_two_layout, root, attachToRoot, bindingComponent);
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
