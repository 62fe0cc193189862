/*
 * Wraps a stream-quality option row: a title text, a description text and a checkbox inside a
 * private LinearLayout. The constructor maps four slots once, keeps three public views, and marks
 * one dirty bit. invalidateAll, hasPendingBindings and executeBindings share that bit under this
 * object's lock. Because nothing is bound to variables, each rebind only resets it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v4.R;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StreamQualityHolderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R here refers to the imported android.support.v4.R, so the title id comes from that
        // class. The next two ids name the app's R in full because the short name is already taken
        // by that import.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.des, 2);
        sViewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.cb_smooth, 3);
    }

    public final AppCompatCheckBox smoothCheckBox;
    
    public final TextView descText;
    /**
     * Starts at -1, meaning pending, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    
    public final TextView titleText;

    public StreamQualityHolderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root plus title (1), description (2) and checkbox (3). Slot 3 must be an
        // AppCompatCheckBox for the cast to succeed.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.smoothCheckBox = (AppCompatCheckBox) bindings[3];
        this.descText = (TextView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Set before requestRebind and under the lock, so the pending state is visible
                // immediately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Consumes the flag atomically. An invalidation during the pass stays set for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static StreamQualityHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload below with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StreamQualityHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the app's holder_stream_quality layout, again naming the app's R in full. The
        // cast requires that layout to produce this class.
        return (StreamQualityHolderBinding)android.databinding.DataBindingUtil.inflate(inflater, music.apps.downloader.songs.freemusic.iplay.R.layout.holder_stream_quality, root, attachToRoot, bindingComponent);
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
