/*
 * Gives typed access to the custom timer dialog's views: hour and minute wheel pickers, a unit
 * label, their container, and cancel and ok buttons. The static inflate methods inflate
 * R.layout.dialog_custom_timer through DataBindingUtil, which builds this class. The constructor
 * then casts each mapped slot into a field. No data is bound, so the dirty flag only tracks
 * pending rebind requests.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import com.free.music.lite.uikit.widget.pickerview.wheel.WheelView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class CustomTimerDialogBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 because slot 0 holds the root; for example, the hour wheel is slot 2
        // and the minute wheel is slot 4.
        sViewsWithIds.put(R.id.dialog_custom_timer_time_picker, 1);
        sViewsWithIds.put(R.id.hour, 2);
        sViewsWithIds.put(R.id.unit_h, 3);
        sViewsWithIds.put(R.id.minute, 4);
        sViewsWithIds.put(R.id.dialog_custom_timer_cancel, 5);
        sViewsWithIds.put(R.id.dialog_custom_timer_ok, 6);
    }
    // views
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView okButton;
    public final WheelView hourPicker;
    public final WheelView minutePicker;
    public final android.widget.RelativeLayout timePickerLayout;
    public final android.widget.TextView unitText;
    private final android.widget.LinearLayout rootLayout;

    public CustomTimerDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six id'd views and the root. The casts below fail at construction if a
        // view's class differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancelButton = (android.widget.TextView) bindings[5];
        this.okButton = (android.widget.TextView) bindings[6];
        this.timePickerLayout = (android.widget.RelativeLayout) bindings[1];
        this.hourPicker = (com.free.music.lite.uikit.widget.pickerview.wheel.WheelView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.minutePicker = (com.free.music.lite.uikit.widget.pickerview.wheel.WheelView) bindings[4];
        this.unitText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Taking and clearing the flags in one locked step ends the pending state atomically.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

    /**
     * Delegates with the default binding component. attachToRoot follows LayoutInflater, where
     * true adds the inflated view to root.
     */
    public static CustomTimerDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomTimerDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only
        // while this layout maps to this class.
        return (CustomTimerDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_custom_timer, root, attachToRoot, bindingComponent);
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
