/*
 * Keeps direct references to the views of the item_content_music layout, so callers can reach them
 * without repeated lookups: a ConstraintLayout root, a custom aspect-ratio image, a flag icon, a
 * play/pause icon and a text view. The constructor walks the inflated tree once with mapBindings,
 * copies the slots into final fields, and then marks the binding dirty. Pending work is tracked in
 * a single long that is guarded by this object's monitor. The layout declares no variables and no
 * observed fields, so a rebind only clears that flag and never touches a view.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteAspectRatioImageView;

public class ContentMusicItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns. Index 0 always holds
     * the root, so the four ids use indices 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_item_img, 1);
        sViewsWithIds.put(R.id.content_item_flag, 2);
        sViewsWithIds.put(R.id.playlist_play_pause, 3);
        sViewsWithIds.put(R.id.content_item_tv, 4);
    }

    public final ImageView flagIcon;
    
    public final LiteAspectRatioImageView contentImage;
    /**
     * Starts at -1 so that every bit reads as pending. The constructor's call to invalidateAll
     * then narrows it to the single bit 1.
     */
    private long dirtyFlags = -1L;
    public final ConstraintLayout root;
    
    public final TextView contentText;
    
    public final AppCompatImageView playPauseIcon;

    public ContentMusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has five slots: the root plus four ids. Each cast below relies on the view
        // found under that id having the matching type. For example, slot 1 must be a
        // LiteAspectRatioImageView, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.flagIcon = (ImageView) bindings[2];
        this.contentImage = (LiteAspectRatioImageView) bindings[1];
        this.contentText = (TextView) bindings[4];
        this.playPauseIcon = (AppCompatImageView) bindings[3];
        // Attaches this binding to the inflated view, so the binding can be recovered from that
        // view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flag is set under the lock before requestRebind runs. This way,
                // hasPendingBindings reports true on any thread until the scheduled
                // executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset in one synchronized block. A concurrent invalidateAll is
        // therefore either consumed by this pass or left set for the next one, never lost halfway.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Delegates to the four-argument overload, passing the library's default binding component.
     */
    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_content_music through DataBindingUtil, which constructs this
        // class for that layout. The cast holds only while that layout maps to this binding. If
        // attachToRoot is true, the new tree is added to root.
        return (ContentMusicItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_content_music, root, attachToRoot, bindingComponent);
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
