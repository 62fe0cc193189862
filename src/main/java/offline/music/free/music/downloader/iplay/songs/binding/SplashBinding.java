/*
 * Holds typed fields for the splash screen: a guideline, a start button and its layout, a privacy
 * container and two text views, under a public ConstraintLayout root. mapBindings fills a 7-slot
 * array from the id table, and the constructor casts each slot. No data is bound, so the dirty
 * flag only tracks rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SplashBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 after the root; for example, the start button is slot 3 and its
        // layout is slot 2.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.splash_start_btn_layout, 2);
        sViewsWithIds.put(R.id.splash_start_btn, 3);
        sViewsWithIds.put(R.id.privacy_contain, 4);
        sViewsWithIds.put(R.id.splash_txt, 5);
        sViewsWithIds.put(R.id.splash_private_txt, 6);
    }
    // views
    public final android.support.constraint.Guideline guideline;
    public final android.widget.LinearLayout privacyContainer;
    public final android.widget.TextView splashPrivateText;
    public final android.widget.TextView splashText;
    public final android.widget.Button startButton;
    public final FrameLayout startButtonLayout;
    public final android.support.constraint.ConstraintLayout rootLayout;

    public SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six id'd views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guideline = (android.support.constraint.Guideline) bindings[1];
        this.privacyContainer = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.splashPrivateText = (android.widget.TextView) bindings[6];
        this.startButton = (android.widget.Button) bindings[3];
        // startButtonLayout uses the imported FrameLayout, so the view with id
        // splash_start_btn_layout must be one.
        this.startButtonLayout = (FrameLayout) bindings[2];
        this.splashText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1, and any nonzero value reads as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // The clear under the lock keeps hasPendingBindings() consistent across threads even though the read value
        // goes unused.
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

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
