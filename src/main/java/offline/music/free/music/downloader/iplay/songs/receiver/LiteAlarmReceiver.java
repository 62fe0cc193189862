/*
 * Receives the periodic alarm, forwards it to PlayService as an action and, below API 21, arms the
 * next alarm. Two static helpers give the interval and test whether a time lies in a reminder
 * window.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import offline.music.free.music.downloader.iplay.songs.helper.AlarmScheduler;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * The periodic wake-up ("online.oflline.music.player.local.player.Notification"): hands it to
 * PlayService, which decides which reminder to show.
 */
public class LiteAlarmReceiver extends BroadcastReceiver {

    /** 30 minutes, so exactly one wake-up falls in the first half of each hour. */
    public static long getAlarmInterval() {
        // 30 × 60 × 1000 = 1,800,000 ms.
        return 30 * 60 * 1000L;
    }

    /**
     * The reminder hours of TimeNotification (8, 15, 18 and 21 o'clock; 11 o'clock has its own
     * notice), first half hour only.
     */
    public static boolean isNotificationTime(int hour, int minute) {
        // For example, 15:10 gives true, 15:40 gives false because the minute is not under 30, and
        // 9:05 gives false because 9 is not a reminder hour.
        return (hour == 8 || hour == 15 || hour == 18 || hour == 21) && minute < 30;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The decision about which reminder to show is left to the service, so this receiver stays
        // the same for every reminder kind.
        PlayService.sendAction(context, "online.oflline.music.player.local.player.Notification");
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the alarm is a one-shot AlarmManager alarm, so the next one is set here.
            AlarmScheduler.scheduleNotification(context, System.currentTimeMillis() + getAlarmInterval());
        }
    }
}
