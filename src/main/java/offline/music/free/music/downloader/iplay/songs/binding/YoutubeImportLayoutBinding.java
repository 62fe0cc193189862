/*
 * Binds a list dialog: a count label at the top, a recycler of rows, and OK and cancel labels, all
 * under a FrameLayout root. Static inflate helpers build the dialog layout through DataBindingUtil
 * and return this binding directly. The constructor maps five slots, links the root and marks the
 * binding dirty. The other methods only set, test and clear that flag, since the layout declares
 * no variables or observable fields.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class YoutubeImportLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The count label maps to slot 1, the recycler to 2, the OK label to 3 and cancel to 4. The
     * constructor reads the array at these same indexes.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final TextView cancelText;
    public final TextView countText;
    public final TextView okText;
    public final RecyclerView recycler;
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so the binding reports pending work before its first invalidation.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.dialog_youtube_import_count_txt, 1);
        sparseIntArray.put(R.id.dialog_youtube_import_recycler, 2);
        sparseIntArray.put(R.id.dialog_youtube_import_ok_txt, 3);
        sparseIntArray.put(R.id.dialog_youtube_import_cancel_txt, 4);
    }

    public YoutubeImportLayoutBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Five slots: the root plus four mapped ids. A view of the wrong type at a slot makes its
        // cast throw ClassCastException.
        final Object[] bindings = mapBindings(component, view, 5, includes, sparseIntArray);
        this.cancelText = (TextView) bindings[4];
        this.countText = (TextView) bindings[1];
        this.okText = (TextView) bindings[3];
        this.recycler = (RecyclerView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called last, after every field is assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes under the lock that executeBindings also takes, so a reset there cannot
            // overlap this write.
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
            // Reading and zeroing happen in one locked step; hasPendingBindings stays false until
            // the next invalidateAll.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Shorthand that passes DataBindingUtil's default component to the overload below.
     */
    public static YoutubeImportLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeImportLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // The cast assumes the dialog layout resource maps to this binding class. When
        // attachToRoot is true, the view is added to root as part of inflation.
        return (YoutubeImportLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_youtube_import_layout, root, attachToRoot, bindingComponent);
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
