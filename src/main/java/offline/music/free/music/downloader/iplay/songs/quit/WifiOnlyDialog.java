/*
 * Dialog built on QuitDialog that explains the Wi-Fi-only block. Ok clears the stored
 * VIDEO_WIFI_ONLY flag, asks the service to play and closes. Cancel only closes.
 */
package offline.music.free.music.downloader.iplay.songs.quit;

import android.view.View;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.QuitDialog;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * Shown by the play service when streaming stopped on mobile data because the Wi-Fi-only setting
 * is on. Ok turns the setting off and resumes playback; cancel only closes.
 */
public class WifiOnlyDialog extends QuitDialog {
    private PlayService playService;

    public WifiOnlyDialog(PlayService context) {
        super(context);
        // The service is kept separately from the dialog's context so that the ok button can call
        // play() on it.
        playService = context;
    }

    @Override
    protected void initContentView(View root) {
        ((TextView) root.findViewById(R.id.tv_des)).setText(R.string.settings_wifi_only_tips_lite);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons have this dialog as their listener, so any other view id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The flag is stored as false before play() is called, so the playback request
                // runs with the setting already off.
                PreferenceStore.putBoolean("VIDEO_WIFI_ONLY", false);
                playService.play();
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_tips;
    }
}
