package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for like_recommend_music. It is inflated on its own and also used as an include inside
 * LikedMusicEmptyViewBinding.
 */
public class LikeRecommendMusicBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1..6, plus root slot 0, give the size of 7. The including binding relies on this
        // class for slot 2 of its own array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.close_img, 1);
        viewsWithIds.put(R.id.down_recomm_text, 2);
        viewsWithIds.put(R.id.new_song_card, 3);
        viewsWithIds.put(R.id.hot_song_card, 4);
        viewsWithIds.put(R.id.pop_song_card, 5);
        viewsWithIds.put(R.id.find_more, 6);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final ImageView closeButton;
    public final TextView downRecommText;
    public final TextView findMoreText;
    public final CardView hotSongCard;
    public final CardView newSongCard;
    public final CardView popSongCard;
    public final ConstraintLayout rootLayout;

    // clears the pending flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock. The including binding's executeBindings() passes this binding to
        // executeBindingsOn(), and invalidateAll() clears nothing beyond these flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public LikeRecommendMusicBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 7 covers root slot 0 and six id'd views.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.closeButton = (ImageView) bindings[1] ;
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.downRecommText = (TextView) bindings[2] ;
        this.findMoreText = (TextView) bindings[6] ;
        this.hotSongCard = (CardView) bindings[4] ;
        this.newSongCard = (CardView) bindings[3] ;
        this.popSongCard = (CardView) bindings[5] ;
        setRootTag(view);
        // A new instance always starts with a rebind pending, including when it is built as an
        // include.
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
