/*
 * Dialog base whose constructor applies the QuitDialog style, a window type from BuildHelper and a
 * not-focusable flag. It then inflates getLayoutId(), passes the view to initContentView, and sets
 * it as content at 72 percent of the screen width.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.helper.BuildHelper;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public abstract class QuitDialog extends Dialog implements View.OnClickListener {

    public QuitDialog(Context context) {
        super(context, R.style.QuitDialog);
        getWindow().setType(BuildHelper.getSdkBasedVersion());
        // FLAG_NOT_FOCUSABLE stops the window from taking input focus, so key input goes to the
        // window behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Example: a screen 1080 px wide gives 777 px, because the int cast truncates 777.6.
        setContentView(createContentView(),
                new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.72),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // Runs inside the constructor, before subclass field initializers have run.
        initContentView(contentView);
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initContentView(View view);

    @Override
    public void onClick(View v) {

    }

    public void onDismissed() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the normal dismiss, DialogHelper is asked to schedule its dismiss check.
        DialogHelper.getInstance().scheduleDismissCheck();
    }

}
