package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.f_2;
import android.databinding.l;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a layout whose only view is the root TextView, held at index 0 of the bindings
 * array.
 */
public class TextBinding extends l {

    public final TextView mboundView0;
    private long mDirtyFlags = -1L;

    private static final l.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public TextBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 must equal the number of slots read below; with no id map, only the root is
        // captured.
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // The root's layout tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        a(root);

        d();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        g();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
