/*
 * Binds a small layout made of a name text, a RecyclerView and an action frame inside a
 * LinearLayout root. The constructor maps the three ids plus the root into a 4-slot array and
 * keeps each as a field; the root stays private. With no variables or observables, the binding
 * methods only manage one dirty flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * The class has no inflate or bind factory of its own, so an instance comes from its public
 * constructor or from the base library's lookup for this layout.
 */
public class RecyclerListBinding2 extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.action, 3);
    }

    // views
    public final FrameLayout actionLayout;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView nameText;
    // runtime fields
    private long mDirtyFlags = -1L;

    public RecyclerListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, then R.id.tvName at 1, R.id.recyclerView at 2 and R.id.action at
        // 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionLayout = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared here and replaced by setRootTag with this binding.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.nameText = (TextView) bindings[1];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything stale with bit 0x1 and requests a rebind outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true whenever the flag is nonzero, which holds from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Only clears the flag; nothing in this layout is filled from bound data.
            mDirtyFlags = 0;
        }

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
