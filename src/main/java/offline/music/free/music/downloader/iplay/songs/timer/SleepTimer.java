/*
 * Process-wide countdown for the sleep timer, driven by a Runnable reposted every second on the
 * main-thread Handler. start cancels any running countdown, records the selected option and begins
 * ticking. Each tick reports the remaining time to listeners until it drops below zero, at which
 * point PlayService is told to close. Depending on the close-at-track-end preference, the timer
 * then either resets and reports finished, or stays selected with stopAtTrackEnd set.
 */
package offline.music.free.music.downloader.iplay.songs.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

public class SleepTimer {
    private static SleepTimer instance;

    /**
     * -1 means no option is selected; presets use their minute count, and the custom duration uses
     * -2.
     */
    private int selectedMinutes = -1;
    private long remainingMillis;
    /**
     * Bound to the main looper, so every tick, and the listener calls it makes, run on the UI
     * thread.
     */
    private Handler handler;
    private boolean stopAtTrackEnd = false;

    private List<TimerListener> listeners = new ArrayList<>();

    private SleepTimer() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static SleepTimer getInstance() {
        if (instance == null) {
            synchronized (SleepTimer.class) {
                if (instance == null) {
                    instance = new SleepTimer();
                }
            }
        }
        return instance;
    }

    public void start(long time, int minutes) {
        restartService();
        // Removing the pending tick first keeps a restart from leaving two chains that would each
        // subtract a second.
        cancelTick();
        setSelectedMinutes(minutes);
        stopAtTrackEnd = false;
        if (time > 0) {
            // The extra second is used up by the first tick, which subtracts before reporting:
            // 900,000 ms becomes 901,000, and the first onTick reports 900,000.
            remainingMillis = time + 1000;
            handler.post(tickTask);
        } else {
            // A zero or negative time posts no tick. Listeners get a single report of 0, and the
            // timer stays selected.
            remainingMillis = 0;
            for (TimerListener listener : listeners) {
                if (listener != null) {
                    listener.onTick(remainingMillis, minutes);
                }
            }
        }
    }

    public void setSelectedMinutes(int selectedMinutes) {
        this.selectedMinutes = selectedMinutes;
    }

    public int getSelectedMinutes() {
        return selectedMinutes;
    }

    public boolean isStopAtTrackEnd() {
        return stopAtTrackEnd;
    }

    public void addListener(TimerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TimerListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void restartService() {
        PlayService.startWithAction(
                AppContext.getAppContext(),
                "online.oflline.music.player.local.player.ACTION_TIMER_RESTART"
        );
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            remainingMillis -= 1000;
            // Zero is still reported, so the close happens one tick after listeners see 0.
            if (remainingMillis >= 0) {
                for (TimerListener listener : listeners) {
                    if (listener != null) {
                        listener.onTick(remainingMillis, selectedMinutes);
                    }
                }
                handler.postDelayed(tickTask, 1000);
            } else {
                // Once the time is below zero the task is not reposted, which ends the chain.
                // PlayService receives the close action together with the end-of-track flag.
                boolean closeEnd = PreferenceStore.getBoolean(
                        "PREFS_KEY_TIMER_CLOSE_END", false);
                Context context = AppContext.getAppContext();
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction("online.oflline.music.player.local.player.ACTION_TIMER_CLOSE");
                intent.putExtra("KEY_TIMER_CLOSE_END", closeEnd);
                PlayService.sendIntent(context, intent);
                //non-stop at track end
                if (!closeEnd) {
                    reset();
                    notifyFinished();
                    return;
                }
                // With close at track end, the selection is kept and listeners get
                // onSelectedChanged instead of onFinished.
                stopAtTrackEnd = true;
                for (TimerListener listener : listeners) {
                    if (listener != null) {
                        listener.onSelectedChanged(selectedMinutes);
                    }
                }
            }
        }
    };


    public void cancelTick() {
        handler.removeCallbacks(tickTask);
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * Clears the selection but leaves remainingMillis unchanged.
     */
    public void reset() {
        selectedMinutes = -1;
        stopAtTrackEnd = false;
    }

    public void notifyFinished() {
        for (TimerListener listener : listeners) {
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    public interface TimerListener {
        void onTick(long time, int minutes);

        void onFinished();

        void onSelectedChanged(int selectMinutes);
    }

}
