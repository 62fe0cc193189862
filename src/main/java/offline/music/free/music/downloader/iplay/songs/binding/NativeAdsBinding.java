/*
 * Gives typed access to the views of a native ad card: a cover frame with image, flag images,
 * title and content texts, and a gradient action button, all under a ConstraintLayout root. The
 * constructor lets mapBindings fill an 8-slot array from the id table and casts each slot to its
 * view type. No variables are declared, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty flag, and setVariable and onFieldChange always return false.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteGradientButton;

/**
 * Binding for the native ads layout.
 */
public class NativeAdsBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: R.id.cover_layout goes to slot 1 and R.id.native_ads_flag_img_fb to slot
     * 7, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_layout, 1);
        sViewsWithIds.put(R.id.native_ads_cover_img, 2);
        sViewsWithIds.put(R.id.native_ads_flag_img, 3);
        sViewsWithIds.put(R.id.native_ads_title_text, 4);
        sViewsWithIds.put(R.id.native_ads_content_text, 5);
        sViewsWithIds.put(R.id.native_ads_action_text, 6);
        sViewsWithIds.put(R.id.native_ads_flag_img_fb, 7);
    }

    // views
    public final FrameLayout coverLayout;
    public final LiteGradientButton actionButton;
    public final ImageView coverImage;
    public final ImageView flagImage;
    public final FrameLayout flagImageFb;
    public final TextView contentText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public NativeAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the root and the seven ids above; the index used in each cast below must
        // match the number given in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coverLayout = (FrameLayout) bindings[1];
        // The view at R.id.native_ads_action_text must be a LiteGradientButton in the layout, or
        // this cast throws ClassCastException while the binding is built.
        this.actionButton = (LiteGradientButton) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's own tag so that setRootTag, called last in the constructor, can
        // attach this binding object to the root.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.coverImage = (ImageView) bindings[2];
        this.flagImage = (ImageView) bindings[3];
        this.flagImageFb = (FrameLayout) bindings[7];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x1 marks the whole layout stale; requestRebind then asks the base class to
        // schedule executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means work is waiting; right after construction this is true, as
            // the constructor's invalidateAll leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock so a concurrent invalidateAll either lands before
            // and is consumed, or after and stays pending.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
