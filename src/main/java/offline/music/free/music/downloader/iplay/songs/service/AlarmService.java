/*
 * Alarm playback service built on the base player service with the YouTube path turned off, so it
 * plays only through the local player. It tracks its own state: play(source) moves from idle to
 * preparing with looping on. onPrepared then calls resumePlayback, which starts playing once audio
 * focus is granted, and pause and stop move the state to pause and idle. The no-argument play
 * steps through these states and replays the last source from idle. Start and stop are announced
 * to PlayService as actions, and a bound client reaches play through the AIDL binder.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.free.music.lite.player.MediaPlayerWrapper;

import java.io.IOException;

import offline.music.free.music.downloader.iplay.songs.IPlayAidl;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;

public class AlarmService extends AbstractPlayService implements AlarmPlayerControl
{
	private String source;
	private AudioFocusHelper audioFocus;
	private PlaybackCallback callback;
	private PlayerState state = PlayerState.STATE_IDLE;

	@Override
	public void onCreate()
	{
		// Cleared before super.onCreate so that createYoutubePlayer sees the service as disabled
		// and builds no YouTube player.
		setEnabled(false);
		super.onCreate();
		audioFocus = new AudioFocusHelper(this);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return new LocalBinder();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (audioFocus != null)
		{
			audioFocus.abandonFocus();
		}
	}

	@Override
	public boolean isPreparing()
	{
		return state == PlayerState.STATE_PREPARING;
	}

	@Override
	public boolean isPlaying()
	{
		return state == PlayerState.STATE_PLAYING;
	}

	public boolean isPaused()
	{
		return state == PlayerState.STATE_PAUSE;
	}

	@Override
	public boolean onError(MediaPlayerWrapper mp, int what, int extra)
	{
		if (callback != null)
		{
			callback.onError();
		}
		return super.onError(mp, what, extra);
	}

	@Override
	public void onPrepared(MediaPlayerWrapper mp)
	{
		super.onPrepared(mp);
		// A stop during preparation leaves the state idle, so a player that finishes preparing
		// afterwards is not started.
		if (isPreparing() || isPaused())
		{
			resumePlayback();
		}
	}

	abstract class AbstractCallback extends IPlayAidl.Stub
	{
		@Override
		public void play(int position, long id, boolean enabled, float speed, double pitch, String source)
		{
			// Only the source argument is used; position, id, enabled, speed and pitch are
			// ignored.
			AlarmService.this.play(source);
		}
	}

	public class LocalBinder extends AbstractCallback
	{
		public AlarmService getService()
		{
			return AlarmService.this;
		}
	}

	public boolean isIdle()
	{
		return state == PlayerState.STATE_IDLE;
	}

	public void stopPlayback()
	{
		// A preparing alarm is stopped too; pausePlayback moves it to idle first.
		if (isIdle())
		{
			return;
		}

		pausePlayback();
		stopPlayers();
		state = PlayerState.STATE_IDLE;
		if (callback != null)
		{
			callback.onStopped();
		}
		notifyMusicStop();
	}

	@Override
	public void pauseOrStop()
	{
		if (isPlaying())
		{
			pausePlayback();
		}
		else if (isPreparing())
		{
			stopPlayback();
		}
	}

	@Override
	public void play()
	{
		if (isPreparing())
		{
			stopPlayback();
		}
		else if (isPlaying())
		{
			pausePlayback();
		}
		else if (isPaused())
		{
			resumePlayback();
		}
		else
		{
			// From idle this replays the last stored source; if none was stored, play(source)
			// ignores the empty value.
			play(source);
		}
	}

	void resumePlayback()
	{
		if (isPreparing() || isPaused())
		{
			// If focus is refused, nothing starts and the state stays preparing or paused.
			if (audioFocus.requestFocus())
			{
				getCurrentPlayer().start();
				state = PlayerState.STATE_PLAYING;
				if (callback != null)
				{
					callback.onStarted();
				}
			}
		}
	}

	void pausePlayback()
	{
		if (isPlaying())
		{
			getCurrentPlayer().pause();
			state = PlayerState.STATE_PAUSE;
			if (callback != null)
			{
				callback.onPaused();
			}
		}
		else if (isPreparing())
		{
			// A preparing player has nothing to pause; moving to idle makes onPrepared skip the
			// start.
			state = PlayerState.STATE_IDLE;
		}
	}

	public void play(String source)
	{
		if (TextUtils.isEmpty(source))
		{
			return;
		}
		// The source is stored even if preparing fails, so a later play() from idle retries it.
		this.source = source;
		restartPlayer();
		try
		{
			getCurrentPlayer().setDataSource(source);
			getCurrentPlayer().prepareAsync();
			// Reached only when setDataSource and prepareAsync did not throw; on an exception the
			// state stays as it was and no start action is sent.
			state = PlayerState.STATE_PREPARING;
			getCurrentPlayer().setLooping(true);
			notifyMusicStart();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	protected void notifyMusicStart()
	{
		PlayService.sendAction(this, "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_START");
	}

	protected void notifyMusicStop()
	{
		PlayService.sendAction(this, "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_STOP");
	}

	@Override
	public Context getContext()
	{
		return this;
	}
}
