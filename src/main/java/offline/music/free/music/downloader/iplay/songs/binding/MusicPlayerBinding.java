/*
 * Exposes the nineteen views of the music player screen under a FrameLayout root: top bar, seek
 * and time row, completion actions, centre playback controls and a progress indicator. The
 * constructor resolves them all in one mapBindings pass using the id-to-slot table, then tags the
 * root with the binding and schedules a first pass. No variables or observable fields exist, so
 * the remaining methods only keep the dirty flag. invalidateAll() sets that flag,
 * hasPendingBindings() tests it and executeBindings() clears it, all under the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class MusicPlayerBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots come in runs: top_container through iv_menu take 1 to 5, bottom_container through
     * bottom_progress take 6 to 10, complete_container through iv_lock take 11 to 14, and
     * center_container through progress take 15 to 19.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top_container, 1);
        viewsWithIds.put(R.id.status_holder, 2);
        viewsWithIds.put(R.id.iv_back, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.iv_menu, 5);
        viewsWithIds.put(R.id.bottom_container, 6);
        viewsWithIds.put(R.id.tv_current_time, 7);
        viewsWithIds.put(R.id.sb_progress, 8);
        viewsWithIds.put(R.id.tv_total_time, 9);
        viewsWithIds.put(R.id.bottom_progress, 10);
        viewsWithIds.put(R.id.complete_container, 11);
        viewsWithIds.put(R.id.iv_replay, 12);
        viewsWithIds.put(R.id.iv_favorites, 13);
        viewsWithIds.put(R.id.iv_lock, 14);
        viewsWithIds.put(R.id.center_container, 15);
        viewsWithIds.put(R.id.iv_prev, 16);
        viewsWithIds.put(R.id.iv_play, 17);
        viewsWithIds.put(R.id.iv_next, 18);
        viewsWithIds.put(R.id.progress, 19);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView backButton;
    public final ImageView favoritesButton;
    public final ImageView lockButton;
    public final ImageView menuButton;
    public final ImageView nextButton;
    public final ImageView playButton;
    public final ImageView prevButton;
    public final ImageView replayButton;
    public final LinearLayout bottomContainer;
    public final LinearLayout centerContainer;
    public final LinearLayout completeContainer;
    public final LinearLayout topContainer;
    public final ProgressBar bottomProgress;
    public final ProgressBar progressBar;
    public final SeekBar progressSeekBar;
    public final TextView currentTimeText;
    public final TextView titleText;
    public final TextView totalTimeText;
    public final View statusHolder;
    public final FrameLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // This is the only place pending flags are consumed. It runs under the lock so flags set
        // by invalidateAll() on another thread are seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public MusicPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Twenty slots: the root at 0 plus the 19 ids. For example, sb_progress maps to 8, so
        // bindings[8] is cast to SeekBar for progressSeekBar. If the layout holds another type
        // there, the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 20, includes, viewsWithIds);
        this.bottomContainer = (LinearLayout) bindings[6] ;
        this.bottomProgress = (ProgressBar) bindings[10] ;
        this.centerContainer = (LinearLayout) bindings[15] ;
        this.completeContainer = (LinearLayout) bindings[11] ;
        this.rootLayout = (FrameLayout) bindings[0] ;
        // Clears the root's layout marker tag so that setRootTag(view) can attach this binding to
        // the view.
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[3] ;
        this.favoritesButton = (ImageView) bindings[13] ;
        this.lockButton = (ImageView) bindings[14] ;
        this.menuButton = (ImageView) bindings[5] ;
        this.nextButton = (ImageView) bindings[18] ;
        this.playButton = (ImageView) bindings[17] ;
        this.prevButton = (ImageView) bindings[16] ;
        this.replayButton = (ImageView) bindings[12] ;
        this.progressBar = (ProgressBar) bindings[19] ;
        this.progressSeekBar = (SeekBar) bindings[8] ;
        this.statusHolder = (View) bindings[2] ;
        this.topContainer = (LinearLayout) bindings[1] ;
        this.currentTimeText = (TextView) bindings[7] ;
        this.titleText = (TextView) bindings[4] ;
        this.totalTimeText = (TextView) bindings[9] ;
        setRootTag(view);
        // Called only after all fields are assigned, since the rebind it schedules may lead to
        // executeBindings().
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only a zero flag means no pending work. The initial -1L and the 1L set by
            // invalidateAll() both make this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
