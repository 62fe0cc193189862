/*
 * Holds typed references for a keyword area: a frame container, a LiteTagFlowLayout of keyword
 * tags, and a pull button, all inside a ConstraintLayout root. The class has no static inflate or
 * bind methods, so its constructor must receive a root view that has already been inflated. The
 * constructor maps the tree, clears the root's layout tag, stores the binding on it and requests a
 * first pass. Pending state is a single flag shared under lock by invalidateAll, executeBindings
 * and hasPendingBindings.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteTagFlowLayout;

public class KeywordLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the container to slot 1, the tag flow layout to slot 2 and the pull button to slot 3.
     * Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_keyword_container, 1);
        sViewsWithIds.put(R.id.rv_keyword, 2);
        sViewsWithIds.put(R.id.keyword_pull_btn, 3);
    }

    public final AppCompatImageButton keywordPullBtn;
    public final ConstraintLayout root;

    public final LiteTagFlowLayout rvKeyword;

    /**
     * Filled from the view with ID rv_keyword_container, slot 1.
     */
    public final FrameLayout keywordContainer;
    /**
     * All bits set until the first executeBindings pass zeroes it.
     */
    private long mDirtyFlags = -1L;

    public KeywordLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three registered IDs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.keywordPullBtn = (AppCompatImageButton) bindings[3];
        this.root = (ConstraintLayout) bindings[0];
        // The layout tag is cleared so that setRootTag can replace it with this binding.
        this.root.setTag(null);
        this.rvKeyword = (LiteTagFlowLayout) bindings[2];

        this.keywordContainer = (FrameLayout) bindings[1];
        setRootTag(root);

        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Copying and zeroing under the lock used by invalidateAll keeps a later invalidation
            // from being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
