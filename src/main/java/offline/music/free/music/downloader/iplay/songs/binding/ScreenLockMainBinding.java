/*
 * Binds the lock screen layout: clock, date, battery and charge texts, a cover image, an ad frame,
 * a slide-to-unlock view, a camera view, guidelines, a mask and a player area, plus one included
 * player-controller layout with its own binding. The constructor maps 20 slots, where slot 0 is
 * the root, slot 1 the included controller binding and slots 2 to 19 the ids below. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the controller binding after handling
 * their own flag, so the two stay in step. bind checks the root's layout tag before building the
 * binding, and inflate calls bind.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.locker.view.CameraImageView;
import offline.music.free.music.downloader.iplay.songs.ui.locker.view.HorizontalSlideUnlockView;

/**
 * Binding for the main screen lock view.
 */
public class ScreenLockMainBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 20 here matches the binding array size; setIncludes for index 0 says the root holds
        // one included layout tagged locker_page_controller, placed in slot 1 and inflated from
        // R.layout.locker_page_controller.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[]{"locker_page_controller"},
                new int[]{1},
                new int[]{R.layout.locker_page_controller});
        // Ids start at slot 2 because slot 0 is the root and slot 1 is taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.screen_lock_date_clock_text, 4);
        sViewsWithIds.put(R.id.screen_lock_date_month_of_day_text, 5);
        sViewsWithIds.put(R.id.battery_state, 6);
        sViewsWithIds.put(R.id.screen_lock_charge_textview, 7);
        sViewsWithIds.put(R.id.battery_Format_tv, 8);
        sViewsWithIds.put(R.id.play_view, 9);
        sViewsWithIds.put(R.id.iv_cover, 10);
        sViewsWithIds.put(R.id.lock_cover_ads_container, 11);
        sViewsWithIds.put(R.id.horizontalSlideUnlockView2, 12);
        sViewsWithIds.put(R.id.locker_camera, 13);
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.guideline6, 15);
        sViewsWithIds.put(R.id.guideline7, 16);
        sViewsWithIds.put(R.id.guideline8, 17);
        sViewsWithIds.put(R.id.rl_mask, 18);
        sViewsWithIds.put(R.id.open_youtube, 19);
    }

    // views
    public final TextView appNameText;
    public final TextView backgroundText;
    public final TextView batteryFormatText;
    public final ImageView batteryStateImage;
    /**
     * A child binding rather than a view; its rebinding is driven from this class's invalidateAll,
     * hasPendingBindings and executeBindings.
     */
    public final PlayerControlBinding lockerPageController;
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    public final Guideline thirdGuideline;
    public final Guideline fourthGuideline;
    public final HorizontalSlideUnlockView slideUnlockView;
    public final ImageView coverImage;
    public final FrameLayout adsContainer;
    public final CameraImageView cameraView;
    public final ConstraintLayout rootLayout;
    public final LinearLayout openYoutubeLayout;
    public final FrameLayout playView;
    public final RelativeLayout maskLayout;
    public final TextView chargeText;
    public final TextView clockText;
    public final TextView dateText;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ScreenLockMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument 1 is the local observable-field count passed to the base class, where
        // the other bindings here pass 0.
        super(bindingComponent, root, 1);
        // Twenty slots: root, one include and eighteen ids, for example R.id.open_youtube ends up
        // in bindings[19].
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.appNameText = (TextView) bindings[2];
        this.backgroundText = (TextView) bindings[3];
        this.batteryFormatText = (TextView) bindings[8];
        this.batteryStateImage = (ImageView) bindings[6];
        this.lockerPageController = (PlayerControlBinding) bindings[1];
        // Links the included binding to this one, so rebind requests from the controller go
        // through this binding.
        setContainedBinding(this.lockerPageController);
        this.firstGuideline = (Guideline) bindings[14];
        this.secondGuideline = (Guideline) bindings[15];
        this.thirdGuideline = (Guideline) bindings[16];
        this.fourthGuideline = (Guideline) bindings[17];
        this.slideUnlockView = (HorizontalSlideUnlockView) bindings[12];
        this.coverImage = (ImageView) bindings[10];
        this.adsContainer = (FrameLayout) bindings[11];
        this.cameraView = (CameraImageView) bindings[13];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.openYoutubeLayout = (LinearLayout) bindings[19];
        this.playView = (FrameLayout) bindings[9];
        this.maskLayout = (RelativeLayout) bindings[18];
        this.chargeText = (TextView) bindings[7];
        this.clockText = (TextView) bindings[4];
        this.dateText = (TextView) bindings[5];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 instead of 0x1; the checks below only test for nonzero, so either bit
            // marks pending work.
            mDirtyFlags = 0x2L;
        }
        // A full invalidation also invalidates the controller, so a refresh of the lock screen
        // refreshes its player controls too.
        lockerPageController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the controller counts as pending here even when this binding's own flag
        // is zero.
        if (lockerPageController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the controller's bindings inside this pass, after this flag is cleared, so one pass
        // on the parent settles both.
        executeBindingsOn(lockerPageController);

    }

    /**
     * Inflates the view for the root binding layout.
     *
     * @param inflater  LayoutInflater used to inflate the view.
     * @param component component used for the binding
     * @return The new binding for the inflated view.
     */
    public static ScreenLockMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        // Inflates with a null parent and attach set to false, so the root's layout_ attributes
        // are not applied and the tree is returned detached for the caller to add to a container.
        return bind(inflater.inflate(R.layout.screen_lock_main_view, null, false),component);
    }

    public static ScreenLockMainBinding bind(View view, android.databinding.DataBindingComponent component) {
        // The inflated root must carry the tag layout/screen_lock_main_view_0; since the
        // constructor nulls the root's tag, a second bind on the same view finds no match and
        // throws.
        if (!"layout/screen_lock_main_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenLockMainBinding(component, view);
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
