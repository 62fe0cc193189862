/*
 * Formats the current date as two-digit month and day, with the day first for Portuguese, and
 * picks a time pattern for a timestamp from the 24-hour setting and from how far the timestamp
 * lies from now.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for date format
 */

public class DateFormatUtils {

    public static String formatDate(Context context) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero padding: March 5 gives "03" and "05".
        String formatMonth = (month > 9 ? "" + month : "0" + month);
        String formatDayOfMonth = (dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth);

        // For Portuguese, March 5 gives "05/03"; every other language gives "03/05".
        if (getLanguageCode(context).equalsIgnoreCase("PT")) { //Portuguese-style date
            return formatDayOfMonth + "/" + formatMonth;
        }
        return formatMonth + "/" + formatDayOfMonth;
    }

    public static String getLanguageCode(Context context) {
        String result = context.getResources().getConfiguration().locale.getLanguage();

        if (result != null) {
            result.toLowerCase(Locale.US);
        }

        return stripSpaces(result);
    }

    public static String stripSpaces(String given) {
        return given.replaceAll("\\s", "").trim();
    }

    public static String formatTimestamp(Context context, long timestamp) {
        String s;
        // The distance is absolute, so past and future timestamps are treated alike.
        long distance = Math.abs(timestamp - System.currentTimeMillis());
        if (DateFormat.is24HourFormat(context)) {
            // Integer division: in 24-hour mode, 23 hours away gives 0 and "HH:mm", while 25 hours
            // gives 1 and "MM-dd HH:mm". In 12-hour mode the cutoff is 12 hours.
            if (distance / (1000 * 60 * 60 * 24) < 1) {
                s = "HH:mm";
            } else {
                s = "MM-dd HH:mm";
            }
        } else {
            if (distance / (1000 * 60 * 60 * 12) < 1) {
                s = "hh:mm";
            } else {
                s = "MM-dd hh:mm";
            }
        }

        // The pattern is applied with the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(s);
        return dateFormat.format(new Date(timestamp));
    }
}
