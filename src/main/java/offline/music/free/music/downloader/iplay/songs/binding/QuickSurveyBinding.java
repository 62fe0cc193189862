package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the quick survey layout.
 */
public class QuickSurveyBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the root in slot 0; the array size of 4 passed below depends on
        // this.
        sViewsWithIds.put(R.id.quick_survey_bg, 1);
        sViewsWithIds.put(R.id.quick_survey_close, 2);
        sViewsWithIds.put(R.id.quick_survey_title, 3);
    }

    // views
    public final ImageView backgroundImage;
    public final ImageView closeButton;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    // runtime fields
    private long mDirtyFlags = -1L;

    public QuickSurveyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers slots 0 to 3; adding an id here needs the size raised as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so views update on a
        // later frame.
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
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater LayoutInflater used to inflate the view
     * @param root     ViewGroup that should be the parent
     * @return The new binding for the inflated view.
     */
    public static QuickSurveyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Uses the app-wide default binding component, which may be null when none has been set.
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate and attach to ViewGroup.
     *
     * @param inflater         LayoutInflater used to inflate the view
     * @param root             ViewGroup that should be the parent
     * @param bindingComponent component used for the binding
     * @return The new binding for the inflated view.
     */
    public static QuickSurveyBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while R.layout.quick_survey_layout is a data binding layout whose
        // generated class is this one.
        return (QuickSurveyBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_survey_layout, root, attach, bindingComponent);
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
