/*
 * Holds the views of a playlist header on a ConstraintLayout root: title and description texts, a
 * song count, a liked-music button with its label, and a change-more button with its label. The id
 * table mixes two R classes. The constructor resolves all seven views from one mapBindings pass,
 * then attaches itself to the root and schedules a first pass. Without variables or observable
 * fields, the only state is the dirty flag guarded by the instance lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.R;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class PlaylistHeaderBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Unqualified R here is the imported support library class, so title comes from it, while
        // every app id below is written fully qualified.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.list_title_descreption, 2);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.songs_count, 3);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.drawer_liked_music_btn, 4);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.drawer_liked_music_tv, 5);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.change_more_tv, 6);
        viewsWithIds.put(music.apps.downloader.songs.freemusic.iplay.R.id.change_more_btn, 7);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final AppCompatImageButton changeMoreButton;
    public final AppCompatImageButton drawerLikedMusicButton;
    public final ConstraintLayout rootLayout;
    public final TextView changeMoreText;
    public final TextView drawerLikedMusicText;
    public final TextView listTitleText;
    public final TextView songsCountText;
    public final TextView titleText;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock so a concurrent invalidateAll() is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public PlaylistHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root at 0 and ids 1 to 7. list_title_descreption at 2 becomes
        // listTitleText, and change_more_btn at 7 becomes changeMoreButton.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, includes, viewsWithIds);
        this.changeMoreButton = (AppCompatImageButton) bindings[7] ;
        this.changeMoreText = (TextView) bindings[6] ;
        this.drawerLikedMusicButton = (AppCompatImageButton) bindings[4] ;
        this.drawerLikedMusicText = (TextView) bindings[5] ;
        this.listTitleText = (TextView) bindings[2] ;
        this.songsCountText = (TextView) bindings[3] ;
        this.titleText = (TextView) bindings[1] ;
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass; 1L replaces the initial -1L here.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Returning false reports that the change needs no rebind; the 0 passed to super() registers
     * no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
