/*
 * Fragment base that binds to PlayService in onCreate through the fragment's context and unbinds
 * in onDestroy. onServiceConnected stores the service, adds this fragment as a listener and calls
 * onPlayerReady. The listener callbacks are empty defaults for subclasses to override.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;

import com.free.music.lite.player.MediaPlayerWrapper;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceListener;

public abstract class BasePlayerFragment<T extends ViewDataBinding> extends BaseFragment<T>
		implements ServiceConnection, PlayServiceListener {

	protected PlayService playService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getContext must be non-null here and in onDestroy, since both binding and unbinding go
		// through it.
		bindPlayService();
	}

	private void bindPlayService() {
		Intent intent = new Intent(getContext(), PlayService.class);
		getContext().bindService(intent, this, Service.BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		// Here unbinding comes before removing the listener. playService stays set after
		// unbinding, so removeListener still reaches the service.
		getContext().unbindService(this);
		if (playService != null) {
			playService.removeListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Only a PlayService.LocalBinder is used; if it yields a null service, listener
		// registration and onPlayerReady are skipped.
		if (service instanceof PlayService.LocalBinder) {
			playService = ((PlayService.LocalBinder) service).getService();
			if (playService == null) {
				return;
			}
			playService.addListener(this);
			onPlayerReady();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onPlayStateChanged(int processState) {
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayStarted() {
	}

	@Override
	public void onServiceStopped() {
	}

	@Override
	public void onPlayerPrepared() {
	}

	@Override
	public void onPlaylistChanged() {
	}

	@Override
	public void onPlayerEvent(MediaPlayerWrapper mediaPlayer, int sessionId, int audioType) {
	}

	@Override
	public void onMusicChanged(Music music) {
	}

	@Override
	public void onPlayStopped() {
	}

	@Override
	public void onPlayCompleted() {
	}

	@Override
	public void onPlayModeChanged(PlayMode playMode) {
	}

    @Override
    public void onProgressUpdate(int progress) {

    }

    /**
     * Runs after each successful connection, with playService set and this fragment registered as
     * listener.
     */
    protected abstract void onPlayerReady();
}
