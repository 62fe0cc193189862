/*
 * Groups the three roles of the online playlist screen into nested interfaces. PlaylistModel hands
 * back rx Observables for loading videos, resolving one video to Music, converting a batch, and
 * holding an ad listener. PlaylistPresenter exposes void commands that load, refresh, play,
 * register or release ads. ContractView lists what a screen must accept in return: a video list, a
 * playable list with a start position, a count, a per-item action, a load failure and a refresh.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base;

import android.content.Context;

import rx.Observable;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.BaseInteractor;

public interface PlaylistContract {

	interface PlaylistModel {
		void clearAdListener();

		/**
		 * nextPage is passed straight through with the PlayListData, so one method covers both the
		 * first load and later pages.
		 */
		Observable<List<YouTubeVideo>> loadVideos(Context context, PlayListData service, boolean nextPage);
		Observable<Music> getMusic(YouTubeVideo video);

		/**
		 * Maps a whole batch of videos to a single emitted list of Music.
		 */
		Observable<List<Music>> convertToMusic(List<YouTubeVideo> videos);

		void setAdListener(BaseAd.AdEventListener adListener);

	}

	interface PlaylistPresenter {
		void loadVideos(Context context, PlayListData service, boolean nextPage);
		void refreshPlayList(OnlineSecondType secondType, PlayListData secondTypeItem);
		/**
		 * Takes the PlayService plus a start position, so the presenter can turn videos into a
		 * playable list that starts at that index.
		 */
		void loadMusicList(PlayService service, int position, List<YouTubeVideo> videos);
		void loadMusic(YouTubeVideo video, int index);
		void registerAdListener();
		void releaseAds();
		BaseInteractor getInteractor();
		void loadPlayList(PlayListData playListData);
	}

	interface ContractView {

		void showVideoList(List<YouTubeVideo> videos);

		void playMusicList(int position, List<Music> musicList);

		void onMusicAction(Music music, int action);

		void showMusicCount(int count);

		void onLoadFailed();

		void refreshList();
	}
}
