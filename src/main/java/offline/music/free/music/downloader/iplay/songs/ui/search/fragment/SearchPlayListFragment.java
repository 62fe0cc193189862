/*
 * Shows playlist search results in a list, taking the interactor, adapter and optional header from
 * the presenter's search source, or from SoundCloud when no presenter is set. The presenter drives
 * it through showLoading: true runs loadData, a lookup of stored playlists, and false runs
 * scanAudio(true), a fresh online search. The list's load-more calls scanAudio(false) to append
 * the next page. loadData cancels a running lookup before starting, a refresh cancels the running
 * online search, and a favourite DbChangedEvent redraws the rows.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscription;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListSearchInteractor;

import org.greenrobot.eventbus.Subscribe;

public class SearchPlayListFragment extends BaseSearchFragment {

	private BaseQuickAdapter adapter;
	private PlayListSearchInteractor interactor;
	/**
	 * Subscription to the stored-playlist lookup started by loadData.
	 */
	private Subscription request;
	/**
	 * Subscription to the online search from scanAudio; cancelled on refresh, by showLoading(true)
	 * and in onDestroy.
	 */
	private Subscription searchRequest;
	/**
	 * headerText and headerIcon are set only for the SoundCloud source and stay null otherwise,
	 * which the completion handlers check before using them.
	 */
	private TextView headerText;
	private ImageView headerIcon;
	/**
	 * Query of the last refresh that went out; an offline refresh that repeats it shows the load
	 * error instead of searching again.
	 */
	private String keyword2;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Defaults to SoundCloud when no presenter has been attached yet.
		SearchFactory.SearchSource searchSource = SearchFactory.SearchSource.SOUND_CLOUD;
		if (presenter != null) {
			searchSource = presenter.getSearchType();
		}
		interactor = SearchFactory.createPlayListInteractor(searchSource);
		adapter = SearchFactory.createPlayListAdapter(searchSource);
		View header = null;
		if (searchSource == SearchFactory.SearchSource.SOUND_CLOUD) {
			header = View.inflate(getContext(), R.layout.header_search_sound_cloud, null);
			headerText = header.findViewById(R.id.tv_header);
			headerIcon = header.findViewById(R.id.iv_header);
		}

		if (presenter != null && presenter.isPendingLoading() && !TextUtils.isEmpty(presenter.getQuery())) {
			presenter.setLoading(false);
		}

		setupAdapter(adapter, header);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Positions with no item are ignored; only IPlayList rows open a playlist.
		Object obj = adapter.getItem(position);
		if (obj == null) {
			return;
		}

		if (obj instanceof IPlayList && presenter != null) {
			IPlayList playList = (IPlayList) obj;
			PlayListNavigator.openPlayList(getActivity(), playList);
			playList.isLocalPlayList();
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		int viewID = view.getId();
		// Only the row's menu icon acts, and only on online playlists.
		if (viewID == R.id.iv_menu) {
			Object obj = adapter.getItem(position);
			if (obj instanceof IOnlinePlayList && presenter != null) {
				final IOnlinePlayList playList = (IOnlinePlayList) obj;
				// The same interactor call is made in both branches; for a playlist already saved
				// it runs only after the user confirms in the dialog.
				boolean isFavorite = MusicDataManager.getInstance().containsOnlinePlayList(playList);
				if (isFavorite) {
					// No dialog is built when the activity can no longer host one.
					if (!DialogHelper.isActivityAlive((Context) getActivity())) {
						return;
					}

					new AlertDialog.Builder(getActivity())
							.setTitle(R.string.cancel_favorite_list_title_lite)
							.setMessage(R.string.cancel_favorite_list_des_lite)
							.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							interactor.onPlayListReady(playList);
						}
					}).show();
				}
				else {
					interactor.onPlayListReady(playList);
				}
			}
		}
	}

	@Override
	public void onLoadMoreRequested() {
		scanAudio(false);
	}

	@Override
	protected void scanAudio(boolean isRefreshing) {
		// Nothing is started before the fragment is attached and a presenter is set.
		if (!isAdded() || presenter == null) {
			return;
		}

		if (isRefreshing) {
			// Offline refresh of the same query as last time: the loading panel shows for 100 ms,
			// then the load error, and no request is made. Example: "rock" was searched, the
			// connection drops, and a refresh with "rock" lands here, while a refresh with "jazz"
			// still searches.
			if (!NetworkUtils.isConnected(getAppContext()) && TextUtils.equals(keyword2, presenter.getQuery())) {
				binding.loadingBinding.rootLayout.setVisibility(View.VISIBLE);
				binding.recycler.setVisibility(View.GONE);
				binding.loadingBinding.rootLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						binding.recycler.setVisibility(View.VISIBLE);
						binding.loadingBinding.rootLayout.setVisibility(View.GONE);
						showLoadError();
					}
				}, 100);
				return;
			}

			keyword2 = presenter.getQuery();
		}

		binding.listControlBinding.rootLayout.setVisibility(View.GONE);
		if (isRefreshing) {
			// A refresh records the query, shows the loading panel and empties the list, so old
			// results are gone while the new search runs.
			keyword = presenter.getQuery();
			binding.loadingBinding.rootLayout.setVisibility(View.VISIBLE);
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		// Load-more is turned back on here because loadData turns it off when stored results fill
		// the list.
		adapter.setEnableLoadMore(true);
		// Only a refresh cancels the running search; a load-more replaces the searchRequest
		// reference without cancelling.
		if (isRefreshing && searchRequest != null && !searchRequest.isUnsubscribed()) {
			searchRequest.unsubscribe();
		}
		searchRequest = interactor.search(isRefreshing, presenter.getQuery())
				.subscribe(new SimpleSubscriber<List<IPlayList>>() {

					@Override
					public void onNext(List<IPlayList> o) {
						// A refresh replaces the rows and a load-more appends them;
						// loadMoreComplete is called only while a load-more is in progress.
						if (o != null && o.size() > 0) {
							if (isRefreshing) {
								adapter.replaceData(o);
							} else {
								adapter.addData(o);
							}

							if (adapter.isLoading()) {
								adapter.loadMoreComplete();
							}
						} else {
							// Empty result: on a refresh the empty-state panel shows a
							// source-specific message that includes the query; on a load-more the
							// list is marked as having no more pages.
							if (isRefreshing) {
								binding.listControlBinding.rootLayout.setVisibility(View.VISIBLE);
								binding.loadingBinding.rootLayout.setVisibility(View.GONE);

								boolean isSoundCloud = presenter.getSearchType() == SearchFactory.SearchSource.SOUND_CLOUD;
								showErrorMessage(getString(isSoundCloud ? R.string.search_sound_cloud_empty_content_lite : R.string.search_youtube_empty_content_lite, presenter.getQuery()));
								adapter.getData().clear();
								adapter.notifyDataSetChanged();
							} else {
								adapter.loadMoreEnd();
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isAdded()) {
							return;
						}

						// A failed load-more switches the footer to its failed state.
						if (adapter.isLoading()) {
							adapter.loadMoreFail();
						}

						// On a refresh the empty-state panel shows either network tips or the load
						// error, depending on whether downloads are enabled.
						if (isRefreshing) {
							binding.listControlBinding.rootLayout.setVisibility(View.VISIBLE);
							binding.loadingBinding.rootLayout.setVisibility(View.GONE);
							if (AppConfig.isDownloadEnabled()) {
								binding.listControlBinding.contentText.setText(NetworkTipsManager.getTipsInstance().getNoNetworkTips(getContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
							} else {
								showLoadError();
							}
						}
						adapter.notifyDataSetChanged();

						// RxJava does not call onCompleted after onError, so it is called here to
						// hide the loading panel and set the header.
						onCompleted();
					}

					@Override
					public void onCompleted() {
						super.onCompleted();
						binding.loadingBinding.rootLayout.setVisibility(View.GONE);
						if (headerText != null) {
							headerText.setText(R.string.play_list_soundcloud_result_lite);
							headerIcon.setImageResource(R.mipmap.ic_soundcloud_lite);
						}
						// Shown only once, after the first refreshing search
						if (isRefreshing && PreferenceStore.getBoolean("first_search", true)) {
							DialogHelper.showSearchTipsDialog(getActivity());
							PreferenceStore.putBoolean("first_search", false);
						}
					}
				});
	}

	@Override
	protected void loadData() {
		if (!isAdded() || adapter == null || presenter == null) {
			return;
		}

		// A previous lookup is cancelled so only the result for the latest query reaches the
		// adapter.
		if (request != null && !request.isUnsubscribed()) {
			request.unsubscribe();
		}
		request = interactor.searchPlayLists(presenter.getQuery())
				.subscribe(new SimpleSubscriber<List<PlayList>>() {
					@Override
					public void onNext(List<PlayList> o) {
						super.onNext(o);
						// Stored matches fill the list, turn off load-more and disable online
						// search in the presenter; no matches clear the list and enable online
						// search.
						if (o != null && o.size() > 0) {
							presenter.setSearchEnabled(false);

							adapter.replaceData(o);
							adapter.setEnableLoadMore(false);
						} else {
							presenter.setSearchEnabled(true);

							adapter.getData().clear();
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onCompleted() {
						super.onCompleted();
						binding.loadingBinding.rootLayout.setVisibility(View.GONE);
						if (headerText != null) {
							headerText.setText(R.string.play_list_local_result_lite);
							headerIcon.setImageResource(R.mipmap.ic_local_search_lite);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Runs the completion steps by hand, then enables online search so a
						// failed lookup still leaves the user a way to search.
						onCompleted();
						presenter.setSearchEnabled(true);
					}
				});
	}

	@Override
	public void showLoading(boolean visible) {
		// true cancels any online search and looks up stored playlists; false starts a fresh
		// online search.
		if (visible) {
			if (searchRequest != null && !searchRequest.isUnsubscribed()) {
				searchRequest.unsubscribe();
			}
			loadData();
		} else {
			scanAudio(true);
		}
	}

	@Override
	public void onDestroy() {
		// Stops the online search before the fragment is destroyed.
		if (searchRequest != null && !searchRequest.isUnsubscribed()) {
			searchRequest.unsubscribe();
		}
		super.onDestroy();
	}

	@Override
	public void onQueryCleared() {
		if (adapter != null) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe
	public void onEvent(DbChangedEvent event) {
		// Only the playlist favourite event redraws the rows, so favourite state drawn by the
		// adapter follows the database.
		if (TextUtils.equals(event.getEventName(), "PLAY_LIST_FAVORITE_EVENT")) {
			adapter.notifyDataSetChanged();
		}
	}
}
