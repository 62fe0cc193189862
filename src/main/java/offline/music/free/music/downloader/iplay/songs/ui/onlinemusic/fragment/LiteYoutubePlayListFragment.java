/*
 * Shows one online playlist as a scrolling list of video rows under a collapsing header with a
 * blurred backdrop, plus play, shuffle, download and favorite controls. onViewCreated reads the
 * arguments to pick the playlist and header kind, then initViews builds the header, the presenter
 * and the adapter, and loadVideos asks the presenter for data. Results come back through the
 * ContractView callbacks showVideoList or onLoadFailed. Taps and menu choices reach the presenter
 * as numbered actions, and downloads first pass a storage permission check while the chosen item
 * waits in pendingVideo. The call order matters because loadVideos does nothing until initViews
 * has created the presenter.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.CollapsingListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistCoverBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistHeaderBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.event.Pair;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.like.activity.LitePlayListLikeAllActivity;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideoAd;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.YouTubeVideoAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.ContractView;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.PlaylistPresenter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds its state in fields shared by the lifecycle callbacks, the presenter callbacks and the
 * click handlers, and all of them run against the same binding and adapter.
 */
public class LiteYoutubePlayListFragment extends BasePlayerFragment<CollapsingListBinding>
		implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
		BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ContractView {

	/**
	 * Bound by the inflate listener in initViews. At most one of the two headers is ever set, and
	 * readers check simpleHeader first.
	 */
	private PlaylistHeaderBinding customHeader;
	private PlaylistCoverBinding2 simpleHeader;

	/**
	 * Chooses which presenter call loadVideos makes: loadPlayList for MODE_VIDEO_ID, or loadVideos
	 * with a reset flag for customized music.
	 */
	public enum PlaylistMode {
		MODE_VIDEO_ID, MODE_CUSTOMIZED_MUSIC
	}

	/**
	 * Callers pass the bundle keys that readArguments looks up. A null bundle makes the fragment
	 * pop itself as soon as its view is created.
	 */
	public static LiteYoutubePlayListFragment newInstance(Bundle bundle) {
		LiteYoutubePlayListFragment fragment = new LiteYoutubePlayListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * How many playlists this holds decides the title in readArguments, the cover source in
	 * loadCoverImage and whether refreshPlayList copies the playlist.
	 */
	private OnlineSecondType secondType;
	private PlayListData playList;
	private String musicType;
	private String title;
	/**
	 * Stays empty until loadCoverImage runs on the first non-empty result, and refreshPlayList
	 * prefers it over the secondType image.
	 */
	private String coverUrl;
	/**
	 * Defaults to 0. The presenter receives the boolean uiType == 0, the adapter receives the raw
	 * value, and a value of 1 shows the day badge in the simple header.
	 */
	private int uiType;
	private PlaylistMode mode = PlaylistMode.MODE_VIDEO_ID;
	private PlaylistPresenter presenter;
	private YouTubeVideoAdapter adapter;
	/**
	 * Starts as the adapter's initial backing list. Later results go in through replaceData, so
	 * this field is not read again.
	 */
	private List<YouTubeVideo> videos = new ArrayList<>();

	/**
	 * Keeps a second delayed load from starting while one is still pending. onDestroy unsubscribes
	 * it so the delayed callback cannot reach a destroyed fragment.
	 */
	private Subscription loadSubscription;
	/**
	 * Remembers the item chosen for download while the storage permission is being resolved, and
	 * downloadPendingVideo reads it afterwards.
	 */
	private YouTubeVideo pendingVideo;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lite_youtube_video_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeEnabled(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// readArguments must come first, because initViews reads title, playList and musicType,
		// and loadVideos needs the presenter that initViews creates.
		readArguments();
		initErrorView();
		initViews();
		loadVideos();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the player service reference, so delayed play runnables posted earlier find null
		// and do nothing.
		if (null != playService) {
			playService = null;
		}
		if (presenter != null) {
			presenter.releaseAds();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != loadSubscription) {
			loadSubscription.unsubscribe();
		}
		// Releases the native ads for each of the four playlist ad id arrays when the fragment
		// itself goes away, not only its view.
		NativeAdManager.getInstance().releaseAd(R.array.playlist_item_native_ad_ids);
		NativeAdManager.getInstance().releaseAd(R.array.playlist_second_native_ad_ids);
		NativeAdManager.getInstance().releaseAd(R.array.playlist_three_native_ad_ids);
		NativeAdManager.getInstance().releaseAd(R.array.playlist_four_native_ad_ids);
	}

	@Override
	protected void onPlayerReady() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to VideoPermissionHelper together with this fragment.
		VideoPermissionHelper.onPermissionResult(this, requestCode, grantResults);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_favorite:
			// A selected button means the list is already a favorite. Removing it needs a
			// confirmation, while adding it happens at once.
			if (binding.emptyBinding.addFavoriteButton.isSelected()) {
				// Skips the dialog when the activity is not alive, because showing one there would
				// fail.
				if (!DialogHelper.isActivityAlive((Context) getActivity())) {
					break;
				}

				new AlertDialog.Builder(getActivity()).setTitle(R.string.cancel_favorite_list_title_lite)
						.setMessage(R.string.cancel_favorite_list_des_lite).setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// Keeps both favorite buttons in the same state before
								// refreshPlayList tells the presenter about the change.
								binding.emptyBinding.addFavoriteButton.setSelected(false);
								binding.addFavoriteButton.setSelected(false);
								refreshPlayList();
							}
						}).show();
			} else {
				binding.emptyBinding.addFavoriteButton.setSelected(true);
				binding.addFavoriteButton.setSelected(true);
				refreshPlayList();
			}

			if (playList == null) {

			}
			break;
		case R.id.floating_bar:
		case R.id.shuffle_text:
			// The play bar and the shuffle text both start playback from the first row.
			playVideoAt(0);
			if (playList == null) {

			}
			break;
		case R.id.floating_download:
			// The result of checkPermissionThen drives the progress indicator, and the runnable
			// asks for the download permission through VideoPermissionHelper.
			PermissionUtils.setProgressVisible(getActivity(),
					PermissionUtils.checkPermissionThen(getContext(), new Runnable() {
						@Override
						public void run() {
							VideoPermissionHelper.requestDownloadPermission(LiteYoutubePlayListFragment.this);
						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE));
			break;
		case R.id.drawer_liked_music_btn:
		case R.id.drawer_liked_music_tv:
			start(LiteCustomizedMusicFragment.newInstance(1));
			break;
		default:
			break;
		}

	}

	@Override
	public void showVideoList(List<YouTubeVideo> videos) {
		if (null != videos) {
			if (null != adapter) {
				adapter.replaceData(videos);
				adapter.notifyDataSetChanged();
			}

			if (!videos.isEmpty()) {
				// The first row supplies the cover when the playlist holds several lists, and ad
				// listeners are registered only once there are rows to show.
				loadCoverImage(videos.get(0));
				if (null != presenter) {
					presenter.registerAdListener();
				}

			}

			binding.loadingBinding.rootLayout.setVisibility(View.GONE);
			showErrorView(videos.size() <= 0);
			playList.setMusicCount(videos.size());
		}
		// The buttons are disabled only when an adapter exists and holds no rows.
		setControlsDisabled(null != adapter && adapter.getData().size() <= 0);
	}

	@Override
	public void onLoadFailed() {
		// Hides the loading layout and shows the reload view. Rows from an earlier load stay, and
		// they keep the controls enabled.
		binding.loadingBinding.rootLayout.setVisibility(View.GONE);
		showErrorView(true);
		setControlsDisabled(null != adapter && adapter.getData().size() <= 0);
	}


	@Override
	public void playMusicList(final int position, final List<Music> musics) {
		if (musics.size() == 0) {
			return;
		}

		binding.getRoot().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != playService && null != presenter) {
					playService.setPlayList(presenter.getInteractor(), musics, position);
				}
			}
		}, 300);
		if (getActivity() != null) {

			EventBusManager.getInstance().postEvent(new IntentHolder());
		}

	}

	@Override
	public void onMusicAction(final Music song, int action) {
		switch (action) {
		case 0:
			if (MusicUtils.isPlayable((MusicEntity) song)) {
				if (getActivity() != null) {

					EventBusManager.getInstance().postEvent(new IntentHolder());
				}
				binding.getRoot().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (null != playService) {
							playService.playMusic(song);
						}
					}
				}, 300);
			} else {
				// For a song that cannot be played, its path is used as the video id to open the
				// mobile watch page in a browser.
				String vid = song.getPath();
				String url = "https://m.youtube.com/watch?v=" + vid;
				PlayListNavigator.openUrl(getContext(), url);
			}
			break;
		case 1:
			playService.addAfterCurrent(song);
			break;
		case 3:
			LitePlayListSelectFragment fragment = LitePlayListSelectFragment.newInstance(song);
			start(fragment);
			break;
		case 4:
			LikeManager.getInstance().download(getActivity(), song);
			break;
		default:
			break;
		}
	}

	@Override
	public void showMusicCount(int musicCount) {
		if (null != simpleHeader) {
			simpleHeader.songsCountText.setText(getString(R.string.play_list_count_lite, musicCount));
		} else if (null != customHeader) {
			customHeader.songsCountText.setText(getString(R.string.play_list_count_lite, musicCount));
		}
	}

	@Override
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMoreRequested() {
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
		if (null == playService) {
			return;
		}
		final YouTubeVideo video = (YouTubeVideo) this.adapter.getItem(pos);
		if (null == video) {
			return;
		}

		if (MusicUtils.isPlayable(video)) {
			playVideoAt(this.adapter.getVideoPosition(pos));
		} else {
			// Customized lists open the browser with a copy of the rows without ad entries, while
			// other lists hand over the presenter's interactor.
			if (PlayListPresenter.isCustomizedType(musicType)) {
				PlayListNavigator.openBrowseWithList(getActivity(), this.adapter.getVideoPosition(pos),
						new ArrayList<>(getPlayableVideos()));

			} else {
				PlayListNavigator.openBrowseWithCallback(getActivity(), this.adapter.getVideoPosition(pos),
						presenter.getInteractor());
			}
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
		if (pos < 0) {
			return;
		}

		final YouTubeVideo video = (YouTubeVideo) this.adapter.getItem(pos);
		if (view.getId() == R.id.yt_item_menu) {
			BottomMenuDialog dialog = new BottomMenuDialog();
			ArrayList<BottomMenuItem> list = new ArrayList<>();
			if (AppConfig.isDownloadEnabled() || MusicUtils.isPlayable(video)) {
				list.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
					@Override
					public void run() {
						if (null != playService) {

							// Play-next is skipped when no player service is bound at the moment
							// the entry is tapped.
							handleVideoAction(video, 1);
						}
					}
				});
			}
			list.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
				@Override
				public void run() {
					handleVideoAction(video, 3);
				}
			});
			if (AppConfig.isDownloadEnabled()) {
				list.add(new BottomMenuItem(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
					@Override
					public void run() {
						handleVideoAction(video, 4);
					}
				});
			}
			list.add(new BottomMenuItem(R.string.share, R.mipmap.ic_dialog_share_lite) {
				@Override
				public void run() {
					ShareUtils.shareText(getActivity(),
							getString(R.string.share_content_lite, "https://link.example/app"));
				}
			});
			dialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, video.getShowTitle()), list,
					getFragmentManager());
		} else if (view.getId() == R.id.yt_item_download) {
			// The row's download icon goes through the same permission path as the menu entry.
			handleVideoAction(video, 4);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final Placeholder notification) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).checkShareDialog();
		}
	}

	@Subscribe
	public void onEvent(final MusicHolder msg) {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe
	public void onEvent(final Pair event) {
		// Only the CUSTOM_MUSIC_CHANGED label reloads, and it passes false where the first
		// customized load in loadVideos passes true.
		if (TextUtils.equals(event.label, "CUSTOM_MUSIC_CHANGED") && presenter != null) {
			presenter.loadVideos(getAppContext(), playList, false);
		}
	}

	/**
	 * Hides the progress indicator first. The like-all screen opens only when at least one row is
	 * left after ad entries are removed.
	 */
	public void openLikeAll() {
		PermissionUtils.setProgressVisible(getActivity(), false);
		if (null != presenter) {
			ArrayList<YouTubeVideo> videos = getPlayableVideos();
			if (videos.size() > 0) {
				start(LitePlayListLikeAllActivity.newInstance(videos));
			}
		}
	}

	/**
	 * Sends the remembered item to the presenter as action 4. Nothing happens if no item is
	 * pending.
	 */
	public void downloadPendingVideo() {
		PermissionUtils.setProgressVisible(getActivity(), false);
		if (null != presenter && null != pendingVideo) {

			presenter.loadMusic(pendingVideo, 4);
		}
	}

	/**
	 * Cancelling hides the progress indicator. Confirming rechecks the storage permission and asks
	 * again through VideoPermissionHelper if it is still missing.
	 */
	public void requestStoragePermission() {
		DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionUtils.setProgressVisible(getActivity(), false);
			}
		}, new DialogHelper.ResultCallback() {
			@Override
			public void onResult(Object o) {
				PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(
						getActivity(), new Runnable() {
							@Override
							public void run() {
								VideoPermissionHelper.requestDownloadPermission(LiteYoutubePlayListFragment.this);
							}
						}, Manifest.permission.WRITE_EXTERNAL_STORAGE));
			}
		}, R.string.permission_dialog_storage_content_lite);
	}

	/**
	 * Both buttons hide the progress indicator, and confirming also opens the app's system
	 * settings page.
	 */
	public void showStorageSettings() {
		DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionUtils.setProgressVisible(getActivity(), false);
			}
		}, new DialogHelper.ResultCallback() {
			@Override
			public void onResult(Object o) {
				PermissionUtils.setProgressVisible(getActivity(), false);
				PlayListNavigator.openAppSettings();
			}
		}, R.string.permission_dialog_storage_content_lite);
	}

	/**
	 * Customized lists get a fixed title, a local PlayListData and an asset cover. Other lists
	 * pick an entry by position: with one list at position 0, the title comes from secondType, and
	 * with three lists at position 2, it comes from the third list's own title. A missing or
	 * out-of-range position leaves playList and title null.
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			popBack();
			return;
		}

		secondType = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
		int postion = bundle.getInt("KEY_LIST_POSITION_ACTIVITY", -1);
		uiType = bundle.getInt("KEY_UI_TYPE", 0);
		musicType = bundle.getString("Second_MUSIC_Type");
		if (PlayListPresenter.isCustomizedType(musicType)) {
			title = getResources().getString(R.string.customized_music_playlist_des_lite);
			if (null == playList) {
				playList = new PlayListData(title, null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
			}
			if (null != secondType) {
				secondType.setImg("file:///android_asset/img_custom_music.png");
			}
		} else {
			ArrayList<PlayListData> playlists = secondType.getPlayListData();
			if (null == playlists || -1 == postion || postion >= playlists.size()) {
				return;
			}
			if (playlists.size() == 1) {
				playList = playlists.get(postion);
				title = secondType.getTitle();
			} else if (playlists.size() > 0) {
				playList = playlists.get(postion);
				title = playList.getTitle();
			}
		}
	}

	/**
	 * The service id checks come first, so a customized list whose id matches one of them gets
	 * that id's text instead. Any other playlist keeps the header text unchanged.
	 */
	private void updateHeaderDescription() {
		if (playList == null) {
			return;
		}

		if ("31".equals(playList.getServiceId())) {
			customHeader.listTitleText.setText(
					getResources().getString(R.string.hotsong_title_description_lite));
		} else if ("32".equals(playList.getServiceId())) {
			customHeader.listTitleText.setText(
					getResources().getString(R.string.lastsong_title_description_lite));
		} else if ("341".equals(playList.getServiceId())) {
			customHeader.listTitleText.setText(
					getResources().getString(R.string.daliy_title_description_lite));
		} else if (PlayListPresenter.isCustomizedType(musicType)) {
			customHeader.listTitleText.setText(
					getResources().getString(R.string.customized_title_description_lite));
		}
	}

	/**
	 * Sets the display cover from coverUrl, or from the secondType image if coverUrl is empty.
	 * When a non-customized secondType holds exactly one list, a copy gets the secondType title,
	 * so the header title is saved without renaming the shared playList.
	 */
	private void refreshPlayList() {
		if (presenter != null) {
			if (!TextUtils.isEmpty(coverUrl)) {
				playList.setDisPlayCover(coverUrl);
			} else if (null != secondType) {
				playList.setDisPlayCover(secondType.getImg());
			}
			PlayListData localPlayList = playList;
			if (secondType != null && !(secondType instanceof CustomizedSecondType)) {
				ArrayList<PlayListData> list = secondType.getPlayListData();
				if (list != null && list.size() == 1) {
					localPlayList = playList.copy();
					localPlayList.setTitle(secondType.getTitle());
				}
			}
			presenter.refreshPlayList(secondType, localPlayList);
		}
	}

	private void initViews() {
		String headerTitle;
		// An empty or null title falls back to the literal "YouTube".
		if (TextUtils.isEmpty(title)) {
			headerTitle = "YouTube";
		} else {
			headerTitle = title;
		}

		binding.toolbar.setTitle(headerTitle);
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popBack();
			}
		});

		if (PlayListPresenter.isSpecialList(playList, musicType)) {
			// The inflate listener is set before inflate() so that the binding exists as soon as
			// inflate() returns and the header can be filled in right away.
			binding.customTitleStub
					.setOnInflateListener(new ViewStub.OnInflateListener() {
						@Override
						public void onInflate(ViewStub stub, View inflated) {
							customHeader = DataBindingUtil.bind(inflated);
						}
					});
			binding.customTitleStub.getViewStub().inflate();
			if (customHeader != null) {
				if (PlayListPresenter.isCustomizedType(musicType)) {
					customHeader.drawerLikedMusicButton.setVisibility(View.VISIBLE);
					customHeader.drawerLikedMusicText.setVisibility(View.VISIBLE);
					customHeader.drawerLikedMusicButton.setOnClickListener(this);
					customHeader.drawerLikedMusicText.setOnClickListener(this);

					// Only a special list of the customized type loads through
					// MODE_CUSTOMIZED_MUSIC, and every other path uses MODE_VIDEO_ID.
					mode = PlaylistMode.MODE_CUSTOMIZED_MUSIC;
				} else {

					mode = PlaylistMode.MODE_VIDEO_ID;
					// Replaces the app bar's layout params with full width and content height.
					CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					binding.appBar.setLayoutParams(lp);
				}
				customHeader.titleText.setText(headerTitle);

				updateHeaderDescription();
			}
		} else {
			binding.normalTitleStub
					.setOnInflateListener(new ViewStub.OnInflateListener() {
						@Override
						public void onInflate(ViewStub stub, View inflated) {
							simpleHeader = DataBindingUtil.bind(inflated);
						}
					});
			binding.normalTitleStub.getViewStub().inflate();
			if (null != simpleHeader) {
				simpleHeader.titleText.setText(headerTitle);
			}

			CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			binding.appBar.setLayoutParams(lp);

			mode = PlaylistMode.MODE_VIDEO_ID;
		}

		PlayListModel model = new PlayListModel(getAppContext());
		// Created only here, so loadVideos and other presenter calls made before this point are
		// skipped by their null checks.
		presenter = new PlayListPresenter(this, model, uiType == 0);

		// The offset runs from 0 down to minus the scroll range. With a range of 300 and an offset
		// of -150, the title becomes half-opaque white while the backdrop and header fade to 0.5,
		// and they are fully hidden when collapsed.
		binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
				binding.toolbar.setTitleTextColor(
						WindowUtils.adjustAlpha(Color.WHITE, Math.abs(verticalOffset * 1.0f) / appBarLayout
								.getTotalScrollRange()));
				float alpha = 1 - Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
				binding.backdrop.setAlpha(alpha);
				if (null != simpleHeader) {
					simpleHeader.rootLayout.setAlpha(alpha);
				} else if (null != customHeader) {
					customHeader.rootLayout.setAlpha(alpha);
				}
			}
		});

		binding.emptyBinding.floatingDownloadButton.setVisibility(AppConfig.isDownloadEnabled() ? View.VISIBLE : View.GONE);
		binding.emptyBinding.addFavoriteButton.setVisibility(View.VISIBLE);
		// Both favorite buttons start as selected when the data manager already holds this
		// playlist.
		binding.emptyBinding.addFavoriteButton.setSelected(MusicDataManager.getInstance().containsOnlinePlayList(playList));
		binding.addFavoriteButton.setSelected(MusicDataManager.getInstance().containsOnlinePlayList(playList));
		binding.emptyBinding.floatingBarButton.setOnClickListener(this);
		binding.emptyBinding.shuffleText.setOnClickListener(this);
		binding.emptyBinding.floatingDownloadButton.setOnClickListener(this);
		binding.emptyBinding.addFavoriteButton.setOnClickListener(this);
		binding.addFavoriteButton.setOnClickListener(this);

		// When blocked, the control layout is hidden and the standalone favorite button is shown
		// in its place.
		binding.emptyBinding.rootLayout.setVisibility(!MusicUtils.isYoutubeBlocked() ? View.VISIBLE : View.GONE);
		binding.addFavoriteButton.setVisibility(MusicUtils.isYoutubeBlocked() ? View.VISIBLE : View.GONE);

		// Data is shared through the adapter from here on: getPlayableVideos, playVideoAt and the
		// control-state checks all read adapter.getData().
		adapter = new YouTubeVideoAdapter(videos, uiType);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemChildClickListener(this);
		adapter.bindToRecyclerView(binding.recycler);

		binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recycler.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
		binding.recycler.setAdapter(adapter);
	}

	/**
	 * Sets up the reload view once. Its button reruns loadVideos, which hides this view again
	 * while loading.
	 */
	private void initErrorView() {
		binding.listControlBinding.scanButton.setText(R.string.common_reload);
		binding.listControlBinding.networkImage.setBackground(null);
		binding.listControlBinding.networkImage.setImageResource(R.mipmap.img_network_error_lite);
		binding.listControlBinding.contentText.setText(R.string.load_error_try_later_lite);
		binding.listControlBinding.tipsText.setVisibility(View.GONE);
		binding.listControlBinding.scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadVideos();
			}
		});
		// The no-network tips are shown only when downloads are enabled, and otherwise they stay
		// hidden.
		if (AppConfig.isDownloadEnabled()) {
			binding.listControlBinding.tipsText.setText(NetworkTipsManager.getTipsInstance().getNoNetworkTips(getAppContext(),
					"R.drawable.icon_no_network_download"));
			binding.listControlBinding.tipsText.setVisibility(View.VISIBLE);
		}
	}

	private void showErrorView(boolean error) {
		// The error view and the control layout never show together, and the control layout stays
		// hidden while blocked.
		binding.listControlBinding.rootLayout.setVisibility(error ? View.VISIBLE : View.GONE);
		binding.emptyBinding.rootLayout.setVisibility(
				!error && !MusicUtils.isYoutubeBlocked() ? View.VISIBLE : View.GONE);
	}

	private void setControlsDisabled(boolean disabled) {
		// Only the play bar and download buttons are toggled. Shuffle and favorite stay enabled.
		binding.emptyBinding.floatingBarButton.setEnabled(!disabled);
		binding.emptyBinding.floatingDownloadButton.setEnabled(!disabled);
	}

	/**
	 * Returns early without a secondType. With more than one list the cover comes from the first
	 * video, customized lists use the asset image, and otherwise the secondType image is used for
	 * both the header cover and the backdrop.
	 */
	private void loadCoverImage(YouTubeVideo video) {
		String coverPath;

		if (null == secondType) {
			return;
		}
		ArrayList<PlayListData> data = secondType.getPlayListData();
		if (data != null && data.size() > 1) {
			coverPath = video.getCoverPath();
			coverUrl = video.getThumbnailUrl();
		} else if (PlayListPresenter.isCustomizedType(musicType)) {
			coverPath = "file:///android_asset/img_custom_music.png";
			coverUrl = "file:///android_asset/img_custom_music.png";
		} else {

			coverPath = secondType.getImg();
			coverUrl = coverPath;
		}

		com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder =
				GlideProvider.with(binding.backdrop).load(coverUrl).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade());
		// Customized and daily playlists load the backdrop with normal priority
		if (PlayListPresenter.isCustomizedType(musicType) || "341".equals(playList.getServiceId())) {
			// Apart from priority, both branches are the same: no memory cache, RGB_565 decoding
			// and the same blur transformation.
			requestBuilder.apply(
					new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.NORMAL).skipMemoryCache(true)
							.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
							.transform(new BlurTransformation(getAppContext(), 50, 4))).into(binding.backdrop);
		} else {
			requestBuilder.apply(
					new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true)
							.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
							.transform(new BlurTransformation(getAppContext(), 50, 4))).into(binding.backdrop);
		}

		if (null != simpleHeader) {
			// The header cover falls back to a default image if the load fails.
			GlideProvider.with(simpleHeader.coverImage).load((Object) coverPath)
					.transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
					.apply(new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true)
							.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
							.error(R.mipmap.img_secound_default_img_lite)).into(simpleHeader.coverImage);
			// uiType 1 shows the current day of the month as the badge, so on the 7th it reads
			// "7".
			if (uiType == 1) {
				simpleHeader.stubNumText.setVisibility(View.VISIBLE);
				simpleHeader.stubNumText.setText(
						String.format(Locale.getDefault(), "%d", Calendar.getInstance().get(Calendar.DATE)));
			} else {
				simpleHeader.stubNumText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Passes the whole adapter list and the position to the presenter with the current service. It
	 * also clears a stored preference flag the first time this is called.
	 */
	public void playVideoAt(final int pos) {
		List<YouTubeVideo> videos = adapter.getData();
		if (null != presenter) {
			presenter.loadMusicList(playService, pos, videos);
		}
		if (PreferenceStore.getBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", true)) {
			PreferenceStore.putBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", false);
		}

	}

	/**
	 * Shows the loading layout and starts the delayed load only when none is pending. The delay is
	 * 0 ms when connected and 2000 ms when offline, and the presenter call in onCompleted runs on
	 * the main thread.
	 */
	public void loadVideos() {
		if (null != presenter) {
			binding.loadingBinding.rootLayout.setVisibility(View.VISIBLE);
			binding.listControlBinding.rootLayout.setVisibility(View.GONE);
			if (null == loadSubscription || loadSubscription.isUnsubscribed()) {
				loadSubscription = rx.Observable.just("").delay(
						NetworkUtils.isConnected(getAppContext()) ? 0L : 2000L, TimeUnit.MILLISECONDS).subscribeOn(
						rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new SimpleSubscriber<String>() {
							@Override
							public void onCompleted() {
								super.onCompleted();
								switch (mode) {
								case MODE_VIDEO_ID:
									presenter.loadPlayList(playList);
									break;
								case MODE_CUSTOMIZED_MUSIC:
									presenter.loadVideos(getAppContext(), playList, true);
									break;
								default:
									break;
								}
							}
						});
			}
		}
	}

	/**
	 * Action 4 stores the item and waits for the storage permission before downloading. Every
	 * other action goes straight to the presenter.
	 */
	private void handleVideoAction(YouTubeVideo item, int action) {
		if (action == 4) {
			pendingVideo = item;
			PermissionUtils.setProgressVisible(getActivity(), PermissionUtils
					.checkPermissionThen(getActivity(), new Runnable() {
						@Override
						public void run() {
							VideoPermissionHelper.requestStoragePermission(LiteYoutubePlayListFragment.this);
						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE));
		} else {
			if (presenter != null) {
				presenter.loadMusic(item, action);
			}
		}
	}

	/**
	 * Only removes ad entries. It does not check whether the remaining videos can actually be
	 * played.
	 */
	private ArrayList<YouTubeVideo> getPlayableVideos() {
		List<YouTubeVideo> videos = adapter.getData();
		ArrayList<YouTubeVideo> videoArrayList = new ArrayList<>();
		for (YouTubeVideo video : videos) {
			if (video instanceof YouTubeVideoAd) {
				continue;
			}
			videoArrayList.add(video);
		}
		return videoArrayList;
	}
}
