package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the un_login layout, holding just one text view under a LinearLayout root.
 */
public class UnLoginBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // A single id in slot 1 gives the array size of 2.
        viewsWithIds.put(R.id.tv_un_login, 1);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final TextView unLoginText;
    private final LinearLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void c() {
        long dirtyFlags = 0;
        // The flags are reset under the lock so a concurrent d() is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public UnLoginBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 2 is root slot 0 plus tv_un_login in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.unLoginText = (TextView) bindings[1] ;
        a(view);
        // A new instance always starts with a rebind pending.
        d();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void d() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        g();
    }

    // true while bindings are pending
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
