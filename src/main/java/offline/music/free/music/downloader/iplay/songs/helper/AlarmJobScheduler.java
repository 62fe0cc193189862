/*
 * Registers two JobScheduler jobs for AlarmJobService with the same interval. If the system gives
 * no JobScheduler, nothing gets scheduled.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.service.AlarmJobService;

/**
 * Schedules AlarmJobService (API 21 and up): job 1 keeps PlayService running and reschedules
 * itself, job 2 repeats every interval and sends the reminder broadcast.
 */
public class AlarmJobScheduler {

    public static void scheduleAlarm(Context context, long interval) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        ComponentName service = new ComponentName(context, AlarmJobService.class);
        // Job 1 is one-shot. It may start no sooner than interval milliseconds from now, and it
        // does not repeat unless rescheduled. Scheduling an id again replaces the pending job with
        // that id.
        scheduler.schedule(new JobInfo.Builder(1, service).setMinimumLatency(interval).build());
        // Job 2 repeats about once per interval. From API 24 the platform raises periodic
        // intervals below 15 minutes up to that minimum.
        scheduler.schedule(new JobInfo.Builder(2, service).setPeriodic(interval).build());
    }
}
