package offline.music.free.music.downloader.iplay.songs.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Score Dialog
 */
public class ScoreDialogBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Despite its name, this map holds view ids to slots, not includes; it is passed where the
     * other classes pass sViewsWithIds.
     */
    private static final SparseIntArray sIncludes2;

    static {
        // Slots 1 to 7 follow the root at 0, which matches the size 8 used below.
        sIncludes2 = new SparseIntArray();
        sIncludes2.put(R.id.score_close, 1);
        sIncludes2.put(R.id.score_stars, 2);
        sIncludes2.put(R.id.score_txt, 3);
        sIncludes2.put(R.id.score_h_line, 4);
        sIncludes2.put(R.id.score_v_line, 5);
        sIncludes2.put(R.id.score_feedback, 6);
        sIncludes2.put(R.id.score_encourage, 7);
    }

    // views
    private final RelativeLayout rootLayout;
    public final ImageView closeButton;
    public final TextView encourageText;
    public final TextView feedbackButton;
    public final View horizontalLine;
    public final LinearLayout starsLayout;
    public final TextView scoreText;
    public final View verticalLine;
    // runtime fields
    private long mDirtyFlags = -1L;

    public ScoreDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // horizontalLine and verticalLine are plain Views, so their casts accept any view type in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sIncludes2);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        this.encourageText = (TextView) bindings[7];
        this.feedbackButton = (TextView) bindings[6];
        this.horizontalLine = (View) bindings[4];
        this.starsLayout = (LinearLayout) bindings[2];
        this.scoreText = (TextView) bindings[3];
        this.verticalLine = (View) bindings[5];
        setRootTag(root);
        // rebind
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
            long dirtyFlags = mDirtyFlags;
            // No variables are bound, so clearing the flags is all this pass does.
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
    public static ScoreDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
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
    public static ScoreDialogBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        // The cast needs settings_score_layout to generate this binding class; any other layout
        // fails at runtime.
        return (ScoreDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.settings_score_layout, root, attach, bindingComponent);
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
