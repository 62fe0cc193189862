/*
 * Gives a song-picking screen typed access to its toolbar, a select-all row with its check box,
 * the selectable list and a confirm button. The constructor maps the inflated tree into six slots
 * and sets each field from its slot. It then clears the root's tag, tags the root with this
 * binding and requests an initial pass. Nothing is bound to data, so a pass only zeroes the dirty
 * flag.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SelectMusicBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;
    public final TextView okButton;
    public final RelativeLayout selectAllLayout;
    public final CheckBox selectAllRadio;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        // Several field names differ from their ids: selectAllLayout comes from select_all (slot
        // 2), selectAllRadio from select_all_RadioB (slot 3), recyclerView from add_music_list
        // (slot 4) and okButton from ok_btn (slot 5).
        SelectMusicBinding.sViewsWithIds.put(R.id.select_all, 2);
        SelectMusicBinding.sViewsWithIds.put(R.id.select_all_RadioB, 3);
        SelectMusicBinding.sViewsWithIds.put(R.id.add_music_list, 4);
        SelectMusicBinding.sViewsWithIds.put(R.id.ok_btn, 5);
    }

    public SelectMusicBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 6, SelectMusicBinding.sIncludes, SelectMusicBinding.sViewsWithIds);
        this.recyclerView = (RecyclerView)bindings[4];
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.okButton = (TextView)bindings[5];
        this.selectAllLayout = (RelativeLayout)bindings[2];
        this.selectAllRadio = (CheckBox)bindings[3];
        this.toolbar = (Toolbar)bindings[1];
        // Tags the root so this binding can be found from the view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the entire pass for this layout.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the scheduled pass clears it.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
