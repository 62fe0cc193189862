/*
 * Holds direct references to the views of a floating bar layout so callers can reach them without
 * findViewById. The constructor walks the inflated tree once with mapBindings, using the static
 * id-to-slot table, and casts each slot into a final field. The remaining methods only manage a
 * single dirty flag, since the layout binds no expressions or variables.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class FloatingBarBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.floating_bar, 1);
        viewsWithIds.put(R.id.shuffle_text, 2);
        viewsWithIds.put(R.id.floating_download, 3);
        viewsWithIds.put(R.id.add_favorite, 4);
        viewsWithIds.put(R.id.split_line, 5);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageButton addFavoriteButton;
    public final ImageButton floatingBarButton;
    public final ImageView floatingDownloadButton;
    public final TextView shuffleText;
    public final View splitLine;
    public final ConstraintLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public FloatingBarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 6 covers the root plus five id views. For example, add_favorite is mapped to 4
        // above, so bindings[4] becomes addFavoriteButton. If the layout holds a view of another
        // type in any slot, that slot's cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.addFavoriteButton = (ImageButton) bindings[4] ;
        this.floatingBarButton = (ImageButton) bindings[1] ;
        this.floatingDownloadButton = (ImageView) bindings[3] ;
        this.shuffleText = (TextView) bindings[2] ;
        this.splitLine = (View) bindings[5] ;
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        // invalidateAll() then schedules the first binding pass, which changes no views.
        setRootTag(view);
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
