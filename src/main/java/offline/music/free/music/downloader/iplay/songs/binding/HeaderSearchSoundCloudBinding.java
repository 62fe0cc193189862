/*
 * Gives callers the icon and label of a search-list header as typed fields, with no bound values.
 * The constructor maps the inflated tree into three slots, casts them and invalidates, and
 * executeBindings later just resets the dirty flag. Callers reach the constructor through either
 * inflate overload, which hands the header layout to DataBindingUtil.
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
 * Binding for the SoundCloud header of the search lists: an icon and a label.
 */
public class HeaderSearchSoundCloudBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_header becomes slot 1 and tv_header slot 2, the indexes the constructor casts to
        // ImageView and TextView.
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
    }

    // views
    public final ImageView headerImage;
    public final TextView headerText;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public HeaderSearchSoundCloudBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 0 holds the root, cast to LinearLayout, so the layout's outer view must be one.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImage = (ImageView) bindings[1];
        this.headerText = (TextView) bindings[2];
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a fully built
        // binding.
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

    public static HeaderSearchSoundCloudBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderSearchSoundCloudBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // With attach true, the new view is added to root. With false, root only supplies layout
        // parameters.
        return (HeaderSearchSoundCloudBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.header_search_sound_cloud, root, attach, bindingComponent);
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
