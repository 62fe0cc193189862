/*
 * Base service that keeps two player wrappers, a local one and a YouTube one, and treats one of
 * them as the current player. onCreate builds both and selects the local one. selectPlayerForMusic
 * then switches between them per track and hides the video of the one left behind. Each wrapper
 * created gets this service as all of its listeners, and releasing a wrapper detaches them first.
 * When playback starts, a self-reposting one-second tick reports the current position until a stop
 * or destroy removes it. The enabled flag turns off every YouTube branch, including when building
 * that player throws.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.app.Service;
import android.os.Handler;
import android.view.ViewGroup;

import com.free.music.lite.player.MediaPlayerWrapper;
import com.free.music.lite.player.local.LocalPlayer;
import com.free.music.lite.player.youtube.YouTubePlayerWrapper;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

public abstract class AbstractPlayService extends Service implements
		MediaPlayerWrapper.OnCompletionListener,
		MediaPlayerWrapper.OnPreparedListener, MediaPlayerWrapper.OnErrorListener, MediaPlayerWrapper.OnInfoListener,
		MediaPlayerWrapper.OnBufferingUpdateListener, MediaPlayerWrapper.OnPlayerSwitchListener, MediaPlayerWrapper.OnStartListener, MediaPlayerWrapper.OnStopListener
{
	/**
	 * Points at localPlayer or youtubePlayer; createLocalPlayer moves it to the new local wrapper
	 * only when the old local wrapper was current.
	 */
	private MediaPlayerWrapper currentPlayer;
	protected LocalPlayer localPlayer;
	protected YouTubePlayerWrapper youtubePlayer;
	/**
	 * When false, every YouTube branch is skipped. A subclass can clear it before onCreate, and
	 * createYoutubePlayer clears it when construction throws.
	 */
	protected boolean enabled = true;
	private final Handler progressHandler = new Handler();
	// While a player plays, its position is handed to onPositionChanged once a second.
	private final Runnable progressTick = new Runnable()
	{
		@Override
		public void run()
		{
			if (currentPlayer != null)
			{
				onPositionChanged(currentPlayer.getCurrentPosition());
			}
			// The tick reposts itself, so it keeps running until removeCallbacks is called;
			// onPlayStart removes any pending tick first, so only one chain runs.
			progressHandler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		createLocalPlayer();
		createYoutubePlayer();
		// The local player stays the default until selectPlayerForMusic picks the YouTube one.
		currentPlayer = localPlayer;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Ticks are stopped before the players are released, so no tick reads a released player.
		progressHandler.removeCallbacks(progressTick);
		releasePlayers();
	}

	private void createYoutubePlayer()
	{
		if (!enabled)
		{
			return;
		}
		try
		{
			releaseYoutubePlayer();
			youtubePlayer = new YouTubePlayerWrapper(this);
			attachListeners(youtubePlayer);
		}
		catch (RuntimeException ignore)
		{
			// A failed construction switches the whole YouTube path off, so later calls never
			// touch that player.
			enabled = false;
		}
	}

	protected void createLocalPlayer()
	{
		// Read before the release, because releaseLocalPlayer nulls localPlayer. On the first call
		// both fields are null, so selected is true.
		boolean selected = currentPlayer == localPlayer;
		ViewGroup layout = null;
		boolean mp4 = false;
		if (localPlayer != null)
		{
			// An existing wrapper with no media player is left in place and nothing is rebuilt.
			if (localPlayer.getMediaPlayer() == null)
			{
				return;
			}
			// Keep the video container and mode of the old player
			layout = localPlayer.getVideoContainer();
			mp4 = localPlayer.isVideoMode();
		}

		releaseLocalPlayer();
		localPlayer = new LocalPlayer(this);
		attachListeners(localPlayer);
		if (selected)
		{
			currentPlayer = localPlayer;
		}
		if (layout != null)
		{
			localPlayer.setVideoContainer(layout);
		}
		localPlayer.setVideoMode(mp4);
	}

	private void attachListeners(MediaPlayerWrapper player)
	{
		if (player == null)
		{
			return;
		}
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnStartListener(this);
		player.setOnCompletionListener(this);
		player.setOnStopListener(this);
		player.setOnPlayerSwitchListener(this);
		player.setOnBufferingUpdateListener(this);
	}

	private void detachListeners(MediaPlayerWrapper player)
	{
		if (player == null)
		{
			return;
		}
		player.setOnPreparedListener(null);
		player.setOnErrorListener(null);
		player.setOnInfoListener(null);
		player.setOnStartListener(null);
		player.setOnCompletionListener(null);
		player.setOnStopListener(null);
		player.setOnPlayerSwitchListener(null);
		player.setOnBufferingUpdateListener(null);
	}

	protected void releasePlayers()
	{
		releaseLocalPlayer();
		releaseYoutubePlayer();
	}

	private void releaseLocalPlayer()
	{
		if (localPlayer != null)
		{
			detachListeners(localPlayer);
			localPlayer.reset();
			localPlayer.releaseMediaPlayer();
			localPlayer.hideVideoView();
			localPlayer = null;
		}
	}

	private void releaseYoutubePlayer()
	{
		// The YouTube player is released only while enabled; once disabled, the field is left as
		// it is.
		if (enabled && youtubePlayer != null)
		{
			detachListeners(youtubePlayer);
			youtubePlayer.release();
			youtubePlayer = null;
		}
	}

	protected void restartPlayer()
	{
		// The YouTube player is stopped and reset in place, while the local one is rebuilt as a
		// new wrapper that keeps its container and video mode.
		if (enabled && youtubePlayer != null && currentPlayer == youtubePlayer)
		{
			youtubePlayer.stop();
			youtubePlayer.reset();
		}
		if (localPlayer != null && currentPlayer == localPlayer)
		{
			createLocalPlayer();
		}
	}

	protected void stopPlayers()
	{
		if (enabled && youtubePlayer != null)
		{
			youtubePlayer.stop();
		}
		if (localPlayer != null)
		{
			localPlayer.stop();
			localPlayer.reset();
			localPlayer.releaseMediaPlayer();
		}
	}

	protected void selectPlayerForMusic(Music music)
	{
		if (music == null)
		{
			return;
		}
		// YouTube tracks that are not downloaded go through the YouTube player
		if (enabled && music.getMusicType() == Music.MusicType.YOUTUBE && !music.isDownloaded())
		{
			if (currentPlayer != youtubePlayer)
			{
				currentPlayer = youtubePlayer;
				if (localPlayer != null)
				{
					localPlayer.hideVideoView();
				}
			}
		}
		else
		{
			if (currentPlayer != localPlayer)
			{
				currentPlayer = localPlayer;
				if (enabled && youtubePlayer != null)
				{
					youtubePlayer.hideVideoView();
				}
			}
			// Tracks of type YOUTUBE or LOCAL_MP4 use video mode on the local player; for example,
			// a downloaded YouTube track plays there with video on. Any other type turns video
			// mode off and hides the view.
			boolean streamed = music.getMusicType() == Music.MusicType.YOUTUBE ||
					music.getMusicType() == Music.MusicType.LOCAL_MP4;
			// This line needs localPlayer to be non-null, which holds after onCreate.
			localPlayer.setVideoMode(streamed);
			if (!streamed)
			{
				localPlayer.hideVideoView();
			}
		}
	}

	public void bindVideoContainer(ViewGroup layout)
	{
		MediaPlayerWrapper player = getCurrentPlayer();

		if (localPlayer != null)
		{
			// Both players get the same container, each with a flag telling whether it is the
			// current player.
			localPlayer.attachVideoContainer(layout, player == localPlayer);
		}
		if (youtubePlayer != null)
		{
			youtubePlayer.attachVideoContainer(layout, player == youtubePlayer);
		}
	}

	/**
	 * Shows the current player's video again in the container last handed to bindVideoContainer.
	 */
	public void refreshPlayView()
	{
		if (localPlayer != null && localPlayer.getVideoContainer() != null)
		{
			bindVideoContainer(localPlayer.getVideoContainer());
		}
	}

	public MediaPlayerWrapper getCurrentPlayer()
	{
		return currentPlayer;
	}

	protected void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public boolean onError(MediaPlayerWrapper mp, int what, int extra)
	{
		return true;
	}

	@Override
	public void onStarted()
	{
		onPlayStart();
	}

	/**
	 * The current player started or resumed playing.
	 */
	protected void onPlayStart()
	{
		progressHandler.removeCallbacks(progressTick);
		progressHandler.post(progressTick);
	}

	/**
	 * The current player paused, on request or by itself.
	 */
	protected void onResumed()
	{
		progressHandler.removeCallbacks(progressTick);
	}

	protected void onPositionChanged(int position)
	{
	}

	protected boolean isPlaybackBusy()
	{
		// True whenever any player is selected, not only while one is playing.
		return currentPlayer != null;
	}

	/**
	 * Takes the YouTube tracks out of the play list (true) or puts them back (false).
	 */
	public void toggleYoutubeRemoval(boolean filterYoutube)
	{
	}

	@Override
	public void onPlayerSwitch(int switchType)
	{

	}

	@Override
	public void onCompletion(MediaPlayerWrapper mp)
	{

	}

	@Override
	public boolean onInfo(MediaPlayerWrapper mp, int what, int extra)
	{
		return true;
	}

	@Override
	public void onPrepared(MediaPlayerWrapper mp)
	{

	}

	@Override
	public void onBufferingUpdate(MediaPlayerWrapper mp, int progress)
	{

	}

	@Override
	public void onStopped()
	{
		// A stop ends the position ticks through onResumed.
		onResumed();
	}
}
