/*
 * Gives callers the arrow, title, add and sort views of the playlist header as typed fields, and
 * binds no values itself. The constructor maps the inflated tree into five slots, casts each into
 * its field and invalidates, which schedules executeBindings. That call only resets the dirty
 * flag. Callers create it through the inflate overloads over holder_play_list_controller.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the expandable playlist header: arrow, title, add and sort buttons.
 */
public class PlaylistControllerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this order: iv_arrow 1, tv_title 2, add_playlist_btn 3, playlist_sort_btn
        // 4.
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.add_playlist_btn, 3);
        sViewsWithIds.put(R.id.playlist_sort_btn, 4);
    }

    // views
    public final ImageView addPlaylistButton;
    public final ImageView arrowIcon;
    public final TextView playlistText;
    public final ImageView sortButton;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public PlaylistControllerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast reads the slot the table assigned. A mismatch between the table and the casts
        // would put a view in the wrong field or throw ClassCastException.
        this.arrowIcon = (ImageView) bindings[1];
        this.playlistText = (TextView) bindings[2];
        this.addPlaylistButton = (ImageView) bindings[3];
        this.sortButton = (ImageView) bindings[4];
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static PlaylistControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PlaylistControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return (PlaylistControllerBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_play_list_controller, root, attach, bindingComponent);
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
