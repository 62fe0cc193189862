/*
 * Holds direct references to the cover, title, artist, download and menu views of one video row,
 * so callers can fill them without findViewById. The constructor resolves all five views in a
 * single mapBindings pass, casts each slot and then invalidates. The library later calls
 * executeBindings, which writes nothing and just resets the dirty flag. Callers create it through
 * either inflate overload.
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
 * Binding for a YouTube video row: cover, title, artist, download and menu buttons.
 */
public class FragmentYtVideoItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the constructor: yt_cover_img maps to 1,
        // so bindings[1] becomes coverImage.
        sViewsWithIds.put(R.id.yt_cover_img, 1);
        sViewsWithIds.put(R.id.yt_title, 2);
        sViewsWithIds.put(R.id.yt_artist, 3);
        sViewsWithIds.put(R.id.yt_item_download, 4);
        sViewsWithIds.put(R.id.yt_item_menu, 5);
    }

    // views
    public final TextView artistText;
    public final ImageView coverImage;
    public final ImageView downloadButton;
    public final ImageView menuButton;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public FragmentYtVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.artistText = (TextView) bindings[3];
        this.downloadButton = (ImageView) bindings[4];
        this.menuButton = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, and the dirty flag stays set until that
        // call runs.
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

    public static FragmentYtVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Passes DataBindingUtil's default component, so callers that have no component of their
        // own can use this overload.
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentYtVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentYtVideoItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_yt_video_item, root, attach, bindingComponent);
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
