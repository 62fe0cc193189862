/*
 * Shows one playlist's songs in a paged list under a collapsing header, and handles playing,
 * queuing, downloading, sharing and favoriting them. onViewCreated reads the playlist from the
 * arguments and builds a SearchPresenter around it. It then wires the toolbar, list, empty view
 * and header, and loads the first page. Later pages come through onLoadMoreRequested, and every
 * page passes from presenter.getMusics() into the shared adapter. Play requests go to
 * presenter.showMusics, and onMusicsReady hands the resulting list to playService. initData must
 * run first, because every later step reads playList, presenter or adapter.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.ListLoadMoreView;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding2;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.like.activity.LitePlayListLikeAllActivity;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.SearchAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.YouTubeSearchMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchContract;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment that uses PlayListBinding2 for its views and registers itself as the click,
 * row-click, load-more and presenter-result listener.
 */
public class PlayListActivity extends BasePlayerFragment<PlayListBinding2> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchContract.ResultListener {
    /**
     * Built by createAdapter in initRecyclerView, so it is null until onViewCreated runs; the
     * MusicHolder handler checks for that.
     */
    protected BaseQuickAdapter<MusicEntity, BaseViewHolder> adapter;
    /**
     * Read from the "PLAY_LIST_DATA" argument; most methods below dereference it without a null
     * check.
     */
    private IOnlinePlayList	playList;
    /**
     * Set by bindHeader when the playlist has no usable cover; the first load's onCompleted then
     * binds the header once more and clears it.
     */
    private boolean useDefaultCover;
    /**
     * Holds the paging state used here (hasMore, getPager) and does the saving and playlist work.
     */
    private SearchContract.View2 presenter;
    /**
     * The song picked in downloadMusic, kept across the permission flow and read later by
     * addToFavorite.
     */
    private MusicEntity pendingMusic;

    /**
     * The extras must carry a parcelable playlist under "PLAY_LIST_DATA"; without one, initData
     * pops back.
     */
    public static PlayListActivity newInstance(Bundle extras) {
        PlayListActivity f = new PlayListActivity();
        f.setArguments(extras);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return music.apps.downloader.songs.freemusic.iplay.R.layout.activity_playlist;
    }

