/*
 * Wraps one row of a selected-music list: a checkbox, an image, name, like and author texts, and a
 * sort handle, all found once at construction. Callers obtain it through the inflate overloads,
 * which run DataBindingUtil with the item_selected_music layout and cast the result to this class.
 * The layout has no variables or observable fields, so invalidateAll() sets the dirty flag and
 * executeBindings() clears it without changing any view.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class ItemSelectedMusicBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.selected_music_RadioB, 1);
        viewsWithIds.put(R.id.music_img, 2);
        viewsWithIds.put(R.id.music_name_tv, 3);
        viewsWithIds.put(R.id.tv_like, 4);
        viewsWithIds.put(R.id.tvAuthor, 5);
        viewsWithIds.put(R.id.sort_btn, 6);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView musicImage;
    public final TextView musicNameText;
    public final ImageView sortButton;
    public final CheckBox selectedCheckBox;
    public final TextView authorText;
    public final TextView likeText;
    private final LinearLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        // mDirtyFlags is only read or written under the instance lock, so a concurrent invalidateAll() cannot
        // be lost between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemSelectedMusicBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root at 0 and the six ids above at 1 to 6. selected_music_RadioB is
        // slot 1, so it is read back as the CheckBox selectedCheckBox.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0] ;
        // Clears the layout marker tag that the mapping relied on, so that setRootTag(view) can
        // attach this binding to the view in its place.
        this.rootLayout.setTag(null);
        this.musicImage = (ImageView) bindings[2] ;
        this.musicNameText = (TextView) bindings[3] ;
        this.selectedCheckBox = (CheckBox) bindings[1] ;
        this.sortButton = (ImageView) bindings[6] ;
        this.authorText = (TextView) bindings[5] ;
        this.likeText = (TextView) bindings[4] ;
        setRootTag(view);
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 1L rather than restoring the initial -1L; any nonzero value makes
                // hasPendingBindings() return true.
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
    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so both
     * entry points share one inflation path.
     */
    public static ItemSelectedMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSelectedMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes that item_selected_music is bound by this class. With attachToRoot
        // true, the inflated view is added to root.
        return (ItemSelectedMusicBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_selected_music, root, attachToRoot, bindingComponent);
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
