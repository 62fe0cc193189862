package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.databinding.l;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.RoundImageView;

/**
 * Binding for R.layout.item_online_music_daily; slot 0 is a ConstraintLayout root.
 */
public class DailyMusicBinding extends l {

    private long mDirtyFlags = -1L;

    private static final l.b_2 sIncludes = null;

    /**
     * Five ids fill slots 1 to 5; the constructor reads the same slots with a count of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
        sViewsWithIds.put(R.id.tv_artist, 3);
        sViewsWithIds.put(R.id.down_item_btn, 4);
        sViewsWithIds.put(R.id.yt_item_menu, 5);
    }


    public final ImageButton downItemBtn;

    public final RoundImageView ivCover;

    public final ConstraintLayout root;
    public final TextView musicName;
    public final TextView tvArtist;
    public final ImageButton ytItemMenu;

    public DailyMusicBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot numbers must match the order of the id map: cover 1, name 2, artist 3, download 4,
        // menu 5.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.downItemBtn = (ImageButton) bindings[4];
        this.ivCover = (RoundImageView) bindings[1];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The music_name_tv view is exposed under the name musicName.
        this.musicName = (TextView) bindings[2];
        this.tvArtist = (TextView) bindings[3];
        this.ytItemMenu = (ImageButton) bindings[5];
        a(root);

        d();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        g();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static DailyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from g_2.a().
        return inflate(inflater, root, attachToRoot, g_2.a());
    }


    @NonNull
    public static DailyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, f_2 bindingComponent) {
        // Inflation goes through g_2, which builds this binding from the layout's tag; the cast
        // assumes that layout.
        return (DailyMusicBinding)g_2.a(inflater, R.layout.item_online_music_daily, root, attachToRoot, bindingComponent);
    }
}