    @Override
		public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     setThemeEnabled(true);
    }

    @Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    // Order matters: initData sets playList and presenter, and the calls after it all read them.
    initData();
		initListeners();
        initRecyclerView();
        setupEmptyView();
        bindHeader();
        // true shows the full-screen loading overlay for the first page; paging later passes
        // false.
        loadMusic(true);
    }

		@Override
    protected void onPlayerReady() {

		}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case music.apps.downloader.songs.freemusic.iplay.R.id.floating_bar:
	        	// Plays from the first row; playAt returns without action if there is no service
	        	// or no row.
	        	playAt(0);
		        break;
	        case music.apps.downloader.songs.freemusic.iplay.R.id.floating_download:
	        	// The Runnable asks for export once permission is in place, and the returned flag
	        	// decides whether the progress indicator is shown.
	        	boolean hasPermission = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        PlayListPermissions.requestExport(PlayListActivity.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionUtils.setProgressVisible(getActivity(), hasPermission);
		        break;
	        case music.apps.downloader.songs.freemusic.iplay.R.id.iv_favorites:
		        // The selected state mirrors MusicDataManager.containsOnlinePlayList from
		        // bindHeader. Removing a favorite asks for confirmation first, while adding one is
		        // immediate; both paths flip the icon locally instead of re-reading the stored
		        // state.
		        if (binding.ivFavorites.isSelected()) {
                    // Avoids building a dialog on an activity that is no longer alive.
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        break;
                    }
			        new AlertDialog.Builder(getActivity())
					        .setTitle(music.apps.downloader.songs.freemusic.iplay.R.string.cancel_favorite_list_title_lite).setMessage(music.apps.downloader.songs.freemusic.iplay.R.string.cancel_favorite_list_des_lite)
					        .setNegativeButton(music.apps.downloader.songs.freemusic.iplay.R.string.cancel, new DialogInterface.OnClickListener() {
						        @Override
						        public void onClick(DialogInterface dialog, int which) {
							        dialog.dismiss();
						        }
					        }).setPositiveButton(music.apps.downloader.songs.freemusic.iplay.R.string.ok, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					        presenter.addToPlayList(playList);
					        binding.ivFavorites.setSelected(!binding.ivFavorites.isSelected());
				        }
			        }).show();
		        } else {
			        presenter.addToPlayList(playList);
			        binding.ivFavorites.setSelected(!binding.ivFavorites.isSelected());
		        }
	        	break;
            case music.apps.downloader.songs.freemusic.iplay.R.id.scan_audio_btn:
               loadMusic(true);
                break;
        default:
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicEntity music = this.adapter.getItem(position);
        if (music == null) return;

        // Playable songs start playback; the rest open the browse screen with this row's position
        // and the presenter's pager.
        if (MusicUtils.isPlayable(music)) {
        	playAt(position);
        } else {
        	PlayListNavigator.openBrowseWithCallback(getActivity(), position, presenter.getPager());
        }
    }

    @Override public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Negative positions (for example a row already being removed) are ignored before getItem
        // is called.
        if (position < 0) return;

			  final MusicEntity entity = this.adapter.getItem(position);
        if (entity == null) return;

        // Each pair of ids maps to the same action, so rows from either adapter type trigger the
        // same download or menu.
        switch (view.getId()) {
            case music.apps.downloader.songs.freemusic.iplay.R.id.iv_anim:
            case music.apps.downloader.songs.freemusic.iplay.R.id.yt_item_download:
              downloadMusic(entity);
                break;
						case music.apps.downloader.songs.freemusic.iplay.R.id.ivMenu:
						case music.apps.downloader.songs.freemusic.iplay.R.id.yt_item_menu:
									BottomMenuDialog dialog1 = new BottomMenuDialog();
									ArrayList<BottomMenuItem> items = new ArrayList<>();
										// "Play next" is offered when downloads are enabled or the
										// song can already be played.
										if (AppConfig.isDownloadEnabled() || MusicUtils.isPlayable(entity)) {
											items.add(new BottomMenuItem(music.apps.downloader.songs.freemusic.iplay.R.string.next_song_lite, music.apps.downloader.songs.freemusic.iplay.R.mipmap.ic_dialog_next_play_lite) {
												@Override
												public void run() {
													playNext(entity);
												}
											});
										}
										items.add(new BottomMenuItem(music.apps.downloader.songs.freemusic.iplay.R.string.add_play_list_lite, music.apps.downloader.songs.freemusic.iplay.R.mipmap.ic_dialog_add_to_playlist_lite) {
											@Override public void run() {
												addToPlayList(entity);
											}
										});
										// The download entry appears only when downloads are
										// enabled, the song is not a local MP3 and it is not
										// already downloaded.
										if (AppConfig.isDownloadEnabled() && entity.getMusicType() != Music.MusicType.LOCAL_MP3 && !DownloadStates.isDownloaded2(entity)) {
												items.add(new BottomMenuItem(music.apps.downloader.songs.freemusic.iplay.R.string.common_download_lite, music.apps.downloader.songs.freemusic.iplay.R.mipmap.ic_dialog_download_lite) {
													@Override public void run() {
														downloadMusic(entity);
													}
												});
										}
										items.add(new BottomMenuItem(music.apps.downloader.songs.freemusic.iplay.R.string.share, music.apps.downloader.songs.freemusic.iplay.R.mipmap.ic_dialog_share_lite) {
												@Override public void run() {
													ShareUtils.shareText(getActivity(), getString(music.apps.downloader.songs.freemusic.iplay.R.string.share_content_lite, "https://app.example/share"));
												}
										});
										// The sheet title is the formatted title string filled
										// with the song's display title.
										dialog1.showMenu(getString(music.apps.downloader.songs.freemusic.iplay.R.string.bottom_sheet_song_title_lite, entity.getShowTitle()), items, getFragmentManager());
							break;
							default:
		        }
    }

    @Override
    public void onLoadMoreRequested() {
		    // false keeps the loading overlay hidden, so only the adapter's footer shows progress.
		    loadMusic(false);
    }

	  @Override
	  public void onMusicsReady(final int position, final List<Music> musics) {
        // An empty result leaves the current queue untouched and posts no IntentHolder.
        if (musics.size() == 0) return;
        // The playlist is handed over 300 ms later. playService and presenter are checked again at
        // run time because either may have changed during the delay. The IntentHolder event is
        // posted immediately, before that handover.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playService != null && presenter != null) {
                    playService.setPlayList(presenter.getPager(), musics, position);
                }
            }
        }, 300);
        EventBusManager.getInstance().postEvent(new IntentHolder());
    }

	  @Subscribe(threadMode = ThreadMode.MAIN)
	  public void onEvent(Placeholder placeholder) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
	  public void onEvent(DbChangedEvent eventMsg) {
        // Only local playlists follow database changes.
        if (playList == null || !playList.isLocalPlayList()) {
            return;
        }
        String eventName = eventMsg.getEventName();
        if (TextUtils.isEmpty(eventName))
            return;
        // The four song-list events reload through loadMusic(true); any other non-empty event name
        // only redraws the header.
        switch (eventName) {
            case "ADD_MUSIC_EVENT":
            case "RECENT_PLAY_ADD_EVENT":
            case "RECENT_PLAY_UPDATE_EVENT":
            case "DELETE_MUSIC_EVENT":
                loadMusic(true);
                break;
            default:
                bindHeader();
        }
    }

    @Subscribe
    public void onEvent(MusicHolder eventMsg) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

		/**
		 * Hides the progress indicator first, even when nothing is pending. The pending song is
		 * saved as a Music through the presenter, and the saved Music is passed to LikeManager's
		 * download.
		 */
		public void addToFavorite() {
				PermissionUtils.setProgressVisible(getActivity(), false);
				if (pendingMusic == null) return;

				presenter.saveMusic(pendingMusic, new DbChangedEvent<Music>() {
						@Override public void onResult(Music music) {
								super.onResult(music);
                LikeManager.getInstance().download(getActivity(), music);
						}
				});
		}

		/**
		 * Opens the like-all screen with every loaded song. The cast requires adapter.getData() to
		 * return an ArrayList.
		 */
		public void openLikeAll() {
				PermissionUtils.setProgressVisible(getActivity(), false);
        if (adapter == null) return;

        List<MusicEntity> entities = adapter.getData();
        // An empty list opens nothing, but the progress indicator is still hidden.
        if (entities.size() <= 0) return;

        start(LitePlayListLikeAllActivity.newInstance((ArrayList<MusicEntity>) entities));
    }

		/**
		 * Cancelling hides the progress indicator. Confirming checks storage permission again and
		 * requests import, and the indicator's visibility follows that check.
		 */
		public void requestStoragePermission() {
				DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								PermissionUtils.setProgressVisible(getActivity(), false);
						}
				}, new DialogHelper.ResultCallback() {
						@Override
						public void onResult(Object obj) {
								boolean hasPermission = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
										@Override
										public void run() {
												PlayListPermissions.requestImport(PlayListActivity.this);
										}
								}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
								PermissionUtils.setProgressVisible(getActivity(), hasPermission);
						}
				}, music.apps.downloader.songs.freemusic.iplay.R.string.permission_dialog_storage_content_lite);
		}

		/**
		 * Shows the same storage-permission dialog; either button hides the progress indicator,
		 * and confirming also opens the app's system settings.
		 */
		public void bindPlayService() {
				DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								PermissionUtils.setProgressVisible(getActivity(), false);
						}
				}, new DialogHelper.ResultCallback() {
						@Override
						public void onResult(Object obj) {
								PermissionUtils.setProgressVisible(getActivity(), false);
								PlayListNavigator.openAppSettings();
						}
				}, music.apps.downloader.songs.freemusic.iplay.R.string.permission_dialog_storage_content_lite);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				PlayListPermissions.onPermissionResult(this, requestCode, grantResults);
		}

		/**
		 * The empty view starts hidden, and its button clicks go to this fragment's onClick.
		 * Non-local playlists relabel the button from "add music" to "retry". playList must
		 * already be set.
		 */
		protected void setupEmptyView() {
        binding.emptyViewInclude.scanButton.setText(music.apps.downloader.songs.freemusic.iplay.R.string.play_list_add_music_lite);
				binding.emptyViewInclude.scanButton.setOnClickListener(this);
        binding.emptyViewInclude.rootLayout.setVisibility(View.GONE);
        binding.emptyViewInclude.networkImage.setBackground(null);
        binding.emptyViewInclude.networkImage.setImageResource(music.apps.downloader.songs.freemusic.iplay.R.mipmap.img_playlist_empty_lite);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.emptyViewInclude.contentText.getLayoutParams();
        // Clears the text's margins so it sits directly against the image.
        params.setMargins(0, 0, 0, 0);
        binding.emptyViewInclude.contentText.setText(music.apps.downloader.songs.freemusic.iplay.R.string.play_list_is_empty_lite);
        binding.emptyViewInclude.tipsText.setVisibility(View.GONE);
        if (!playList.isLocalPlayList())
            binding.emptyViewInclude.scanButton.setText(R.string.retry);
		}

    protected void setEmptyViewVisible(boolean visible) {
        binding.emptyViewInclude.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void initData() {
	    // When the argument is missing, popBack is called, but the method still goes on to build
	    // the presenter with whatever playList holds.
	    Bundle data = getArguments();
	    if (data != null) {
		    playList = data.getParcelable("PLAY_LIST_DATA");
	    }
	    if (playList == null) {
		    popBack();
	    }
	    presenter = new SearchPresenter(playList);
	    presenter.setListener(this);
    }

    /**
     * Fills the header from playList, then applies the YouTube-blocked layout, which runs even
     * when playList is null.
     */
    protected void bindHeader() {
        if (playList != null) {
            // 加载背景图片
            Object cover = playList.getDisPlayCover();
            // A null cover or an empty cover string both count as "no cover"; this flag is only
            // ever set to true here.
            if (cover == null || (cover instanceof String && TextUtils.isEmpty(((String) cover)))) {
                useDefaultCover = true;
            }
            // A null cover is replaced by a flat color before blurring, so the backdrop always
            // loads something.
            GlideProvider.with(this).load(cover == null ? R.color.black_10p_color : cover)
                    .apply(new RequestOptions().error(R.color.black_10p_color).placeholder(R.color.black_10p_color)
                            .transform(new BlurTransformation(getAppContext(), 50, 4)))
                .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.backdrop);

            // 加载封面
            GlideProvider.with(this).load(playList.getDisPlayCover())
                    .apply(new RequestOptions()
                        .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .error(R.mipmap.img_secound_default_img_lite))
                    .transition(new DrawableTransitionOptions()
                        .crossFade())
                    .into(binding.playListTitleInclude.coverImage);


            binding.playListTitleInclude.titleText.setText(playList.getDisPlayName());
            setToolbarTitle(playList.getDisPlayName());
            binding.ivFavorites.setVisibility(View.VISIBLE);
            // The favorite icon's selected state comes from whether MusicDataManager already
            // stores this playlist.
            boolean isSelected = MusicDataManager.getInstance().containsOnlinePlayList(playList);
            binding.ivFavorites.setSelected(isSelected);
            binding.ivFavorites.setOnClickListener(this);

            updateMusicCount();
        }
        // When YouTube is blocked, the play-all row is hidden and the favorite icon moves into the
        // floating bar layout, anchored bottom-end.
        boolean isBlocked = MusicUtils.isYoutubeBlocked();
        binding.playAll.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
        if (isBlocked) {
            // The icon is detached from both possible parents first, because Android throws when
            // addView is given a view that already has a parent.
            binding.playAll.removeView(binding.ivFavorites);
            binding.floatingBarLayout.removeView(binding.ivFavorites);
            CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT, CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            // Converts the 8dp dimension to pixels, truncating any fraction.
            int mine = (int) getContext().getResources().getDimension(R.dimen.common_size_8dp);
            lp.setMargins(mine, 0, mine, mine);
            binding.ivFavorites.setLayoutParams(lp);
            binding.floatingBarLayout.addView(binding.ivFavorites);
        }
    }

	/**
	 * Fetches the next page from the presenter and appends it to the adapter.
	 */
	protected void loadMusic(final boolean initState) {
		if (playList == null) return;
        boolean hasMore = presenter.hasMore();
        // Once the presenter has no more pages, the footer switches to its end state. It is hidden
        // when five or fewer rows exist, so 3 rows give loadMoreEnd(true) and 12 rows give false.
        // This path returns before onCompleted, so the overlay and empty view are not updated.
        if (!hasMore) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
					return;
				}
        if (initState) {
            binding.loadingInclude.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyViewInclude.rootLayout.setVisibility(View.GONE);
        }

        presenter.getMusics().subscribe(new SimpleSubscriber<List<MusicEntity>>() {
            @Override
            public void onNext(List<MusicEntity> musics) {
                super.onNext(musics);
                // A non-empty page is appended and ends a load-more in progress; an empty or null
                // page marks the list as finished.
                if (musics != null && musics.size() > 0) {
                    adapter.addData(musics);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more lets the footer offer a retry. onCompleted is then called by
                // hand so the overlay, empty view and count are still updated after an error.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The response can arrive after the fragment is detached, and then the binding
                // must not be touched.
                if (!isAdded()) {
                    return;
                }
                // The empty view shows only when no rows exist after this page.
                setEmptyViewVisible(adapter.getItemCount() <= 0);
                binding.loadingInclude.rootLayout.setVisibility(View.GONE);
                updateMusicCount();
                // Only the first load, and only when the default cover was used, rebinds the
                // header so a cover available after loading can replace it.
                if (useDefaultCover && initState) {
                    bindHeader();
                    useDefaultCover = false;
                }
            }
        });
    }

	  protected void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
	  }

	  /**
	   * A Music opens the playlist picker directly; any other entity is saved first, and the
	   * picker opens with the stored Music.
	   */
	  private void addToPlayList(MusicEntity entity) {
        if (entity instanceof Music) {
            start(LitePlayListSelectFragment.newInstance(((Music) entity)));
        } else {
            presenter.saveMusic(entity, new DbChangedEvent<Music>() {
                @Override
                public void onResult(Music music) {
                    super.onResult(music);
                    start(LitePlayListSelectFragment.newInstance(music));
                }
            });
        }
	  }

	  /**
	   * SoundCloud playlists use SearchAdapter with the search row layout, and every other type
	   * uses the YouTube adapter. Both start with no data.
	   */
	  private BaseQuickAdapter<MusicEntity, BaseViewHolder> createAdapter(IOnlinePlayList playList) {
        if (playList == null) {
            throw new IllegalStateException("playlist can't null");
        }
        if (playList.getPlayListType() == OnlinePlayList.OnlinePlayListType.SOUND_CLOUD) {
            return new SearchAdapter(R.layout.holder_search_item, null);
        } else {
            return new YouTubeSearchMusicAdapter(null);
        }
    }

	  private void updateMusicCount() {
        // A count of -1 leaves the existing count text unchanged.
        int count = playList.getMusicCount();
        if (count != -1) {
	        binding.playListTitleInclude.songsCountText.setText(getString(music.apps.downloader.songs.freemusic.iplay.R.string.play_list_count_lite, count));
        }
    }

    private void initListeners() {
        ((ConstraintLayout.LayoutParams) binding.playListTitleInclude.songsCountText.getLayoutParams()).topToBottom = binding.playListTitleInclude.titleText.getId();
        // 初始化事件
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse fraction is |offset| / totalScrollRange. With a range of 300 and an
                // offset of -150, the title becomes half-opaque white, while the backdrop and
                // title block get alpha 0.5. Fully collapsed gives an opaque title and invisible
                // header art.
                binding.toolbar.setTitleTextColor(WindowUtils.adjustAlpha(Color.WHITE, Math.abs((float) verticalOffset) / (float) appBarLayout.getTotalScrollRange()));
                float alpha = 1 - Math.abs((float) verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                binding.backdrop.setAlpha(alpha);
						    binding.playListTitleInclude.rootLayout.setAlpha(alpha);
					  }
        });

        binding.floatingBar.setOnClickListener(this);
        // The download button is shown and wired only when downloads are enabled; otherwise it
        // keeps the layout's visibility.
        if (AppConfig.isDownloadEnabled()) {
	        binding.floatingDownload.setVisibility(View.VISIBLE);
	        binding.floatingDownload.setOnClickListener(this);
        }
    }

    private void initRecyclerView() {

        adapter = createAdapter(playList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more stays off until the rows fill the screen, so a short first page does not
        // trigger a second request at once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // Only non-local playlists page; local ones load through loadMusic(true) alone.
        adapter.setEnableLoadMore(!playList.isLocalPlayList());
    }

	  /**
	   * Needs the play service. It passes the whole loaded list with the start position to
	   * presenter.showMusics; onMusicsReady is where a list reaches playService.
	   */
	  private void playAt(int position) {
        if (playService != null) {
            MusicEntity entity = adapter.getItem(position);
            if(entity == null){
                return;
            }
            presenter.showMusics(position, adapter.getData());
        }
	  }

	  private void downloadMusic(MusicEntity m) {
        // Stored before the permission check so that addToFavorite can find the song afterwards.
        pendingMusic = m;
        // The Runnable requests import once permission is in place, and the returned flag decides
        // whether the progress indicator shows.
        boolean hasPermission = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
            @Override
            public void run() {
                PlayListPermissions.requestImport(PlayListActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtils.setProgressVisible(getActivity(), hasPermission);
    }

		private void playNext(final MusicEntity music) {
		    // Without a play service nothing is queued. A Music goes straight after the current
		    // track; any other entity is saved first and queued in the callback, which does not
		    // re-check playService.
		    if (playService != null) {
		        if (music instanceof Music) {
                playService.addAfterCurrent(((Music) music));
			      } else {
                presenter.saveMusic(music, new DbChangedEvent<Music>() {
                    @Override
                    public void onResult(Music music) {
                        super.onResult(music);
                        playService.addAfterCurrent((music));
                    }
                });
            }
		    }
		}
}
