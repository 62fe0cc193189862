package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.databinding.l;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for R.layout.item_online_play_list; slot 0 is a CardView root kept private.
 */
public class OnlinePlayListBinding extends l {

    private static final l.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv_anim, 4);
        sViewsWithIds.put(R.id.iv_play_list_menu, 5);
    }



    public final ImageView ivAnim;

    public final ImageView ivCover;

    public final ImageButton ivPlayListMenu;

    private final CardView root;

    public final TextView tvCount;

    public final TextView tvName;
    private long mDirtyFlags = -1L;

    public OnlinePlayListBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root plus five mapped ids.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAnim = (ImageView) bindings[4];
        this.ivCover = (ImageView) bindings[1];
        // The menu is an ImageButton, unlike the two ImageViews in slots 1 and 4.
        this.ivPlayListMenu = (ImageButton) bindings[5];
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.tvCount = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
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
    public static OnlinePlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from g_2.a().
        return inflate(inflater, root, attachToRoot, g_2.a());
    }


    @NonNull
    public static OnlinePlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, f_2 bindingComponent) {
        // The cast holds only while item_online_play_list maps to this class.
        return (OnlinePlayListBinding)g_2.a(inflater, R.layout.item_online_play_list, root, attachToRoot, bindingComponent);
    }
}
