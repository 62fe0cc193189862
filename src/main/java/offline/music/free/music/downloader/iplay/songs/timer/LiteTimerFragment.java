/*
 * Screen for the sleep timer, offering preset durations, a custom-duration dialog, and a switch
 * that stops playback at the end of the current track. Taps on the timer layout go to
 * onTimerSelected, which starts or cancels the shared SleepTimer. The fragment also registers as a
 * SleepTimer listener, so each tick updates the countdown text and expiry updates the checked
 * item. The listener is added once the views exist and removed in onDestroy. The switch state
 * lives in the PREFS_KEY_TIMER_CLOSE_END preference, which SleepTimer reads when time runs out.
 */
package offline.music.free.music.downloader.iplay.songs.timer;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.TimerSettingBinding;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;
import offline.music.free.music.downloader.iplay.songs.timer.duration.TimerDuration;
import offline.music.free.music.downloader.iplay.songs.widget.timer.LiteTimerLayout;

public class LiteTimerFragment extends BaseFragment<TimerSettingBinding>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SleepTimer.TimerListener,
        LiteTimerLayout.TimerLayoutListener {
    public static LiteTimerFragment newInstance() {
        return new LiteTimerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SleepTimer.getInstance().removeListener(this);
    }

    private void setupViews() {
        // The switch is restored before its listener is attached, so restoring it does not write
        // the preference back.
        binding.timerSwitch.setChecked(PreferenceStore.getBoolean(
                "PREFS_KEY_TIMER_CLOSE_END", false
        ));
        binding.timerLayout.setOnItemClick(this);
        binding.timerSwitch.setOnCheckedChangeListener(this);
        binding.timerSwitchBg.setOnClickListener(this);
        SleepTimer.getInstance().addListener(this);
        // Marks the running option, or -1 when no timer is set, because SleepTimer keeps its
        // selection across instances of this screen.
        binding.timerLayout.setChecked(SleepTimer.getInstance().getSelectedMinutes());
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
    }

    @Override
    public void onTimerSelected(int minutes) {
        // Each preset passes its minutes both as the duration (15 gives 900,000 ms) and as the
        // selection tag. -1 turns the timer off, and -2 opens the custom dialog, whose result
        // keeps the tag -2.
        switch (minutes) {
            case 15:
                SleepTimer.getInstance().start(
                        15 * 60 * 1000,
                        15
                );
                showRemainingToast();
                break;
            case 30:
                SleepTimer.getInstance().start(
                        30 * 60 * 1000,
                        30
                );
                showRemainingToast();
                break;
            case 45:
                SleepTimer.getInstance().start(
                        45 * 60 * 1000,
                        45
                );
                showRemainingToast();
                break;
            case 60:
                SleepTimer.getInstance().start(60 * 60 * 1000,
                        60
                );
                showRemainingToast();
                break;
            // Stops pending ticks, clears the selection and the end-of-track flag, then tells
            // every listener, this fragment included, that the timer finished, so the layout
            // returns to -1.
            case -1:
                SleepTimer.getInstance().cancelTick();
                SleepTimer.getInstance().reset();
                SleepTimer.getInstance().notifyFinished();
                break;
            case -2:
                DialogHelper.showSleepTimerDialog(
                        getActivity(),
                        null,
                        new DialogHelper.ResultCallback() {
                            @Override
                            public void onResult(Object timer) {
                                TimerDuration timerDuration = (TimerDuration) timer;
                                // Hours and minutes are converted with long factors, so 1 h 30 min
                                // gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                                SleepTimer.getInstance().start(
                                        timerDuration.getHours() * 3600000L + timerDuration.getMinutes() * 60000L,
                                        -2
                                );
                                binding.timerLayout.setChecked(-2);
                                showRemainingToast();
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void onTick(long time, int selectedMinutes) {
        long secondsRemaining = time / 1000L;
        // Hours are folded into the minutes field, so the text shows total minutes and seconds
        // with no separate hours part.
        String timerText = TimeUtils.padTwoDigits(TimeUtils.getHours(secondsRemaining) * 60 + TimeUtils.getMinutes(secondsRemaining))
                + ":"
                + TimeUtils.padTwoDigits(TimeUtils.getSeconds(secondsRemaining));
        binding.timerLayout.setItemText(timerText, selectedMinutes);
    }

    @Override
    public void onFinished() {
        binding.timerLayout.setChecked(-1);
    }

    @Override
    public void onSelectedChanged(int minutes) {
        binding.timerLayout.setItemCheckedWithTips(minutes);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.putBoolean(
                "PREFS_KEY_TIMER_CLOSE_END", isChecked
        );
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    public void showRemainingToast() {
        // SleepTimer.start adds 1000 ms and the first tick has not run yet, so subtracting one
        // second gives back the chosen time. For 15 minutes, 901,000 ms becomes 901 - 1 = 900 s,
        // which is 15 minutes.
        long seconds = SleepTimer.getInstance().getRemainingMillis() / 1000L - 1;
        int totalMin = TimeUtils.getHours(seconds) * 60 + TimeUtils.getMinutes(seconds);
        // Picks between two message resources depending on whether more than one minute remains.
        if (totalMin > 1) {
            ToastUtils.showToast(getAppContext().getString(R.string.timer_toast_ms_lite, totalMin));
        } else {
            ToastUtils.showToast(getAppContext().getString(R.string.timer_toast_m_lite, totalMin));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timer_switch_bg:
                // Tapping the area behind the switch flips it, which fires onCheckedChanged and
                // saves the preference.
                binding.timerSwitch.setChecked(!binding.timerSwitch.isChecked());
                break;
        }
    }


    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }
}
