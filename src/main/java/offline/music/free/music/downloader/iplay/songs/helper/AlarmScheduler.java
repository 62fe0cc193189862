/*
 * Schedules and cancels one wall-clock alarm that fires a broadcast with a fixed action.
 * Scheduling always cancels the previous alarm first, so at most one alarm is pending.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmScheduler {
	public static void scheduleNotification(Context context, long timeInMillis) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		cancelNotification(context);

		Intent intent = new Intent("online.oflline.music.player.local.player.Notification");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		if (alarmManager == null) {
			return;
		}

        if (Build.VERSION.SDK_INT >= 19) {
			try {
				// RTC does not wake the device, and the alarm may fire up to 1000 ms after
				// timeInMillis. A SecurityException is only logged, which leaves no alarm set.
				alarmManager.setWindow(AlarmManager.RTC, timeInMillis, 1000, pendingIntent);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}else {
            alarmManager.set(AlarmManager.RTC, timeInMillis, pendingIntent);
        }
	}
	
	public static void cancelNotification(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager == null) {
			return;
		}
		// The intent is built the same way as in scheduleNotification, so the PendingIntent
		// matches the scheduled one and cancel finds it.
		Intent intent = new Intent("online.oflline.music.player.local.player.Notification");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		alarmManager.cancel(pendingIntent);
	}
}
