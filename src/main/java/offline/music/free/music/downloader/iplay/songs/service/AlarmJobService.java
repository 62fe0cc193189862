/*
 * Job service that handles two job ids. Id 1 schedules itself again 25 to 30 minutes later and
 * starts PlayService if it is not running, which forms a repeating chain. Id 2 sends a
 * notification broadcast. Other ids do nothing.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.helper.ServiceUtils;

public class AlarmJobService extends JobService
{
	@Override
	public boolean onStartJob(JobParameters params)
	{
		switch (params.getJobId())
		{
			case 1:
				scheduleAlarm();
				if (!ServiceUtils.isServiceRunning(this, PlayService.class))
				{
					PlayService.startWithAction(this, "");
				}
				break;

			case 2:
				sendNotification();
				break;
		}
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params)
	{
		// Returning false asks the system not to reschedule a job it stopped.
		return false;
	}

	private void scheduleAlarm()
	{
		JobScheduler jobScheduler = (JobScheduler) getApplicationContext()
									.getSystemService(Context.JOB_SCHEDULER_SERVICE);

		// Scheduling with the same id 1 replaces any pending job with that id, so only one link of
		// the chain is queued.
		JobInfo.Builder builder = new JobInfo.Builder(1,
				new ComponentName(LiteMusicApplication.getInstance().getApplicationContext(),
						AlarmJobService.class));

		// 1,500,000 ms is 25 minutes minimum, and the 1,800,000 ms deadline is 30 minutes;
		// toMillis on MILLISECONDS leaves the value unchanged.
		builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500000));
		builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800000));

		// The not-roaming network type exists from API 24, so older devices schedule without a
		// network requirement.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
		}

		if (jobScheduler != null)
		{
			jobScheduler.schedule(builder.build());
		}
	}

	private void sendNotification()
	{
		sendBroadcast(new Intent("online.oflline.music.player.local.player.Notification"));
	}
}
