/*
 * Binds the item_second_music layout: a cover image, a play or pause image, a title, three preview
 * text lines, a go-to button and a divider inside a ConstraintLayout root. Callers obtain it
 * through the static inflate methods, which go through DataBindingUtil; the short overload passes
 * the default component. The constructor walks the tree into nine slots, assigns each typed field,
 * replaces the root's layout tag with this binding and queues a first pass. The only shared
 * mutable state is a dirty flag read and written under the instance lock by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SecondMusicBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cover_img, 1);
        sViewsWithIds.put(R.id.playlist_play_pause, 2);
        // The title ID comes from the support library's R class, not the app's, so the layout must
        // use that same ID for this slot to be filled.
        sViewsWithIds.put(android.support.v4.R.id.title, 3);
        sViewsWithIds.put(R.id.preview_first, 4);
        sViewsWithIds.put(R.id.preview_second, 5);
        sViewsWithIds.put(R.id.preview_third, 6);
        sViewsWithIds.put(R.id.goto_btn, 7);
        sViewsWithIds.put(R.id.line, 8);
    }


    @NonNull
    public final ImageView coverImg;

    /**
     * Filled from the view with ID goto_btn, slot 7.
     */
    @NonNull
    public final ImageView goToBtn;

    /**
     * Typed as a plain View, so the cast accepts any view type the layout uses for the divider.
     */
    @NonNull
    public final View line;

    /**
     * Typed as AppCompatImageView, so the layout must declare that class or a subclass for the
     * cast in the constructor to succeed.
     */
    @NonNull
    public final AppCompatImageView playlistPlayPause;

    /**
     * The three preview labels come from slots 4, 5 and 6, in the order first, second, third.
     */
    @NonNull
    public final TextView previewFirst;

    @NonNull
    public final TextView previewSecond;

    @NonNull
    public final TextView previewThird;

    @NonNull
    public final TextView title;

    /**
     * Public, so callers can use the ConstraintLayout root directly as well as through getRoot().
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Begins with every bit set, so a pending pass is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public SecondMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight registered IDs. Each index below must agree with the
        // table, or a field receives the wrong view or the cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.coverImg = (ImageView) bindings[1];

        this.goToBtn = (ImageView) bindings[7];

        this.line = (View) bindings[8];

        this.playlistPlayPause = (AppCompatImageView) bindings[2];

        this.previewFirst = (TextView) bindings[4];

        this.previewSecond = (TextView) bindings[5];

        this.previewThird = (TextView) bindings[6];

        this.title = (TextView) bindings[3];

        this.root = (ConstraintLayout) bindings[0];
        // Drops the layout name tag before setRootTag stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending.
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
        synchronized(this) {
            // The snapshot and reset happen inside the same lock that invalidateAll takes, so a
            // request made after this point triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static SecondMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static SecondMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil resolves item_second_music, from the inflated
        // root's tag, to this class.
        return (SecondMusicBinding)DataBindingUtil.inflate(inflater, R.layout.item_second_music, root, attachToRoot, bindingComponent);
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
