/*
 * Activity base that binds to PlayService during onCreate. Once the local binder arrives, it
 * registers as that service's listener and calls onPlayerReady. Every PlayServiceListener callback
 * here is an empty default for subclasses to override.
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

public abstract class BasePlayerActivity<T extends ViewDataBinding> extends BaseActivity<T>
		implements ServiceConnection, PlayServiceListener {

	protected PlayService playService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The connection is asynchronous: playService is set by onServiceConnected, not by this
		// call.
		bindPlayService();
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before unbinding so the service stops calling into a destroyed
		// activity; playService is still null here if the connection never arrived.
		if (playService != null) {
			playService.removeListener(this);
		}

		unbindService(this);
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// A binder of any other type is ignored, which leaves playService null.
		if (service instanceof PlayService.LocalBinder) {
			playService = ((PlayService.LocalBinder) service).getService();
			// If the binder yields no service, no listener is added and onPlayerReady is not
			// called.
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

    private void bindPlayService() {
		Intent intent = new Intent(this, PlayService.class);
		bindService(intent, this, Service.BIND_AUTO_CREATE);
	}

	/**
	 * Called after each successful connection, once the listener is added, with playService
	 * non-null.
	 */
	protected abstract void onPlayerReady();
}
