/*
 * Formats play durations and splits second counts into clock parts, plus a helper for local
 * midnight.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String formatDuration(String pattern, long ms) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC keeps the local offset out, so the milliseconds read as a pure duration: pattern
        // "mm:ss" with 125000 gives "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * For 3725 seconds, the three getters give 1 hour, 2 minutes and 5 seconds.
     */
    public static int getHours(long seconds) {
        return (int) (seconds / 3600);
    }

    public static int getMinutes(long seconds) {
        return (int) (seconds % 3600 / 60);
    }

    public static int getSeconds(long seconds) {
        return (int) (seconds % 60);
    }

    public static Date getTodayStart() {
        // Gives midnight of the current day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
