/*
 * Abstract base that pairs a data-binding player screen from BasePlayerFragment with the playlist
 * view contract. It turns theming on at creation and gives every contract callback an empty body,
 * so a subclass overrides only the callbacks it uses.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public abstract class BaseVideosViewActivity<T extends ViewDataBinding> extends BasePlayerFragment<T>
		implements PlaylistContract.ContractView {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theming is switched on only after super.onCreate has run.
		setThemeEnabled(true);
	}

	@Override protected int getLayoutId() {
		// Returns 0 as the layout id; subclasses override this to supply their layout.
		return 0;
	}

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
