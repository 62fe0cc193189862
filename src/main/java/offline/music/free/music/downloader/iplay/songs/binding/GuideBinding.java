/*
 * Exposes typed fields for the guide screen's views: a toolbar, heading text, three step texts
 * with three images, a guideline and three floating buttons. mapBindings fills a 13-slot array
 * from the id table, with slot 0 being the root, and the constructor casts each slot into its
 * field. With no data bound, the dirty flag only marks a requested rebind.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

public class GuideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot index is what the constructor reads, and ids start at 1 because the root
        // takes slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.widget_guid_text, 2);
        sViewsWithIds.put(R.id.widget_guid_one, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.widget_guid_two, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.widget_guid_three, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.floatingActionButton, 10);
        sViewsWithIds.put(R.id.floatingActionButton3, 11);
        sViewsWithIds.put(R.id.floatingActionButton2, 12);
    }
    // views
    public final android.widget.TextView floatingButton1;
    public final android.widget.TextView floatingButton2;
    public final android.widget.TextView floatingButton3;
    public final android.support.constraint.Guideline guideline;
    public final android.widget.TextView guideOneText;
    public final android.widget.TextView guideText;
    public final android.widget.TextView guideThreeText;
    public final android.widget.TextView guideTwoText;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.LinearLayout rootLayout;

    public GuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: twelve id'd views and the root, which equals the highest index in the
        // table plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.floatingButton1 = (android.widget.TextView) bindings[10];
        // Slot order and field numbering differ: floatingButton2 reads slot 12
        // (floatingActionButton2) and floatingButton3 reads slot 11 (floatingActionButton3), so
        // keep each field tied to its id, not its position.
        this.floatingButton2 = (android.widget.TextView) bindings[12];
        this.floatingButton3 = (android.widget.TextView) bindings[11];
        this.guideline = (android.support.constraint.Guideline) bindings[9];
        // imageView1 comes from R.id.imageView in slot 4, with imageView2 and imageView3 in slots
        // 6 and 8.
        this.imageView1 = (android.widget.ImageView) bindings[4];
        this.imageView2 = (android.widget.ImageView) bindings[6];
        this.imageView3 = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root view lead back to this binding.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.guideOneText = (android.widget.TextView) bindings[3];
        this.guideText = (android.widget.TextView) bindings[2];
        this.guideThreeText = (android.widget.TextView) bindings[7];
        this.guideTwoText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1, and any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            // Reading and zeroing happen in one locked step, so a request made after the clear
            // stays pending.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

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
