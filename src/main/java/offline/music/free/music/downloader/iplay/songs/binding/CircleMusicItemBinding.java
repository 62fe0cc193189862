package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.databinding.l;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for R.layout.item_online_music_circle_item, a ConstraintLayout root with an image and a
 * name.
 */
public class CircleMusicItemBinding extends l {

    private static final l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }


    public final ImageView musicImg;

    public final ConstraintLayout root;
    public final TextView musicNameTv;
    private long mDirtyFlags = -1L;

    public CircleMusicItemBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus music_img in slot 1 and music_name_tv in slot 2.
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImg = (ImageView) bindings[1];

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.musicNameTv = (TextView) bindings[2];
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
    public static CircleMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, g_2.a());
    }


    @NonNull
    public static CircleMusicItemBinding inflate(@NonNull LayoutInflater inflater, f_2 bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added.
        return bind(inflater.inflate(R.layout.item_online_music_circle_item, null, false), bindingComponent);
    }


    @NonNull
    public static CircleMusicItemBinding bind(@NonNull View view, f_2 bindingComponent) {
        // The tag must equal the layout's expected tag; this check runs before setTag(null) in the
        // constructor clears it, so a view can be bound only once.
        if (!"layout/item_online_music_circle_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleMusicItemBinding(bindingComponent, view);
    }
}
