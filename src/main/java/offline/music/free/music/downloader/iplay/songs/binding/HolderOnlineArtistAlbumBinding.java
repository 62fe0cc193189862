/*
 * Lets an album row of an online artist be filled through typed fields for the cover, title,
 * content line and menu button. The constructor builds a five-slot array with one mapBindings
 * pass, casts each slot into its field and marks the binding dirty. requestRebind then schedules
 * executeBindings, which only clears the mark. Instances come from the inflate overloads through
 * DataBindingUtil.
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
 * Binding for an album row of an online artist: cover, title, content line and menu button.
 */
public class HolderOnlineArtistAlbumBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Mapping order sets the slots: iv_cover 1, tv_title 2, tv_content 3, iv_menu 4. The
        // constructor's casts read the same indexes.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_menu, 4);
    }

    // views
    public final TextView contentText;
    public final ImageView coverImage;
    public final ImageView menuButton;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public HolderOnlineArtistAlbumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Nulls the root's tag after mapping, so the tag no longer holds the library's layout
        // marker.
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.menuButton = (ImageView) bindings[4];
        setRootTag(root);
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
        // This lock is shared with invalidateAll and executeBindings, so the flag read here sees
        // their latest write.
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

    public static HolderOnlineArtistAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HolderOnlineArtistAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return (HolderOnlineArtistAlbumBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_artist_album, root, attach, bindingComponent);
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
