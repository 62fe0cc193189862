/*
 * Dialog raised by PlayService that offers the lock-screen mode. Commit opens
 * LiteScreenLockActivity and asks the service to check its pause tip; the close icon only
 * dismisses. Every dismissal may store the "don't remind" choice and clears the service's
 * tip-shown flag. While attached to a window, the dialog also listens on the event bus for a close
 * event.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.dialog;

import android.view.View;
import android.widget.CheckBox;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.QuitDialog;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.locker.LiteScreenLockActivity;

import com.free.music.lite.eventbus.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 低电量模式
 */
public class LowPowerTipsDialog extends QuitDialog {
    private View tipsLayout;
    private CheckBox notRemindCheck;
    /**
     * Both the dialog's context and the service it reports back to; it is null-checked before each
     * use.
     */
    private PlayService playService;

    public LowPowerTipsDialog(PlayService context) {
        super(context);
        playService = context;
        // The dialog is not cancelable, so Back and outside touches leave it open; only the two
        // buttons or the close event dismiss it.
        setCancelable(false);
    }

    @Override
    protected void initContentView(View root) {
        root.findViewById(R.id.commit).setOnClickListener(this);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        notRemindCheck = root.findViewById(R.id.cb_not_remind);
        tipsLayout = root.findViewById(R.id.ll_not_remind);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        // Each call under the limit raises YOUTUBE_PAUSE_TIPS_COUNT and hides the "don't remind"
        // row. The count goes 0→1, then 1→2, and both of those calls hide the row. From the third
        // call on, the count stays at 2 and the row is shown.
        int count = PreferenceStore.getInt("YOUTUBE_PAUSE_TIPS_COUNT", 0);
        if (count < 2) {
            ++count;
            PreferenceStore.putInt("YOUTUBE_PAUSE_TIPS_COUNT", count);
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.commit:
                // Opens the lock screen first, then asks the service to recheck its tip before
                // closing.
                LiteScreenLockActivity.launch(getContext(), true);
                if (playService != null) {playService.checkYoutubePauseTip();}
                dismiss();
                break;

        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // A ticked box writes NEED_SHOW_YOUTUBE_PAUSE_TIPS as false. The service's tip-shown flag
        // is reset on every dismissal, whichever path closed the dialog.
        super.dismiss();
        if (notRemindCheck.isChecked()) {
            PreferenceStore.putBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", false);
        }
        if (playService != null) {
            playService.setYoutubePauseTipShown(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.low_power_tips_layout;
    }

    /**
     * Receives every String posted on the bus, but acts only on "EVENT_CLOSE_YOUTUBE_TIPS". The
     * isShowing check keeps a hidden dialog from running dismiss and its preference writes again.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("EVENT_CLOSE_YOUTUBE_TIPS".equals(event)) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registration follows window attach and detach, so events arrive only while the dialog is
        // on screen and it is unregistered once it leaves.
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
