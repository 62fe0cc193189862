/*
 * Gives typed access to the views of the play page layout and owns the binding of the controller
 * layout included inside it. The constructor maps eighteen slots, with the included binding at
 * slot 2, links that binding as contained, clears the tags on the root and container and marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings first handle this
 * binding's own dirty flag and then forward to the included binding, so a rebind of the page also
 * reaches the controller.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.ClickView;
import offline.music.free.music.downloader.iplay.songs.widget.LiteRippleView;

public class PlayPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 18 slots of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Declares that the view at slot 1 holds one include, the controller layout, whose binding
        // goes into slot 2.
        sIncludes.setIncludes(1,
                new String[]{"include_play_page_controller"},
                new int[]{2},
                new int[]{R.layout.include_play_page_controller});
        // Ids take slots 3 to 17, after the root, the container and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_fullscreen, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_artist, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.music_from_flag, 8);
        sViewsWithIds.put(R.id.iv_low_power, 9);
        sViewsWithIds.put(R.id.iv_favorites, 10);
        sViewsWithIds.put(R.id.iv_download_container, 11);
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.iv_menu, 14);
        sViewsWithIds.put(R.id.play_banner_ad_container, 15);
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.open_youtube, 17);
    }

    // views
    @NonNull
    public final PlayerControlsBinding playerControls;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView downloadButton;
    @NonNull
    public final LiteRippleView downloadContainer;
    @NonNull
    public final ImageView favoritesButton;
    @NonNull
    public final ImageView fullscreenButton;
    @NonNull
    public final ImageView lowPowerIcon;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView musicFromFlag;
    @NonNull
    public final LinearLayout openYoutubeLayout;
    @NonNull
    public final FrameLayout bannerAdContainer;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ClickView rootView;
    @NonNull
    private final ConstraintLayout containerLayout;
    private long dirtyFlags = -1;

    public PlayPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The third argument reserves one local observable field slot, where the other bindings
        // pass zero.
        super(bindingComponent, root, 1);
        // 18 = root 0, container 1, include 2, and fifteen ids 3 to 17; the included binding is
        // created during mapping.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.playerControls = (PlayerControlsBinding) bindings[2];
        // Links the included binding to this one as its container, so its rebinds are tied to this
        // page.
        setContainedBinding(this.playerControls);
        this.guidelineStart = (Guideline) bindings[16];
        this.guidelineEnd = (Guideline) bindings[7];
        this.backButton = (ImageView) bindings[3];
        this.downloadButton = (ImageView) bindings[12];
        this.downloadContainer = (LiteRippleView) bindings[11];
        this.favoritesButton = (ImageView) bindings[10];
        this.fullscreenButton = (ImageView) bindings[4];
        this.lowPowerIcon = (ImageView) bindings[9];
        this.menuButton = (ImageView) bindings[14];
        this.shareButton = (ImageView) bindings[13];
        this.rootView = (ClickView) bindings[0];
        // The root and container tags served only the mapping and are cleared here.
        this.rootView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.musicFromFlag = (TextView) bindings[8];
        this.openYoutubeLayout = (LinearLayout) bindings[17];
        this.bannerAdContainer = (FrameLayout) bindings[15];
        this.artistText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 where the other bindings use 0x1; any nonzero value reports pending
            // work.
            dirtyFlags = 0x2L;
        }
        // Invalidates the included controller too, so both refresh in the next pass.
        playerControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding alone still counts as pending for the page.
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset in one locked step keep concurrent invalidations for the next
            // pass.
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this binding's pass.
        executeBindingsOn(playerControls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * With no observed fields, this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
