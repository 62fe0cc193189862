/*
 * Holds the title and artist texts of a play banner inside a LinearLayout root. The inflate
 * overloads send layout_play_banner through DataBindingUtil and cast the result to this class. The
 * constructor maps the views, attaches itself to the root and marks itself dirty. The layout
 * declares no variables, so binding passes only reset the flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class PlayBannerBinding2 extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * tv_title goes to slot 1 and tv_artist to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_artist, 2);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final TextView artistText;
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

    public PlayBannerBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root plus the two ids. titleText is read from slot 1 and artistText
        // from slot 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.artistText = (TextView) bindings[2] ;
        this.titleText = (TextView) bindings[1] ;
        setRootTag(view);
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        // Sets 1L under the lock. requestRebind() is called after the block, so the lock is not
        // held while the rebind is scheduled.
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
    public static PlayBannerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the four-argument path, supplying DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlayBannerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The class name differs from the layout name. The cast expects layout_play_banner to be
        // bound by this class, or it throws ClassCastException.
        return (PlayBannerBinding2)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_play_banner, root, attachToRoot, bindingComponent);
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
