/*
 * Builds a notification whose title and tap extras both depend on the current hour of day.
 * customizeViews picks a title resource by hour bucket. getContentIntent opens LiteMainActivity
 * with a source label for the matching bucket. Each method reads the clock on its own, so calls
 * made across a bucket boundary can pair different buckets.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.GregorianCalendar;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.notification.DefaultNotificationConfig;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

public class TimeNotification extends DefaultNotificationConfig {


    public TimeNotification(Context mContext) {
        super(mContext);
    }

    @Override
    public void customizeViews(RemoteViews remoteViews) {

        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);

        //title
        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(getTitleRes()));
        remoteViews.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);

        int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Only hour 18 passes both tests, so only then is tab 1 requested. For example, 18:30 sets
        // it, while 17:59 and 19:00 do not.
        if (current_hour > 17 && current_hour < 19) {
            intent.putExtra("main_tab_key", 1);
        }
        intent.putExtra("come_from_notification", getTimeText(current_hour));
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 keeps this pending intent apart from the other notifications' pending
        // intents.
        return PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * The hour buckets are 0–10, 11–12, 13–17, 18–20 and 21–23. For example, hour 15 fails the
     * first two tests and gets notification_four_lite.
     */
    private int getTitleRes() {
        int titleRes;
        int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Calendar calendaer = new GregorianCalendar();
        calendaer.setTimeInMillis(System.currentTimeMillis());
        if (current_hour <= 10) {
            titleRes = R.string.notification_one_lite;
        } else if (current_hour < 13) {
            titleRes = R.string.notification_two_lite;
        } else if (current_hour <= 17) {
            titleRes = R.string.notification_four_lite;
        } else if (current_hour <= 20) {
            titleRes = R.string.notification_three_lite;
        } else {
            titleRes = R.string.notification_six_lite;
        }
        return titleRes;
    }

    /**
     * Uses the same hour buckets as getTitleRes and returns one label per bucket. Hour 20 maps to
     * the fourth label and hour 21 to the last.
     */
    private String getTimeText(int current_hour) {
        String time;
        if (current_hour <= 10) {
            time = "8点";
        } else if (current_hour < 13) {
            time = "11点";
        } else if (current_hour <= 17) {
            time = "15点";
        } else if (current_hour <= 20) {
            time = "18点";
        } else {
            time = "21点";
        }
        return time;
    }

}
