/*
 * Gives typed access to a notice panel: an image, a title, body text, a tips line and a button,
 * all under a vertical root. Unlike most bindings here, the root is public as rootLayout, so
 * callers can reach the whole panel directly. The constructor maps six slots and marks the binding
 * dirty. The other methods only set, test and clear that flag, since nothing is bound through
 * variables.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class NoNetworkBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids go to slots 1 to 5. The title is looked up by an id from the support library's resources
     * rather than the app's, so the layout must use that same id for titleText to be found.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final TextView contentText;
    public final TextView tipsText;
    public final LinearLayout rootLayout;
    public final ImageView networkImage;
    public final Button scanButton;
    public final TextView titleText;
    /**
     * -1 sets every bit, so a fresh binding reports pending work.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.not_network_img, 1);
        sparseIntArray.put(android.support.v4.R.id.title, 2);
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.no_network_download_tips, 4);
        sparseIntArray.put(R.id.scan_audio_btn, 5);
    }

    public NoNetworkBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Six slots: the root plus the five mapped ids.
        final Object[] bindings = mapBindings(component, view, 6, includes, sparseIntArray);
        this.contentText = (TextView) bindings[3];
        this.tipsText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkImage = (ImageView) bindings[1];
        this.scanButton = (Button) bindings[5];
        this.titleText = (TextView) bindings[2];
        setRootTag(view);
        // Schedules the first rebind once every field has been assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flag under the lock shared with invalidateAll and
            // hasPendingBindings.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
