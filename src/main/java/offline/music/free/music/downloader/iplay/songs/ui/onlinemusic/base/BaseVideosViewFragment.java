/*
 * Same empty base as the activity-named variant: a BasePlayerFragment that implements
 * PlaylistContract.ContractView with no-op callbacks and a 0 layout id. Unlike that variant, it
 * leaves theming at whatever BasePlayerFragment sets.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base;

import android.databinding.ViewDataBinding;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public abstract class BaseVideosViewFragment<T extends ViewDataBinding> extends BasePlayerFragment<T>
		implements PlaylistContract.ContractView {

	@Override protected int getLayoutId() {
		return 0;
	}

	/**
	 * Each contract callback from here to the end does nothing until a subclass overrides it.
	 */
	@Override public void refreshList() {

	}

	@Override public void showVideoList(List<YouTubeVideo> videos) {

	}

	@Override public void playMusicList(int position, List<Music> musicList) {

	}

	@Override public void showMusicCount(int count) {

	}

	@Override public void onMusicAction(Music music, int action) {

	}

	@Override public void onLoadFailed() {

	}
}
