/*
 * Shows search results for one source and turns taps on them into playback, downloads or playlist
 * edits. onViewCreated reads the search type from the presenter once and builds both the searcher
 * and the adapter from that value, so the two stay paired for the fragment's life. scanAudio runs
 * the paged online search, first page or next page, and loadData runs the local search; each keeps
 * its own subscription so a newer request can cancel an older one. A download tap stores the row
 * in pendingPosition and starts a storage-permission check, and bindPlayService later reads that
 * position.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.LoadingListBinding;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicSearcher;

/**
 * Shows music search results from SoundCloud, YouTube or the local library.
 */
public class SearchMusicFragment extends BaseSearchFragment {
  private BaseQuickAdapter resultAdapter;
  private TextView headerText;
  private ImageView headerIcon;
  /**
   * Adapter index of the row whose download was last tapped; it is range-checked against the
   * current data before use because a later search may have replaced the list.
   */
  private int pendingPosition;
  /**
   * Keyword of the last first-page online search; only first-page requests update it, so paging
   * never changes it.
   */
  private String lastQuery;
  private MusicSearcher searchInteractor;
  /**
   * Local search from loadData; each new local search cancels the previous one before subscribing.
   */
  private rx.Subscription searchDisposable;
  /**
   * Online search from scanAudio; it is cancelled by a new first-page search, by showLoading(true)
   * and in onDestroy.
   */
  private rx.Subscription searchRequest;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // SOUND_CLOUD is used when there is no presenter.
    SearchFactory.SearchSource searchSource = SearchFactory.SearchSource.SOUND_CLOUD;
    if (presenter != null) {
      searchSource = presenter.getSearchType();
    }
    searchInteractor = SearchFactory.createMusicInteractor(searchSource);
    resultAdapter = SearchFactory.createMusicAdapter(searchSource);

    View header = null;
    // Only the SoundCloud source gets a header, so headerText and headerIcon stay null for other
    // sources; the completion handlers test headerText for that reason.
    if (searchSource == SearchFactory.SearchSource.SOUND_CLOUD) {
      header = View.inflate(getContext(), R.layout.header_search_sound_cloud, null);
      headerText = header.findViewById(R.id.tv_header);
      headerIcon = header.findViewById(R.id.iv_header);

      // A pending keyword is replayed here; setLoading hands it to the current listener, which
      // starts the search.
      if (presenter != null && presenter.isPendingLoading() && !TextUtils.isEmpty(presenter.getQuery())) {
        presenter.setLoading(false);
      }
    } else {
      // Sources without a header start a first-page search at once.
      scanAudio(true);
    }

