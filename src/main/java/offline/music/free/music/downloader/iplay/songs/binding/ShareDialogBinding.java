package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * share dialog
 */
public class ShareDialogBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Eight ids fill slots 1 to 8 after the CardView root, which gives the size 9 below.
        sViewsWithIds.put(R.id.share_dialog_pic, 1);
        sViewsWithIds.put(R.id.share_dialog_close, 2);
        sViewsWithIds.put(R.id.share_dialog_content, 3);
        sViewsWithIds.put(R.id.share_dialog_ok, 4);
        sViewsWithIds.put(R.id.share_dialog_cancel, 5);
        sViewsWithIds.put(R.id.share_dialog_checkbox, 6);
        sViewsWithIds.put(R.id.share_dialog_twice_ok, 7);
        sViewsWithIds.put(R.id.share_dialog_twice_cancel, 8);
    }

    // views
    private final CardView cardView;
    public final TextView cancelButton;
    public final CheckBox checkBox;
    public final ImageView closeButton;
    public final TextView contentText;
    public final TextView okButton;
    public final ImageView pictureImage;
    public final TextView twiceCancelButton;
    public final TextView twiceOkButton;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ShareDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Changing the order or count of ids above needs this size and the slot casts to change
        // with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Removes the inflation tag from the card so that later code does not see the layout
        // marker.
        this.cardView.setTag(null);
        this.cancelButton = (TextView) bindings[5];
        this.checkBox = (CheckBox) bindings[6];
        this.closeButton = (ImageView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.okButton = (TextView) bindings[4];
        this.pictureImage = (ImageView) bindings[1];
        this.twiceCancelButton = (TextView) bindings[8];
        this.twiceOkButton = (TextView) bindings[7];
        setRootTag(root);
        // rebind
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
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater LayoutInflater used to inflate the view
     * @param root     ViewGroup that should be the parent
     * @return The new binding for the inflated view.
     */
    public static ShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater         LayoutInflater used to inflate the view
     * @param root             ViewGroup that should be the parent
     * @param bindingComponent component used for the binding
     * @return The new binding for the inflated view.
     */
    public static ShareDialogBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // Whether the view is attached to root depends on attach; with attach false, root only
        // supplies layout params.
        return (ShareDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.share_dialog, root, attach, bindingComponent);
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
