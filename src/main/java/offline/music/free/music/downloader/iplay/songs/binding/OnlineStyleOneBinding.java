/*
 * Gives typed access to the title row, two text views and RecyclerView of one online section
 * layout, without binding any data. The constructor maps the inflated tree into five indexed slots
 * and casts them into fields, and the inflate helpers reach it through DataBindingUtil. A single
 * dirty flag, guarded by the instance lock, records whether a rebind is pending: invalidateAll
 * sets it, hasPendingBindings tests it and executeBindings clears it.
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

public class OnlineStyleOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title row's id comes from the support library's R class, not the app's.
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
    private long dirtyFlags = -1;

    public OnlineStyleOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that marked the root for mapping.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.musicTypeText = (TextView) bindings[2];
        this.titleLayout = (LinearLayout) bindings[1];
        this.seeAllText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty; the value must stay nonzero for hasPendingBindings to report
            // work.
            dirtyFlags = 0x1L;
        }
        // Schedules the pass outside the lock; the pass itself ends in executeBindings.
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
            // Taken and reset together under the lock so an invalidation racing with this pass is
            // not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnlineStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OnlineStyleOneBinding) DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.online_style_one_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Returning false asks for no rebind when an observed field changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
