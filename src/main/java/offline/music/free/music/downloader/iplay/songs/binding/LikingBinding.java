/*
 * Holds the views of one song row as typed fields: cover, video mark, title, status text, progress
 * container, progress bar with its text, and a menu button. The constructor fills a nine-slot
 * array with one mapBindings pass, casts every slot and marks the binding dirty. The scheduled
 * executeBindings only clears that mark. Callers update the fields directly and create instances
 * through the inflate overloads.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for a row of a song being liked (downloaded): cover, video flag, name, status, progress and menu.
 */
public class LikingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        // mapBindings looks up ids at any depth of the tree, so progress_container, task_progress
        // and tv_progress get slots 5, 6 and 7 whatever their nesting.
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.task_progress, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
    }

    // views
    public final ImageView coverView;
    public final ImageButton menuButton;
    public final TextView nameText;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final TextView statusText;
    public final ProgressBar taskProgress;
    public final ImageView videoIcon;
    private final LinearLayout rootLayout;
    // runtime fields
    private long mDirtyFlags = -1L;

    public LikingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root plus one slot per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverView = (ImageView) bindings[1];
        this.videoIcon = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.statusText = (TextView) bindings[4];
        // The container is a LinearLayout of its own, so the whole progress group can be shown or
        // hidden through this one field.
        this.progressContainer = (LinearLayout) bindings[5];
        this.taskProgress = (ProgressBar) bindings[6];
        this.progressText = (TextView) bindings[7];
        // Cast to ImageButton, not ImageView, so iv_menu in this layout must be an ImageButton or
        // construction throws ClassCastException.
        this.menuButton = (ImageButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag goes back to 0, so hasPendingBindings turns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return (LikingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_liking, root, attach, bindingComponent);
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