    setupAdapter(resultAdapter, header);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Each action answers to two view ids, and both ids of a pair take the same branch.
    switch (view.getId()) {
      case R.id.ivMenu:
      case R.id.yt_item_menu:
        showItemMenu(adapter, position);
        break;
      case R.id.iv_anim:
      case R.id.yt_item_download:
        // The position is kept because the permission flow finishes later, and bindPlayService
        // resolves the row from it.
        pendingPosition = position;

        // Each file will be saved to local storage, need write permission
        PermissionUtils.setProgressVisible(getActivity(),
            PermissionUtils.checkPermissionThen(getContext(),
                new Runnable() {
                  @Override
                  public void run() {
                    SearchMusicPermissions.requestStoragePermission(SearchMusicFragment.this);
                  }
                }, "android.permission.WRITE_EXTERNAL_STORAGE"));
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Taps are ignored until a play service is available.
    if (playService == null) {
      return;
    }
    Object object = adapter.getItem(position);
    if (!(object instanceof MusicEntity)) {
      return;
    }
    final MusicEntity selected = (MusicEntity) object;

    // The music is already saved to the local db, clicking will play it
    if (selected instanceof Music) {
      Music selectedMusic = (Music) object;
      // A saved track that is not playable is opened as a web page, with its path as the value of
      // the v parameter.
      if (MusicUtils.isPlayable((MusicEntity) selectedMusic)) {
        EventBusManager.getInstance().postEvent(new IntentHolder());
        playService.playMusic(selectedMusic);
      } else {
        PlayListNavigator.openUrl(getContext(),
            "https://m.youtube.com/watch?v=" + selectedMusic.getPath());
      }
    } else {
      // Only search media, need to save it to the local db first.
      searchInteractor.saveToMusic(selected, new DbChangedEvent<Music>() {
        @Override
        public void onNext(Music music) {
          super.onNext(music);
          List<Music> playingList = playService.getPlayList();
          // When the saved track is already in the playing list, it is played from that list.
          if (playingList != null && playingList.size() > 0 && playingList.contains(music)) {
            int position = playService.indexOfMusic(playingList, music);
            playService.playAt(position);
            EventBusManager.getInstance().postEvent(new IntentHolder());
          } else if (MusicUtils.isPlayable((MusicEntity) music)) {
            playService.playMusic(music);
            EventBusManager.getInstance().postEvent(new IntentHolder());
          } else {
            PlayListNavigator.openUrl(getContext(),
                "https://m.youtube.com/watch?v=" + music.getPath());
          }
        }
      });
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // Loading more requests the next page of the same keyword through scanAudio(false).
    scanAudio(false);
  }

  /**
   * Request to search audio
   *
   * @param perform If it is the first request (not loaded more)
   */
  @Override
  protected void scanAudio(final boolean perform) {
    // Nothing runs once the fragment is detached or has no presenter.
    if (!isAdded() || presenter == null) return;

    // Prevents searching the same keyword repeatedly,
    // Refresh only if there is a network or the keyword is different
    if (perform) {
      // Example: offline with lastQuery "rock" and query "rock" shows the loading panel for 100 ms
      // and then the load error, with no request; offline with query "jazz" goes on, searches, and
      // stores "jazz".
      if (!NetworkUtils.isConnected(getAppContext())
          && TextUtils.equals(lastQuery, presenter.getQuery())) {
        ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.VISIBLE);
        ((LoadingListBinding) binding).recycler.setVisibility(View.GONE);
        ((LoadingListBinding) binding).loadingBinding.rootLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            ((LoadingListBinding) binding).recycler.setVisibility(View.VISIBLE);
            ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.GONE);
            showLoadError();
          }
        }, 100);
        return;
      }
      lastQuery = presenter.getQuery();
    }

    ((LoadingListBinding) binding).listControlBinding.rootLayout.setVisibility(View.GONE);
    if (perform) {
      keyword = presenter.getQuery();
      ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.VISIBLE);
      // Old rows are cleared before the first page arrives, so results of a previous keyword are
      // not shown under the new one.
      resultAdapter.getData().clear();
      resultAdapter.notifyDataSetChanged();
    }

    // Paging is switched back on here because a local search with results turns it off.
    resultAdapter.setEnableLoadMore(true);

    // Cancelling the older first-page request keeps its late results from replacing or mixing with
    // those of the new keyword.
    if (perform && searchRequest != null && !searchRequest.isUnsubscribed()) {
      searchRequest.unsubscribe();
    }
    searchRequest = searchInteractor.search(perform, presenter.getQuery())
        .subscribe(new SimpleSubscriber<List<MusicEntity>>() {
          @Override
          public void onNext(List<MusicEntity> results) {
            // A non-empty first page replaces the data and a later page is appended;
            // loadMoreComplete is called only while the adapter is in its loading state.
            if (results != null && results.size() > 0) {
              if (perform) {
                resultAdapter.replaceData(results);
              } else {
                resultAdapter.addData(results);
              }
              if (resultAdapter.isLoading()) {
                resultAdapter.loadMoreComplete();
              }
            } else {
              if (perform) { // 第一次请求,就没有数据.问题不大
                ((LoadingListBinding) binding).listControlBinding.rootLayout.setVisibility(View.VISIBLE);
                ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.GONE);

                // Any source other than SoundCloud gets the YouTube text, and the query is
                // formatted into the message.
                boolean isSound = presenter.getSearchType()
                    == SearchFactory.SearchSource.SOUND_CLOUD;

                int resId = isSound ? R.string.search_sound_cloud_empty_content_lite
                    : R.string.search_youtube_empty_content_lite;
                showErrorMessage(getString(resId, presenter.getQuery()));
                resultAdapter.getData().clear();
                resultAdapter.notifyDataSetChanged();
              } else {
                // An empty later page ends paging for this keyword.
                resultAdapter.loadMoreEnd();
              }
            }
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.GONE);

            if (headerText != null) {
              headerText.setText(R.string.play_list_soundcloud_result_lite);
              headerIcon.setImageResource(R.mipmap.ic_soundcloud_lite);
            }

            // The tips dialog is shown once, since the flag defaults to true and is then stored as
            // false; because onError calls onCompleted, a failed first page can also show it.
            if (perform && PreferenceStore.getBoolean("first_search", true)) {
              DialogHelper.showSearchTipsDialog(getActivity());
              PreferenceStore.putBoolean("first_search", false);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            // The fragment is no longer attached, skip the page refresh
            if (!isAdded()) {
              return;
            }

            // A failed page request is marked as failed so the load-more state does not stay
            // pending.
            if (resultAdapter.isLoading()) {
              resultAdapter.loadMoreFail();
            }
            if (perform) { // 第一次就出错
              ((LoadingListBinding) binding).listControlBinding.rootLayout.setVisibility(View.VISIBLE);
              ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.GONE);
              // With downloads enabled the empty panel shows the no-network tips text; otherwise
              // the shared load error is shown.
              if (AppConfig.isDownloadEnabled()) {
                ((LoadingListBinding) binding).listControlBinding.contentText.setText(NetworkTipsManager.getTipsInstance().getNoNetworkTips(
                    getContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
              } else {
                showLoadError();
              }
            }
            resultAdapter.notifyDataSetChanged();
            // onCompleted is called by hand so the loading panel, the header and the first-search
            // dialog are handled the same way after an error.
            onCompleted();
          }
        });
  }

  @Override
  public void showLoading(boolean soundCloud) {
    // True cancels any online request and runs the local search instead; false starts a first-page
    // online search.
    if (soundCloud) {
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
    // The online request is cancelled before the base class tears the fragment down.
    if (searchRequest != null && !searchRequest.isUnsubscribed()) {
      searchRequest.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onQueryCleared() {
    // The adapter is null until onViewCreated has run, so a clear that arrives earlier is skipped.
    if (resultAdapter != null) {
      resultAdapter.getData().clear();
      resultAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Search with keywords, find locally
   */
  @Override
  protected void loadData() {
    // The guard includes resultAdapter, so a local search before onViewCreated does nothing.
    if (!isAdded() || resultAdapter == null || presenter == null) return;

    if (searchDisposable != null && !searchDisposable.isUnsubscribed()) {
      searchDisposable.unsubscribe();
    }

    searchDisposable = searchInteractor.searchEntities(presenter.getQuery())
        .subscribe(new SimpleSubscriber<List<MusicEntity>>() {
          @Override
          public void onNext(final List<MusicEntity> musicEntities) {
            super.onNext(musicEntities);
            // Local hits are shown as one complete list with paging off, and the presenter's
            // search is disabled; with no hits, or on an error, it is enabled again and the list
            // is emptied.
            if (musicEntities != null && musicEntities.size() > 0) {
              ((LoadingListBinding) binding).listControlBinding.rootLayout.setVisibility(View.GONE);
              presenter.setSearchEnabled(false);
              resultAdapter.replaceData(musicEntities);
              resultAdapter.setEnableLoadMore(false);
            } else {
              presenter.setSearchEnabled(true);
              resultAdapter.getData().clear();
              resultAdapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            // onCompleted is called first so the loading panel is hidden and the local header is
            // set before search is enabled again.
            onCompleted();
            presenter.setSearchEnabled(true);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            ((LoadingListBinding) binding).loadingBinding.rootLayout.setVisibility(View.GONE);
            if (headerText != null) {
              headerText.setText(R.string.play_list_local_result_lite);
              headerIcon.setImageResource(R.mipmap.ic_local_search_lite);
            }
          }
        });
  }

  @Subscribe
  public void onEvent(MusicHolder musicHolder) {
    // Any MusicHolder event redraws every row of the adapter.
    if (resultAdapter != null) {
      resultAdapter.notifyDataSetChanged();
    }
  }

  public void bindPlayService() {
    // The progress indicator is hidden first, even when the stored row turns out not to be valid.
    PermissionUtils.setProgressVisible(getActivity(), false);

    // For example, a pendingPosition of 5 after a new search left 3 rows returns here without
    // doing anything.
    if (pendingPosition < 0 || pendingPosition >= resultAdapter.getData().size()) {
      return;
    }
    Object object = resultAdapter.getItem(pendingPosition);
    if (!(object instanceof MusicEntity)) {
      return;
    }
    final MusicEntity selected = (MusicEntity) object;

    // Not downloaded yet: save it to the local db, then download it
    if (!DownloadStates.isDownloaded2(selected)) {
      searchInteractor.saveToMusic(selected, new DbChangedEvent<Music>() {
        @Override
        public void onNext(Music download2Local) {
          super.onNext(download2Local);
          LikeManager.getInstance().download(getActivity(), download2Local);
        }
      });
    }
  }

  /**
   * Explains why storage permission is needed and asks for it again on confirm.
   */
  public void showStoragePermissionPrompt() {
    // The first listener only hides the progress indicator; the callback runs the same permission
    // check as a download tap.
    DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PermissionUtils.setProgressVisible(getActivity(), false);
      }
    }, new DialogHelper.ResultCallback() {
      @Override
      public void onResult(Object data) {
        PermissionUtils.setProgressVisible(getActivity(),
            PermissionUtils.checkPermissionThen(getActivity(),
                new Runnable() {
                  @Override
                  public void run() {
                    SearchMusicPermissions.requestStoragePermission(SearchMusicFragment.this);
                  }
                }, "android.permission.WRITE_EXTERNAL_STORAGE"));
      }
    }, R.string.permission_dialog_storage_content_lite);
  }

  /**
   * Storage permission prompt whose confirm action hands over to the navigator.
   */
  public void showPermissionSettingsPrompt() {
    DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PermissionUtils.setProgressVisible(getActivity(), false);
      }
    }, new DialogHelper.ResultCallback() {
      @Override
      public void onResult(Object data) {
        // The progress indicator is hidden before handing over to the app settings.
        PermissionUtils.setProgressVisible(getActivity(), false);
        PlayListNavigator.openAppSettings();
      }
    }, R.string.permission_dialog_storage_content_lite);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is passed on together with this fragment so the permission helper can call back
    // into it.
    SearchMusicPermissions.onPermissionResult(
        SearchMusicFragment.this, requestCode, grantResults);
  }

  /**
   * show item option menu
   */
  private void showItemMenu(BaseQuickAdapter adapter, int position) {
    Object object = adapter.getItem(position);
    if (!(object instanceof MusicEntity)) {
      return;
    }
    final MusicEntity selected = (MusicEntity) object;


    BottomMenuDialog menuDialog = new BottomMenuDialog();
    ArrayList<BottomMenuItem> items = new ArrayList<>();

    // The play-next entry is offered only when downloads are enabled or the track is playable; the
    // add-to-playlist entry is always offered.
    if (AppConfig.isDownloadEnabled() || MusicUtils.isPlayable(selected)) {
      items.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
        @Override
        public void run() {
          if (playService != null) {
            // A row that is already Music is queued at once; a search-only row is saved first and
            // the saved Music is queued.
            if (selected instanceof Music) {
              playService.addAfterCurrent((Music) selected);
            } else {
              searchInteractor.saveToMusic(selected, new DbChangedEvent<Music>() {
                @Override
                public void onNext(Music music) {
                  super.onNext(music);
                  playService.addAfterCurrent(music);
                }
              });
            }
          }
        }
      });
    }

    items.add(new BottomMenuItem(R.string.add_play_list_lite,
        R.mipmap.ic_dialog_add_to_playlist_lite) {
      @Override
      public void run() {
        if (selected instanceof Music) {
          FragmentActivity activity = getActivity();
          // The playlist picker opens only inside LiteMainActivity; in any other activity the
          // action does nothing.
          if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(
                LitePlayListSelectFragment.newInstance((Music) selected));
          }
        } else {
          final DbChangedEvent<Music> addToPlayList = new DbChangedEvent<Music>() {
            @Override
            public void onNext(Music music) {
              super.onNext(music);
              FragmentActivity activity = getActivity();
              if (activity instanceof LiteMainActivity) {
                ((LiteMainActivity) activity).start(
                    LitePlayListSelectFragment.newInstance(music));
              }
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
            }
          };
          searchInteractor.saveToMusic(selected, addToPlayList);
        }
      }
    });

    // The sheet title is formatted with the track's display title.
    menuDialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, selected.getShowTitle()),
        items, getFragmentManager());
  }
}
