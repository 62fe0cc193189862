package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for liked_music_empty_view. It holds one included like_recommend_music binding, so invalidateAll()
 * and hasPendingBindings() also cover that child.
 */
public class LikedMusicEmptyViewBinding extends android.databinding.ViewDataBinding {

    // the like_recommend_music layout is included into the container at index 1
    private static final IncludedLayouts includes;
    static {
        // The 4 must equal the bindings array size below. The include sits in container slot 1,
        // and its binding fills slot 2.
        includes = new IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"like_recommend_music"}, new int[]{2}, new int[] { R.layout.like_recommend_music});
    }

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 3 is the only id'd view. Slots 1 and 2 come from the include setup rather than from
        // ids.
        viewsWithIds.put(R.id.import_youtube_playlist, 3);
    }
    // pending-binding flags; nonzero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout importYoutubePlaylist;
    public final ScrollView rootLayout;
    private final LinearLayout recommendContainer;
    public final LikeRecommendMusicBinding likeRecommendMusic;

    // clears the pending flags, then runs the included binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The own flags are cleared under the lock before the included binding is handled, so the
        // child is handled without holding this lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(likeRecommendMusic);
    }

    public LikedMusicEmptyViewBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The third argument is 1 here, where every other binding shown passes 0. This layout is
        // also the only one with an include.
        super(bindingComponent, view, 1);
        // The size 4 covers root 0, container 1, included binding 2 and import_youtube_playlist 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.importYoutubePlaylist = (FrameLayout) bindings[3] ;
        this.rootLayout = (ScrollView) bindings[0] ;
        this.rootLayout.setTag(null);
        this.recommendContainer = (LinearLayout) bindings[1] ;
        // The container's tag is cleared as well as the root's, because it holds the include.
        this.recommendContainer.setTag(null);
        // Slot 2 holds a binding object, not a View, which is why it is cast to
        // LikeRecommendMusicBinding.
        this.likeRecommendMusic = (LikeRecommendMusicBinding) bindings[2] ;
        // This runs before invalidateAll() below, which already calls likeRecommendMusic.invalidateAll().
        setContainedBinding(likeRecommendMusic);
        setRootTag(view);
        invalidateAll();
    }

    // marks this and the included binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding sets 2L, where the others set 1L. Any nonzero value still makes hasPendingBindings()
                // report a pending rebind.
                mDirtyFlags = 2L;
        }
        // Marks the child dirty too, so a full invalidation also reaches the included views.
        likeRecommendMusic.invalidateAll();
        requestRebind();
    }

    // true while this or the included binding has pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (likeRecommendMusic.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static LikedMusicEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LikedMusicEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LikedMusicEmptyViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.liked_music_empty_view, root, attachToRoot, bindingComponent);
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
