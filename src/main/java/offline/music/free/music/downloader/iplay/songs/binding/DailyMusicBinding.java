/*
 * Binds the item_online_music_daily layout, a row with a rounded cover image, a title, an artist
 * label, a download button and a menu button inside a ConstraintLayout. The constructor walks the
 * tree into six slots, casts each into a public final field, moves the root's tag from the layout
 * name to this binding and queues an initial pass. The two static inflate methods route through
 * DataBindingUtil, the first one supplying the default component. A single dirty flag, read and
 * written under the instance lock, is the only state shared by invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class DailyMusicBinding extends ViewDataBinding {

    /**
     * Begins with all bits set, so hasPendingBindings is true until executeBindings first clears
     * it.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table for mapBindings: cover 1, title 2, artist 3, download button 4, menu button 5.
     * Slot 0 is the root.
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

    /**
     * RoundImageView is the project's own widget, so this slot's cast depends on the layout
     * declaring that exact class.
     */
    public final RoundImageView ivCover;

    public final ConstraintLayout root;
    /**
     * Filled from the view with ID music_name_tv, slot 2.
     */
    public final TextView musicName;
    public final TextView tvArtist;
    public final ImageButton ytItemMenu;

    public DailyMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five registered IDs. Each cast below must match the view
        // type the layout declares, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.downItemBtn = (ImageButton) bindings[4];
        this.ivCover = (RoundImageView) bindings[1];
        this.root = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can attach this binding object in
        // its place.
        this.root.setTag(null);
        this.musicName = (TextView) bindings[2];
        this.tvArtist = (TextView) bindings[3];
        this.ytItemMenu = (ImageButton) bindings[5];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending work.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share the lock with invalidateAll, so a rebind request made after
        // this point is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static DailyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static DailyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this binding from the layout's tag; the cast
        // assumes that layout.
        return (DailyMusicBinding)DataBindingUtil.inflate(inflater, R.layout.item_online_music_daily, root, attachToRoot, bindingComponent);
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
