/*
 * Builds, wires and shows the app's dialogs. Most methods are static: they return early unless
 * isActivityAlive accepts the Activity, inflate a binding or layout, wrap it in
 * createDefaultDialog or an AlertDialog, attach button listeners that run the caller's callback
 * before dismissing, and then show the dialog. The singleton instance holds the dialogs opened
 * from a PlayService or plain Context, cached in a SparseArray under keys 0, 1 and 2 so each is
 * reused across calls. scheduleDismissCheck posts a delayed message that makes the handler prune
 * cached dialogs that are no longer showing. Screen sizes come from ScreenUtils, whose getters
 * read the context that ScreenUtils.init stores.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.business.tracking.Analytics;

import offline.music.free.music.downloader.iplay.songs.binding.CustomTimerDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PermissionDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScoreDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ShareDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeImportLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.base.QuitDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.OnlinePlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.quit.WifiOnlyDialog;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.timer.duration.TimerDuration;
import offline.music.free.music.downloader.iplay.songs.ui.settings.dialog.FloatSwitchDialog;
import offline.music.free.music.downloader.iplay.songs.ui.settings.dialog.LowPowerTipsDialog;
import offline.music.free.music.downloader.iplay.songs.widget.timer.TimerPickerView;

public class DialogHelper {

    /**
     * Singleton created on the first getInstance call and kept for the life of the process,
     * together with its dialog cache and handler.
     */
    private static DialogHelper instance;
    /**
     * Cache of reusable dialogs. Key 0 is FloatSwitchDialog, key 1 is WifiOnlyDialog and key 2 is
     * LowPowerTipsDialog. An entry stays until removeDismissedDialogs finds it hidden, so its next
     * show call reuses the same object.
     */
    private SparseArray<QuitDialog> dialogs = new SparseArray();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * the pruning runs on that thread. Only message code 0 is acted on. scheduleDismissCheck posts
     * that code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                DialogHelper.this.removeDismissedDialogs();
            }
        }
    };

    private DialogHelper() {
    }

    /**
     * Drops every cached dialog that is not showing. Null values are left in place.
     */
    private void removeDismissedDialogs() {
        if (this.dialogs.size() > 0) {
            for (int i = 0; i < this.dialogs.size(); i++) {
                QuitDialog dialog = (QuitDialog) this.dialogs.valueAt(i);
                if (dialog != null && !dialog.isShowing()) {
                    // removeAt shifts later entries down one slot, so i-- makes the loop look at
                    // the same index again. For example, with three entries where index 0 is
                    // hidden, index 0 is removed, i goes to -1 and then 0, and the former index 1
                    // is checked next rather than skipped.
                    this.dialogs.removeAt(i);
                    i--;
                }
            }
        }
    }

    /**
     * Creates the singleton lazily. The second null check inside the class lock means two threads
     * that both pass the first check still construct only one instance.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Sets the window width from the width argument, in pixels. The height argument only selects
     * the style: 7 gives the transparent style and any other value gives the common style. The
     * window height is always WRAP_CONTENT.
     */
    public static Dialog createDialog(final Activity context, boolean cancelable,
                                      boolean canceledOnTouchOutside, View contentView,
                                      int width, int height) {
        // type 7 uses the transparent style
        Dialog dialog;
        if (height == 7) {
            dialog = new Dialog(context, R.style.transparentDialog);
        } else {
            dialog = new Dialog(context, R.style.common_custom_dialog);
        }
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps the style's gravity, dim and animation
        // values, so only the width and height change when the attributes are written back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * The width is 78% of the screen, truncated. On a 1080 px wide screen that is (int) 842.4 =
     * 842 px. The value 5 only avoids the transparent style.
     */
    public static Dialog createDefaultDialog(final Activity context, boolean cancelable,
                                             boolean canceledOnTouchOutside, View contentView) {
        return createDialog(context, cancelable, canceledOnTouchOutside, contentView,
                (int) (ScreenUtils.getScreenWidth() * 0.78f), 5);
    }

    /**
     * Returns false for null and for every context that is not an Activity, such as an Application
     * or Service context. The static show methods therefore show nothing unless they get a live,
     * non-finishing Activity.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * Accepts null and dialogs that are already hidden, so OK, cancel or close handlers can call
     * it without knowing the dialog's state.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a timer picker that starts at 0 h 30 min. OK passes the TimerDuration to callback.
     * Cancel calls cancelListener. A tap outside the dialog dismisses it without calling either
     * one.
     */
    public static void showSleepTimerDialog(final Activity context, final View.OnClickListener cancelListener, final ResultCallback
            callback) {
        if (!isActivityAlive(context)) {
            return;
        }
        // duration starts at the 0 h 30 min shown (minute wheel index 29; its values start at 1)
        // and is then updated from picker change events.
        final TimerDuration duration = new TimerDuration();
        duration.setMinutes(30);
        CustomTimerDialogBinding binding = CustomTimerDialogBinding.inflate(LayoutInflater.from
                (context), null, false);
        // The dialog is cancelable by back and by an outside tap. Neither of these reaches
        // callback or cancelListener, because no cancel listener is set.
        final Dialog dialog = createDefaultDialog(context, true, true, binding.getRoot());
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The same TimerDuration object is passed each time and holds the picker's
                    // last reported values. If the wheels were never moved, that is 0 hours and 30
                    // minutes.
                    callback.onResult(duration);
                }
                dialog.dismiss();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        TimerPickerView pickerView = new TimerPickerView(binding.timePickerLayout, Color
                .parseColor("#7f000000"), ContextCompat.getColor(AppContext.getAppContext(), R.color
                .colorPrimary), false, false, false);
        pickerView.setCurrentTime(0, 29);
        pickerView.setOnTimeChangedListener(new TimerPickerView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int hour, int min) {
                // The minute wheel's index is one less than the minute it shows. For example,
                // index 44 stores 45 minutes, while the hour index is stored as it is.
                duration.setMinutes(min + 1);
                duration.setHours(hour);
            }
        });
        dialog.show();
    }

    public static void showRateDialog(final Activity context) {
        if (!isActivityAlive(context)) {
            return;
        }
        ScoreDialogBinding binding = ScoreDialogBinding.inflate(LayoutInflater.from(context), null, false);
        // The stored play time is in milliseconds and is converted to whole minutes. For example,
        // 2,700,000 ms / 1000 / 60 = 45, which reaches the threshold. At 2,699,999 ms the value
        // truncates to 44, and the layout's default text is kept.
        int minutes = (int) (PreferenceStore.getLong("PREFS_KEY_MUSIC_PLAY_TIME", 0L) / 1000 / 60);
        // This flag is written each time the dialog is built, whichever button the user later
        // presses.
        PreferenceStore.putBoolean("score_record_count", true);
        if (minutes >= 45) {
            String minutesStr = context.getString(R.string.minutes, minutes);
            // Highlights the minutes phrase inside the longer message, with a larger text size
            // from resources and a yellow colour.
            CharSequence content = HtmlSpanUtils.highlightText(context.getString(R.string
                    .score_content2, minutesStr), minutesStr, context.getResources()
                    .getDimensionPixelSize(R.dimen.rate_dialog_mins_txt_size), Color.parseColor
                    ("#ffca28"), 34);
            binding.scoreText.setText(content);
        }
        // The dialog can be cancelled by back but not by an outside tap.
        final Dialog dialog = createDefaultDialog(context, true, false, binding.getRoot());
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an analytics event, opens an email composer to the support address, then
                // closes the dialog.
                Analytics.track(AppContext.getAppContext(), "五星好评_跳转反馈");

                EmailHelper.sendEmail(context, "support@mail.example");
                dialog.dismiss();
            }
        });
        binding.encourageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for the app's fixed package name. It then records
                // already_score as true and logs the event.
                PlayListNavigator.openPlayStore(context, "music.apps.downloader.songs.freemusic.iplay");
                dialog.dismiss();
                PreferenceStore.putBoolean("already_score", true);
                Analytics.track(AppContext.getAppContext(), "五星好评_跳转GP");
            }
        });
        dialog.show();
        // The trigger event is logged after show, so it is recorded only once the dialog has been
        // shown.
        Analytics.track(AppContext.getAppContext(), "五星好评弹窗触发");
    }

    /**
     * The sleep timer passes its TimerDuration as data, while the confirm dialog passes null.
     */
    public interface ResultCallback {
        void onResult(Object data);
    }

    public static void showPlaylistSelectDialog(final Activity context, final List<OnlinePlayList>
            playLists, final View.OnClickListener enterListener, final View
                                                        .OnClickListener cancelListener) {
        if (!isActivityAlive(context)) {
            return;
        }
        YoutubeImportLayoutBinding binding = YoutubeImportLayoutBinding.inflate(LayoutInflater
                .from(context), null, false);
        final Dialog dialog = createDefaultDialog(context, true, false, binding.getRoot());
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        final OnlinePlayListAdapter adapter = new OnlinePlayListAdapter();
        binding.recycler.setAdapter(adapter);
        binding.countText.setText(context.getString(R.string.dialog_youtube_import_count_lite, "0"));
        OnlinePlayList allList = new OnlinePlayList();
        allList.setPlayListName(context.getString(R.string.Select_All_lite));
        allList.isAll = true;
        // This changes the caller's list by inserting a synthetic select-all entry at index 0.
        // Each call inserts another one. Because the adapter is given this same list, adapter
        // positions match playLists indices.
        playLists.add(0, allList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes playLists directly. This works because setItems receives
                // the same list, including the select-all entry at index 0.
                OnlinePlayList clickedPlayList = playLists.get(position);
                clickedPlayList.checked = !clickedPlayList.checked;
                // Toggling the select-all entry checks or unchecks every row through the adapter.
                // It then refreshes the count and enables OK only when something is checked, and
                // returns before the single-row logic below runs.
                if (clickedPlayList.isAll) {
                    if (clickedPlayList.checked) {
                        adapter.checkAll();
                    } else {
                        adapter.uncheckAll();
                    }
                    adapter.notifyDataSetChanged();
                    binding.countText.setText(context.getString(R.string.dialog_youtube_import_count_lite, adapter.countChecked() + ""));
                    binding.okText.setEnabled(adapter.hasChecked());
                    return;
                }
                // After a single row is toggled, checkAll is applied again if the adapter reports
                // that everything is checked. Otherwise the select-all entry is unticked, so it is
                // not left ticked while some row is off.
                if (adapter.isAllChecked()) {
                    adapter.checkAll();
                } else {
                    OnlinePlayList list = playLists.get(0);
                    list.checked = false;
                }
                // OK stays enabled only while at least one entry is checked, so the caller's
                // enterListener is reached only with a selection.
                binding.okText.setEnabled(adapter.hasChecked());
                adapter.notifyDataSetChanged();

                binding.countText.setText(context.getString(R.string.dialog_youtube_import_count_lite, adapter.countChecked() + ""));
            }
        });
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enterListener and cancelListener are called without a null check, so both
                // arguments have to be non-null.
                enterListener.onClick(v);
                dismissSafely(dialog);
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(v);
                dismissSafely(dialog);
            }
        });
        adapter.setItems(playLists);
        dialog.show();
    }

    /**
     * message is a string resource id, passed to setText as an int.
     */
    public static void showConfirmDialog(final Activity context,
                                         final View.OnClickListener cancelListener, final ResultCallback callback, int
                                                 message) {
        if (!isActivityAlive(context)) {
            return;
        }
        PermissionDialogBinding binding = PermissionDialogBinding.inflate(LayoutInflater.from
                (context), null, false);
        final Dialog dialog = createDefaultDialog(context, true, true, binding.getRoot());
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The confirm path carries no data, so callback receives null.
                    callback.onResult(null);
                }
                dialog.dismiss();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        binding.contentText.setText(message);
        // Back or an outside tap cancels the dialog and calls cancelListener with a null view. The
        // cancel button calls it with its own view and then dismisses, and dismiss does not fire
        // this listener. So each close path calls cancelListener at most once.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });
        dialog.show();
    }

    public static void showShareDialog(final Activity context, int shareCount) {
        if (!isActivityAlive(context)) {
            return;
        }
        ShareDialogBinding binding = ShareDialogBinding.inflate(LayoutInflater.from(context), null, false);
        final Dialog dialog = createDefaultDialog(context, true, true, binding.getRoot());
        // With more than one share, the layout switches to the checkbox and the twice OK and twice
        // cancel buttons, and hides the single OK and cancel buttons.
        if (shareCount > 1) {
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.twiceOkButton.setVisibility(View.VISIBLE);
            binding.twiceCancelButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.GONE);
            binding.okButton.setVisibility(View.GONE);
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        binding.twiceCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing sets the never-show flag before the share text with its link is sent.
                PreferenceStore.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                ShareUtils.shareText(context, context.getString(R.string.share_content_lite, "https://app.example/share"));
                dialog.dismiss();
            }
        });
        binding.twiceOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceStore.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                ShareUtils.shareText(context, context.getString(R.string.share_content_lite, "https://app.example/share"));
                dialog.dismiss();
            }
        });
        // The checkbox is honoured only when the dialog is cancelled, that is by back, an
        // outside tap, the close or the twice cancel button. The single cancel button calls
        // dismiss, which does not fire this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (binding.checkBox.isChecked()) {
                    PreferenceStore.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                }
            }
        });
        dialog.show();
    }

    public static void showSearchTipsDialog(final Activity context) {

        if (!isActivityAlive(context)) {
            return;
        }

        // This dialog is built by hand with the QuitDialog style and the Wi-Fi tips layout, rather
        // than through createDialog.
        final Dialog dialog = new Dialog(context, R.style.QuitDialog);

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.activity_wifi_tips, null);

        TextView contentTv = contentView.findViewById(R.id.tv_des);
        contentTv.setText(context.getResources().getString(R.string.search_first_tips_lite));
        // Only the OK button is shown. It just dismisses the dialog, so back or OK are the only
        // ways to close it.
        contentView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(true);

        dialog.show();
        // The width is set after show to 75% of the screen, for example 810 px on a 1080 px wide
        // screen. The height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (ScreenUtils
                .getScreenWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
    }


    public static void showWifiTipsDialog(Activity activity, DialogInterface.OnClickListener
            confirmListener) {
        // Uses the default window size and position.
        showWifiTipsDialogAtPosition(activity, confirmListener, false);
    }

    /**
     * When pos is true, the window is 80% of the screen wide and offset 150 dp on y, converted
     * through ScreenUtils.dpToPx. The positive button runs confirmListener, and AlertDialog closes
     * itself after a button click.
     */
    public static void showWifiTipsDialogAtPosition(Activity activity,
                                                    DialogInterface.OnClickListener
                                                            confirmListener, boolean pos) {
        if (!isActivityAlive(activity)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage
                (R.string.download_only_wifi_tips_lite).setNegativeButton(R.string.cancel, new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.ok, confirmListener).create();
        if (pos) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                lp.y = ScreenUtils.dpToPx(150);
                dialog.getWindow().setAttributes(lp);
            }
        }
        dialog.show();
    }

    /**
     * Shows the float switch dialog only while the preference NEED_SHOW_FLOAT_SWITCH_DIALOG is
     * false, which is also its default. Otherwise, or if any exception occurs while creating or
     * showing the dialog, it shows the same tip as a short toast instead.
     */
    public void showFloatSwitchDialog(final Context appContext) {
        if (!PreferenceStore.getBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", false)) {
            try {
                QuitDialog dialog = this.dialogs.get(0);
                if (dialog == null) {
                    dialog = new FloatSwitchDialog(appContext);
                    this.dialogs.put(0, dialog);
                }
                // onDismissed runs on the cached dialog before each show, including on a reused
                // instance.
                dialog.onDismissed();
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                Toast.makeText(appContext.getApplicationContext(), R.string
                        .float_open_float_window_tips_not_remind_lite, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(appContext.getApplicationContext(), R.string
                    .float_open_float_window_tips_not_remind_lite, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWifiOnlyTips(PlayService playService) {
        try {
            // Key 1 caches the Wi-Fi only dialog. No preference gates it and onDismissed is not
            // called. Any exception falls back to a toast.
            QuitDialog dialog = this.dialogs.get(1);
            if (dialog == null) {
                dialog = new WifiOnlyDialog(playService);
                this.dialogs.put(1, dialog);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Toast.makeText(playService.getApplicationContext(), R.string
                    .settings_wifi_only_tips_lite, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the preference allows the tip (default true) and the dialog path
     * completes without an exception. It returns false when the preference is off, or when an
     * exception occurs, in which case a toast is shown.
     */
    public boolean showYoutubePauseTips(PlayService context) {
        if (PreferenceStore.getBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", true)) {
            try {
                QuitDialog exitDialog = this.dialogs.get(2);
                if (exitDialog == null) {
                    exitDialog = new LowPowerTipsDialog(context);
                    this.dialogs.put(2, exitDialog);
                }
                exitDialog.onDismissed();
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                }
                return true;
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), R.string
                        .youtube_pause_tips_des_lite, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return false;
    }

    public void showUpdateDialog(final Activity context) {
        if (!isActivityAlive(context)) {
            return;
        }
        // This uses the framework AlertDialog, not the support one, with a custom view.
        final android.app.AlertDialog dialog = new android.app.AlertDialog
                .Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout
                .updata_dialog_layout, null);
        dialog.setView(view);
        view.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The install button opens the store listing through a market: URI built from
                // AppConfig's package name, then closes the dialog.
                intent.setData(Uri.parse("market://details?id=" + AppConfig
                        .getPackageName(context)));
                context.startActivity(intent);
                dismissSafely(dialog);
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissSafely(dialog);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // The width is changed after show to 78% of the screen. The other window attributes stay
        // as they are.
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.78);
        dialog.getWindow().setAttributes(lp);
    }

    public void scheduleDismissCheck() {
        // Removing pending messages first means repeated calls restart the 30-second wait, and
        // only one check is queued at a time. For example, calls at 0 s and 10 s lead to one prune
        // at 40 s.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, 30000);
    }
}
