/*
 * Exposes the title row, two text views and RecyclerView of an online section layout as typed
 * fields; nothing is data-bound. Construction maps the inflated tree into five slots, casts each,
 * tags the root with this binding and marks it dirty; the inflate helpers call it through
 * DataBindingUtil. The instance lock guards the one dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings resets.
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

public class OnlineStyleThreeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values their slots; slot 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
     * Nonzero means pending; the constructor replaces -1 with 1 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public OnlineStyleThreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Root plus four ids gives five slots; a layout view whose class differs from its cast
        // below fails construction.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.musicTypeText = (TextView) bindings[2];
        this.titleLayout = (LinearLayout) bindings[1];
        this.seeAllText = (TextView) bindings[3];
        // Registers this binding on the root view for DataBindingUtil lookups.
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
        // Read under the same lock that writers take, so the check sees the latest flag.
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
            // Snapshot and reset share one lock so a concurrent invalidation is kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout resource being bound to this class.
        return (OnlineStyleThreeBinding) DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.online_style_three_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * False signals the variable id was not accepted.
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
