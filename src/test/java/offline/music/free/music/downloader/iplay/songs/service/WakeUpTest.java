/*
 * Tests AlarmJobService's two scheduled jobs and the offline notice. Job 1 restarts PlayService
 * when it is gone; job 2 posts a reminder notification at some hours when nothing plays. Jobs 1
 * and 2 are already pending once setUp has run. The hour is chosen by swapping the JVM's default
 * time zone, jobs are run by calling onStartJob with JobParameters built without a constructor,
 * and notifications are read from the NotificationManager shadow under id 2.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The periodic wake-up keeps PlayService alive and posts the reminder notifications. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {

    /**
     * Saved because TimeZone.setDefault is JVM-wide; tearDown puts it back so later tests see the
     * real zone.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private FloatWindowPlayback playback;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Supplies the running PlayService that the playing check and the keep-alive job act on.
        playback = new FloatWindowPlayback();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
        playback.destroy();
    }

    /** Puts the local clock at hh:10 of today by choosing the time zone. */
    private static void clockAt(int hour) {
        // The offset is the target time of day minus UTC's current time of day, taken modulo a
        // day; for example, at 06:00 UTC with hour 8 the target is 08:10, giving an offset of
        // +2:10.
        long now = System.currentTimeMillis();
        long dayMillis = 24 * 3600 * 1000L;
        long target = hour * 3600 * 1000L + 10 * 60 * 1000L;
        long offset = Math.floorMod(target - now % dayMillis, dayMillis);
        // An offset over twelve hours is taken as negative, so it stays within ±12 h and fits an
        // int; at 20:00 UTC the +12:10 offset becomes −11:50, and 20:00 − 11:50 is 08:10.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > dayMillis / 2 ? offset - dayMillis : offset), "T"));
        // Aiming at ten past the hour leaves fifty minutes before the hour can roll over between
        // setting it and this check.
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * JobParameters has no public constructor, so Unsafe.allocateInstance makes one without
     * running any; only jobId is filled in, and every other field keeps its default.
     */
    private static JobParameters job(int id) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        JobParameters params = (JobParameters) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, JobParameters.class);
        ReflectionHelpers.setField(params, "jobId", id);
        return params;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void reminderJobPostsTheHourNotification() throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo reminder = scheduler.getPendingJob(2);
        assertNotNull(scheduler.getPendingJob(1));
        // The reminder job repeats every 30 minutes.
        assertEquals(30 * 60 * 1000L, reminder.getIntervalMillis());

        // At 8 the reminder is posted, while nothing plays.
        clockAt(8);
        Robolectric.buildService(AlarmJobService.class).create().get().onStartJob(job(2));
        FloatWindowPlayback.idle(1);
        assertNotNull(shadowOf(notifications()).getNotification(2));
    }

    @Test
    public void noReminderWhilePlayingOrOutsideTheHours() throws Exception {
        // At 9 no reminder is posted, even with nothing playing.
        clockAt(9);
        Robolectric.buildService(AlarmJobService.class).create().get().onStartJob(job(2));
        FloatWindowPlayback.idle(1);
        assertNull(shadowOf(notifications()).getNotification(2));

        // At 15 a song is playing, and that alone keeps the reminder back.
        clockAt(15);
        playback.service.setPlayList(Arrays.asList(FloatWindowPlayback.song("busy", 600)), 0);
        FloatWindowPlayback.idle(1);
        Robolectric.buildService(AlarmJobService.class).create().get().onStartJob(job(2));
        FloatWindowPlayback.idle(1);
        assertNull(shadowOf(notifications()).getNotification(2));
    }

    @Test
    public void keepAliveJobRestartsTheServiceWhenItIsGone() throws Exception {
        // An empty list of running services makes PlayService look gone to the job.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.emptyList());
        AlarmJobService keepAlive = Robolectric.buildService(AlarmJobService.class).create().get();
        keepAlive.onStartJob(job(1));
        // The restart is recorded on the job service's own shadow.
        Intent started = shadowOf(keepAlive).getNextStartedService();
        assertEquals(PlayService.class.getName(), started.getComponent().getClassName());
        JobInfo next = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        // After the restart, job 1 is scheduled again to run no sooner than 1500000 ms, that is,
        // 25 minutes.
        assertEquals(1500000L, next.getMinLatencyMillis());
    }

    @Test
    public void offlineNoticeAtMostTwiceADay() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a disconnected Wi-Fi network, which the broadcast below
        // reports.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (int i = 0; i < 3; i++) {
            // Cleared each round, so the check sees only the notice this round posted.
            notifications().cancelAll();
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            FloatWindowPlayback.idle(6);
            // The first two rounds post a notice and the third does not, because the count is
            // capped at two.
            if (i < 2) {
                assertNotNull("notice " + i, shadowOf(notifications()).getNotification(2));
            } else {
                assertNull(shadowOf(notifications()).getNotification(2));
            }
        }
    }
}
