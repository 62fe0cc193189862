/*
 * Holds the views of a launch screen inside a constraint layout root: an ad frame, a logo, a
 * message text, a skip button and a guideline. The constructor maps the inflated tree into six
 * slots and assigns each field from its slot. It then clears the root's tag, tags the root with
 * this binding and schedules a first pass. With no variables or includes, each pass only clears
 * the dirty flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SplashBinding2 extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout adsLayout;
    public final Guideline guideline;
    public final ImageView logo;
    public final TextView messengerText;
    private long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView skipButton;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.ads_layout, 1);
        SplashBinding2.sViewsWithIds.put(R.id.ivLogo, 2);
        SplashBinding2.sViewsWithIds.put(R.id.tvMessenger, 3);
        SplashBinding2.sViewsWithIds.put(R.id.skip_btn, 4);
        SplashBinding2.sViewsWithIds.put(R.id.guideline4, 5);
    }

    public SplashBinding2(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 6, SplashBinding2.sIncludes, SplashBinding2.sViewsWithIds);
        this.adsLayout = (FrameLayout)bindings[1];
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag(null);
        this.guideline = (Guideline)bindings[5];
        this.logo = (ImageView)bindings[2];
        this.skipButton = (TextView)bindings[4];
        this.messengerText = (TextView)bindings[3];
        // Makes this binding retrievable from the root view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock is the whole pass, since no view here is bound to data.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps the binding pending until the scheduled pass runs.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
