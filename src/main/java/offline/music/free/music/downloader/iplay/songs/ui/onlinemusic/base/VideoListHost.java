/*
 * Declares two callback types used around video lists. VideoRefreshListener adds no members to
 * Action, and VideoItemListener reports either the loaded category data or an error message.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;

public interface VideoListHost {

	interface VideoRefreshListener extends Action {
	}

	interface VideoItemListener {
		void onDataLoaded(List<OnlineMusicBean.OnlineTypeData> list);
		void onLoadError(String msg);
	}
}
