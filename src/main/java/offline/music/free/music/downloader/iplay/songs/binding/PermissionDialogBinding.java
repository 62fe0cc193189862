package offline.music.free.music.downloader.iplay.songs.binding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Binding for the permission prompt dialog: a title, content text and cancel and OK buttons.
 */
public class PermissionDialogBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 match the casts in the constructor.
        sViewsWithIds.put(R.id.dialog_permission_title, 1);
        sViewsWithIds.put(R.id.dialog_permission_content, 2);
        sViewsWithIds.put(R.id.dialog_permission_cancel, 3);
        sViewsWithIds.put(R.id.dialog_permission_ok, 4);
    }
    // views
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView contentText;
    public final android.widget.TextView okButton;
    public final android.widget.TextView titleText;
    private final android.widget.LinearLayout rootLayout;

    public PermissionDialogBinding(android.databinding.f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four mapped ids.
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (android.widget.TextView) bindings[3];
        this.contentText = (android.widget.TextView) bindings[2];
        this.okButton = (android.widget.TextView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized(this) {
                // Sets the only dirty bit in use.
                mDirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void c() {
        // The flags are cleared, but no view is updated.
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;;

    /**
     * Uses the default binding component.
     */
    public static PermissionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.g_2.a());
    }
    public static PermissionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.f_2 bindingComponent) {
        // The inflated layout must be dialog_permission, or the cast to this binding fails.
        return (PermissionDialogBinding)android.databinding.g_2.a(inflater, R.layout.dialog_permission, root, attachToRoot, bindingComponent);
    }

}
