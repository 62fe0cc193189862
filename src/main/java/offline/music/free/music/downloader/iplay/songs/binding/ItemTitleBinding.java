/*
 * Binds a title row that holds a text and a clear icon. Unlike the other inflate methods in these
 * files, inflate() builds the view with LayoutInflater directly and hands it to bind(). bind()
 * checks the root tag before running the constructor, and the constructor then maps the views,
 * replaces the tag with the binding and marks itself dirty.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ItemTitleBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.iv_clear, 2);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView clearButton;
    public final TextView titleText;
    private final LinearLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemTitleBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0, tv_title at 1 and iv_clear at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.clearButton = (ImageView) bindings[2] ;
        this.rootLayout = (LinearLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1] ;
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
    public static ItemTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the binding's
        // root view to a container itself.
        return bind(inflater.inflate(R.layout.item_title, null, false), bindingComponent);
    }
    public static ItemTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal layout/item_title_0. Any other view throws RuntimeException,
        // including one already bound, because the constructor cleared that view's tag. Calling
        // equals on the literal makes a null tag fail the check instead of throwing
        // NullPointerException.
        if (!"layout/item_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleBinding(bindingComponent, view);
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
