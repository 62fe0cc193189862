/*
 * Dialog asking the user to turn on the floating window. OK stores settings_float_window_key as
 * true; Cancel shows a hint toast. Both buttons close through dismiss. The "don't remind" row is
 * hidden on the first onDismissed call and shown on later ones, and dismiss stores the checkbox
 * choice.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.QuitDialog;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

public class FloatSwitchDialog extends QuitDialog {

    private CheckBox notRemindCheck;
    private View notRemindLayout;

    public FloatSwitchDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(View root) {
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_ok).setOnClickListener(this);

        notRemindLayout = root.findViewById(R.id.ll_not_remind);
        notRemindCheck = root.findViewById(R.id.cb_not_remind);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

        // The FLOAT_SWITCH_DIALOG_FIRST flag defaults to true. The first call flips it to false
        // and hides the "don't remind" row; every later call shows that row.
        if (PreferenceStore.getBoolean("FLOAT_SWITCH_DIALOG_FIRST", true)) {
            PreferenceStore.putBoolean("FLOAT_SWITCH_DIALOG_FIRST", false);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                Toast.makeText(getContext(), R.string.float_open_float_window_tips_lite, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.tv_ok:
                PreferenceStore.putBoolean("settings_float_window_key", true);
                dismiss();
                break;
        }
    }

    /**
     * Both buttons reach here. A ticked box writes NEED_SHOW_FLOAT_SWITCH_DIALOG as true; an
     * unticked one writes nothing and leaves the earlier value. initContentView must already have
     * run, or notRemindCheck is null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (notRemindCheck.isChecked()) {
            PreferenceStore.putBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_float_switch;
    }

}
