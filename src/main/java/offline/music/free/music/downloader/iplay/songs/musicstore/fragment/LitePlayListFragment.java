/*
 * Shows the music library as a list of playlists in a RecyclerView, with a horizontal header strip
 * of shortcut items taken from the front of each loaded list. Loading goes through
 * bindPlayService, which reads menu items from the MusicStoreMenuSource on the io scheduler and,
 * on the main thread, moves the leading entries into headerItems and puts the rest into
 * playListAdapter. Reloads are triggered by database events, EventBus Blank events,
 * DataChangeNotifier updates and some clicks; while the fragment is not resumed or not visible,
 * pendingRefresh holds the reload until onResume or setUserVisibleHint. Clicks open playlists, a
 * create dialog, sort screens, the YouTube import behind a GET_ACCOUNTS check, or bottom menus
 * whose actions start fragments through the parent SupportFragment, and playback callbacks switch
 * the adapter's edit mode.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import rx.schedulers.Schedulers;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import org.greenrobot.eventbus.Subscribe;

import offline.music.free.music.downloader.iplay.songs.binding.SongListBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseDialog;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.Blank;
import offline.music.free.music.downloader.iplay.songs.event.VisibleHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.SubscriptionHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;
import offline.music.free.music.downloader.iplay.songs.helper.observer.DataChangeNotifier;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ExpandableHeaderItem;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteAddSelectedMusicActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteEditPlayListActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListManagerActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListSortActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.LibraryHeaderAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.MusicStoreMenuProvider;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.MusicStoreMenuSource;
import offline.music.free.music.downloader.iplay.songs.net.model.QuickSurveyConfig;
import offline.music.free.music.downloader.iplay.songs.quit.AddPlaylistDialog;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeImporter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.InteractorFactory;

public class LitePlayListFragment extends BasePlayerFragment<SongListBinding>
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Observer {

    /**
     * Created once, in the first initHeader call, and reused after that; it is null until the view
     * exists, which is why the playback and event callbacks check it first.
     */
    private PlayListAdapter playListAdapter;
    /**
     * The load started by bindPlayService; while it is not yet unsubscribed, further
     * bindPlayService calls return at once, and onDestroy unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Supplies the menu items for each load and takes the survey-enabled flag when the survey row
     * is dismissed; created in onCreate.
     */
    private MusicStoreMenuSource repository;
    /**
     * Set by refreshIfVisible when a reload arrives while the fragment is not resumed or not
     * visible, and cleared only when bindPlayService actually starts a load.
     */
    private boolean pendingRefresh = false;

    private View headerView;
    private RecyclerView headerRecycler;
    private LibraryHeaderAdapter libraryHeaderAdapter;
    /**
     * Backing list for libraryHeaderAdapter; extractHeaderItems clears and refills it on every
     * non-empty load.
     */
    private List<MultiItemEntity> headerItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so onSharedPreferenceChanged receives
        // changes for the fragment's whole lifetime, including while its view is gone.
        PreferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
        repository = new MusicStoreMenuProvider();

        // The returned instance is discarded, so only what getInstance does on access matters
        // here; onActivityResult later forwards results to the same singleton.
        YouTubeImporter.getInstance();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs a reload that was held back while the page was hidden, once it becomes visible to
        // the user.
        if (isVisibleToUser && pendingRefresh) {
            bindPlayService();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initHeader has to come before bindPlayService, because the load's onNext uses
        // playListAdapter and libraryHeaderAdapter, and both are created in initHeader.
        initHeader();
        bindPlayService();

        // Matched by deleteObserver in onDestroy; every notification from the notifier reaches
        // update(), which reloads the list.
        DataChangeNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a reload that refreshIfVisible held back while the fragment was paused.
        if (pendingRefresh) {
            bindPlayService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Cancels a load that may still be running, so its main-thread onNext does not touch the
        // adapters after the fragment is destroyed.
        SubscriptionHelper.unsubscribe(subscription);
        DataChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the importer along with this fragment; the request code is not
        // checked here.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the row at position 1 is rebound, with payload 0, instead of the whole list; the
        // same key is set to false when the downloads playlist is clicked in onItemClick.
        if (playListAdapter != null && TextUtils.equals(key, "PREFS_KEY_LIKING_TIPS")) {
            playListAdapter.notifyItemChanged(1, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_play_list;
    }

    @Override
    protected void onPlayerReady() {
        // When the service becomes available, the current track goes through the same path as a
        // track change, so the playing state shows without waiting for a new event.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onItemClick(BaseQuickAdapter play, View view, int position) {
        // Ignores clicks on positions beyond the current data, which can happen when the list has
        // been replaced since the row was drawn.
        if (playListAdapter.getData().size() <= position) {
            return;
        }

        MultiItemEntity entity = playListAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        // Special rows use negative item types: -1 opens the create dialog and -3, -4 and -5 are
        // handled below; all other rows are matched by their class, PlayList or OnlinePlayList.
        if (entity.getItemType() == -1) {
            showCreatePlayListDialog();
        } else if (entity.getItemType() == -3) {
            //YouTube导入
            PermissionUtils.setProgressVisible(getActivity(),
                    PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            // This runnable is passed to checkPermissionThen together with
                            // GET_ACCOUNTS, and the boolean that call returns sets the progress
                            // indicator's visibility.
                            PlayListPermissions.ensureAccountsPermission(LitePlayListFragment.this);
                        }
                    }, Manifest.permission.GET_ACCOUNTS));
        } else if (entity.getItemType() == -4) {
            //打开本地音乐列表
            startFragmentFromParent(new LiteLocalMusicActivity());
        } else if (entity.getItemType() == -5) {
            //快速问卷调查
            QuickSurveyConfig quickSurveyConfig = (QuickSurveyConfig)entity;
            // An empty survey URL makes the click do nothing; otherwise the survey is switched off
            // in stored preferences and in the repository before the link opens.
            if (!TextUtils.isEmpty(quickSurveyConfig.getQuickSurveyUrl())) {
                PreferenceStore.putBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", false);
                PlayListNavigator.openUri(getActivity(), Uri.parse(quickSurveyConfig.getQuickSurveyUrl()));
                repository.setSurveyEnabled(false);

                // Removes the survey row locally instead of reloading; the contains check skips
                // the notify when the row is already gone.
                if (playListAdapter.getData().contains(entity)) {
                    playListAdapter.getData().remove(entity);
                    playListAdapter.notifyDataSetChanged();
                }
            }

        } else if (entity instanceof PlayList) {
            //打开本地播放列表
            PlayList list = (PlayList) entity;
            // The downloads list opens the likes screen and clears the liking tip, then rebinds
            // this one row with payload 0 so the tip disappears at once.
            if (list.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
                PlayListNavigator.openLikes(getActivity());
                PreferenceStore.putBoolean("PREFS_KEY_LIKING_TIPS", false);
                playListAdapter.notifyItemChanged(position, 0);
            } else {
                PlayListNavigator.openPlayList(getActivity(), list);
            }

            if (list.getPlayListType() == null) {
                return;
            }

        } else if (entity instanceof OnlinePlayList) {
            OnlinePlayList list = (OnlinePlayList) entity;
            PlayListNavigator.openPlayList(getActivity(), list);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Buttons inside a row are routed by view id; the position is the clicked row's position
        // in the adapter's data.
        switch (view.getId()) {
            case R.id.add_playlist_btn:
                showCreatePlayListDialog();
                break;
            case R.id.iv_play_list_menu: {
                // The row menu depends on the entity's class; rows that are neither PlayList nor
                // OnlinePlayList get no menu.
                MultiItemEntity entity = playListAdapter.getItem(position);
                if (entity instanceof PlayList) {
                    showPlayListMenu((PlayList) entity);
                } else if (entity instanceof OnlinePlayList) {
                    showOnlinePlayListMenu((OnlinePlayList) entity);
                }
            }
            break;
            case R.id.playlist_sort_btn: {
                // The item comes from the adapter passed to the callback; onSortMenuSelected acts
                // only on an ExpandableHeaderItem and ignores anything else.
                Object data = adapter.getItem(position);
                onSortMenuSelected(data);
            }
            break;

            case R.id.youtube_import_close: {
                //关闭YouTube Import
                ToastUtils.showToast(R.string.library_youtube_import_close_toast);
                // The closed flag is saved before the reload, so the rebuilt list can leave the
                // import row out; if a load is already running, bindPlayService returns without
                // doing anything.
                PreferenceStore.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_CLOSE", true);
                bindPlayService();
            }
            break;
            case R.id.quick_survey_close: {
                // Same position guard as in onItemClick, so a stale position cannot reach getItem.
                if (playListAdapter.getData().size() <= position) {
                    return;
                }

                PreferenceStore.putBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", false);
                // The survey is switched off in preferences and in the repository before the row
                // is removed, just as when the survey link is opened.
                repository.setSurveyEnabled(false);

                MultiItemEntity entity = playListAdapter.getItem(position);
                if (playListAdapter.getData().contains(entity)) {
                    playListAdapter.getData().remove(entity);
                    playListAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        // May run before the view or the service exists; a non-null playListAdapter means
        // initHeader has run, so libraryHeaderAdapter is set as well.
        if (playService == null || playListAdapter == null) {
            return;
        }
        // Edit mode follows whether playback is active or still preparing; the header strip is
        // also rebound so its items reflect the new track.
        playListAdapter.setEditMode(playService.isPlaying() || playService.isPreparing());
        playListAdapter.refreshPlayingItem();
        libraryHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStarted() {
        if (playListAdapter != null) {
            // A started playback turns edit mode on and refreshes only the playing item.
            playListAdapter.setEditMode(true);
            playListAdapter.refreshPlayingItem();
        }
    }

    @Override
    public void onPlayStopped() {
        if (playListAdapter != null) {
            // A stopped playback turns edit mode off and refreshes only the playing item.
            playListAdapter.setEditMode(false);
            playListAdapter.refreshPlayingItem();
        }
    }

    @Override
    public void onPlayPaused() {
        if (playListAdapter != null) {
            playListAdapter.setEditMode(false);
            // Unlike start and stop, a pause rebinds the whole list rather than calling
            // refreshPlayingItem.
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(VisibleHolder event) {
        if (playListAdapter != null) {
            // Rebinds every visible row; skipped when the adapter has not been created yet.
            playListAdapter.notifyDataSetChanged();
        }
    }

    //更新播放列表
    @Subscribe
    public void onEvent(DbChangedEvent event) {
        // Recent-play updates are ignored; every other database change reloads the list now or
        // later, through refreshIfVisible.
        if (!TextUtils.equals(event.getEventName(), "RECENT_PLAY_UPDATE_EVENT")) {
            refreshIfVisible();
        }
    }

    /**
     * Reloads at once only when the fragment is both resumed and visible to the user; otherwise
     * pendingRefresh is set and onResume or setUserVisibleHint carries out the reload.
     */
    private void refreshIfVisible() {
        if (isResumed() && getUserVisibleHint()) {
            bindPlayService();
        } else {
            pendingRefresh = true;
        }
    }

    //更新播放列表
    @Subscribe
    public void onEvent(Blank event) {
        // Blank events take the same visibility-checked path as database changes.
        refreshIfVisible();
    }

    public void requestAccount() {
        // The importing flag keeps a second tap from starting another import; the account-chosen
        // flag is reset before each new import starts.
        if (!YouTubeImporter.getInstance().isImporting()) {
            YouTubeImporter.getInstance().setImporting(true);
            YouTubeImporter.getInstance().setAccountChosen(false);
            YouTubeImporter.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // Explains why the accounts permission is needed: the cancel listener hides the progress
        // indicator, and the confirm callback runs the GET_ACCOUNTS check again with the same
        // runnable as the import row.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                }, new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(),
                                PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        PlayListPermissions.ensureAccountsPermission(LitePlayListFragment.this);
                                    }
                                }, Manifest.permission.GET_ACCOUNTS));
                    }
                },
                R.string.permission_dialog_account_lite);
    }

    public void showAccountPermissionDenied() {
        // Shown after the permission is denied; both buttons hide the progress indicator, and
        // confirm also opens the app settings so the user can grant it there.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                }, new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                        PlayListNavigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_account_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are passed to PlayListPermissions together with this
        // fragment.
        PlayListPermissions.onAccountsPermissionResult(this, requestCode, grantResults);
    }

    private void initHeader() {

        // A new header view is inflated on every call; it is added to playListAdapter only in the
        // branch that creates the adapter.
        headerView = View.inflate(getActivity(), R.layout.play_list_header, null);

        // The adapter, its click listeners and the layout manager are set up only once, so
        // repeated calls do not attach a second adapter or header.
        if (playListAdapter == null) {
            playListAdapter = new PlayListAdapter(PlayListAdapter.PlayListMode.LIST);
            playListAdapter.setOnItemClickListener(this);
            playListAdapter.setOnItemChildClickListener(this);
            binding.songsRecyclerView.setAdapter(playListAdapter);
            binding.songsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            playListAdapter.addHeaderView(headerView);
        }

        headerRecycler = headerView.findViewById(R.id.play_list_header_recycler);

        // The header strip scrolls horizontally and shows headerItems, the list that
        // extractHeaderItems refills on each load.
        headerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        libraryHeaderAdapter = new LibraryHeaderAdapter(R.layout.library_header_item, headerItems);
        headerRecycler.setAdapter(libraryHeaderAdapter);

        libraryHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header clicks handle only type -4 and PlayList entries; unlike the main list,
                // opening the downloads list from here does not clear the liking tip.
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);

                // This branch casts the host to LiteMainActivity and starts the fragment on it
                // directly, not through the parent fragment.
                if (entity.getItemType() == -4) {
                    //打开本地音乐列表
                    ((LiteMainActivity) getActivity()).start(new LiteLocalMusicActivity());
                } else if (entity instanceof PlayList) {
                    //打开本地播放列表
                    PlayList list = (PlayList) entity;
                    if (list.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
                        PlayListNavigator.openLikes(getActivity());
                    } else {
                        PlayListNavigator.openPlayList(getActivity(), list);
                    }
                }
            }
        });
    }

    public void bindPlayService() {
        // An unfinished earlier load makes this a no-op, so triggers that overlap lead to a single
        // load.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // Emits repository.getMenuItems() once on an io thread, then completes; the list is
        // delivered on the main thread.
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void call(Subscriber<? super List<MultiItemEntity>> subscriber) {
                subscriber.onNext(repository.getMenuItems());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        super.onNext(list);
                        // A null or empty result leaves the current rows and header strip as they
                        // are.
                        if (list != null) {
                            if (list.size() > 0) {

                                //取出表头数据
                                extractHeaderItems(list);

                                // At this point the header entries have already been removed from
                                // list; expandAll then opens every expandable section.
                                playListAdapter.replaceData(list);
                                playListAdapter.expandAll();
                            }
                        }
                    }
                });

        // Reached only when a new load starts; after the early return pendingRefresh stays set, so
        // the next onResume or visibility change tries again.
        pendingRefresh = false;
    }

    //取出表头数据
    private void extractHeaderItems(List<MultiItemEntity> list) {
        // Expects at least four items when AppConfig.hasExtraHeaderItem() is true and three
        // otherwise, since a shorter list makes get throw IndexOutOfBoundsException. Example with
        // the extra item: [A,B,C,D,E] gives headers [B,A,C,D] and leaves [E]; without it,
        // [A,B,C,D] gives headers [A,B,C] and leaves [D].
        headerItems.clear();
        if (AppConfig.hasExtraHeaderItem()) {
            headerItems.add(list.get(1));
            headerItems.add(list.get(0));
            headerItems.add(list.get(2));
            headerItems.add(list.get(3));

            //删除表头数据
            list.remove(0);
            // Each remove(0) shifts the rest left, so these four calls drop the original first
            // four items, the ones copied into headerItems above.
            list.remove(0);
            list.remove(0);
            list.remove(0);
        } else {
            headerItems.add(list.get(0));
            headerItems.add(list.get(1));
            headerItems.add(list.get(2));

            //删除表头数据
            list.remove(0);
            list.remove(0);
            list.remove(0);
        }
        // The header adapter is refreshed with the rebuilt header list.
        libraryHeaderAdapter.replaceData(headerItems);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    public void showCreatePlayListDialog() {
        Activity activity = getActivity();
        // Returns without a dialog when the fragment is detached or its activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AddPlaylistDialog(getActivity()).setResultListener(new BaseDialog.ResultListener() {
            @Override
            public void onResult(Object result) {
                String name = String.valueOf(result);
                // Rejects an empty name or one made only of whitespace, with a toast.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                    Toast.makeText(getAppContext(), R.string.play_list_name_null_lite, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // The greenDAO conditions are combined with AND: the type is CUSTOM or FAVORITE,
                // and the name matches exactly. unique() expects at most one matching row, and the
                // query runs on the calling thread.
                PlayList playList = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                        .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                                PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
                        .where(PlayListDao.Properties.PlayListName.eq(name)).unique();
                if (playList != null) {
                    Toast.makeText(getAppContext(), getString(R.string.play_list_already_existed_lite, name),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // A null id lets insert assign the key; the creation time is the current time
                    // and the type is always CUSTOM.
                    playList = new PlayList(null, name, System.currentTimeMillis(), "", PlayList.PlayListType.CUSTOM,
                            0L, 0L);
                    Toast.makeText(getAppContext(), name, Toast.LENGTH_SHORT).show();
                    // The generated id is copied back into the entity, then the list reloads and
                    // the add-music page opens for the new id.
                    long id = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().insert(playList);
                    playList.setPlayListId(id);
                    bindPlayService();
                    openAddMusicPage(id);
                }
            }
        }).setCancelable(true).show(getActivity());
    }

    public void openAddMusicPage(long playListId) {
        startFragmentFromParent(LiteAddSelectedMusicActivity.newInstance(playListId, -1L));
    }

    public void onSortMenuSelected(Object data) {
        // The boolean passed to the sort screen is true only when the header's sectionIndex equals
        // the custom-playlist title resource.
        if (data instanceof ExpandableHeaderItem) {
            startFragmentFromParent(
                    LitePlayListSortActivity.newInstance(((ExpandableHeaderItem) data).sectionIndex == R.string.play_list_custom_title_lite));
        }
    }

    private void showPlayListMenu(final PlayList playList) {
        if (playList == null) {
            return;
        }

        ArrayList<BottomMenuItem> items = new ArrayList<>();
        // The play option is added only when MusicUtils.isYoutubeBlocked() returns false.
        if (!MusicUtils.isYoutubeBlocked()) {
            items.add(new BottomMenuItem(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {
                @Override
                public void run() {
                    // The songs are loaded on an io thread, and each one is tagged with the list's
                    // playing-list id before being returned.
                    rx.Observable.just(playList).map(new Func1<PlayList, List<Music>>() {
                        @Override
                        public List<Music> call(PlayList playList) {
                            List<Music> musics = playList.getMusics();
                            if (musics != null && musics.size() > 0) {
                                for (Music music : musics) {
                                    music.playListId = playList.getPlayingListId();
                                }
                            }
                            return musics;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new SimpleSubscriber<List<Music>>() {
                                @Override
                                public void onNext(List<Music> musics) {
                                    super.onNext(musics);
                                    // A null or empty song list shows the no-local-music toast
                                    // instead of starting playback.
                                    if (musics != null && musics.size() > 0) {
                                        if (playService != null) {
                                            playService.setPlayList(playList.getMusics());
                                        }
                                    } else {
                                        Toast.makeText(getAppContext(), R.string.no_local_music_lite, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            });
                }
            });
        }

        items.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                startFragmentFromParent(LitePlayListSelectFragment.newInstance((ArrayList<Music>) playList.getMusics()));
            }
        });

        items.add(new BottomMenuItem(R.string.play_list_add_music_lite, R.mipmap.ic_dialog_add_music_lite) {
            @Override
            public void run() {
                startFragmentFromParent(LiteAddSelectedMusicActivity.newInstance(playList.getPlayListId(), -1L));
            }
        });
        items.add(new BottomMenuItem(R.string.play_list_edit_order_lite, R.mipmap.ic_dialog_change_order_lite) {
            @Override
            public void run() {
                startFragmentFromParent(LitePlayListManagerActivity.newInstance(playList));
            }
        });

        // Favorite lists get neither delete nor edit-info; every other type gets both items.
        if (playList.getPlayListType() != PlayList.PlayListType.FAVORITE) {
            items.add(new BottomMenuItem(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity()).
                            setTitle(R.string.play_list_delete_title_lite).
                            setMessage(R.string.playlist_delete_content_lite).
                            setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion runs on an io thread; onError also calls onCompleted, so
                            // the subscriber's completion handling runs after a failure as well.
                            MusicUtils.deletePlayLists(new PlayList[]{playList}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(new DbChangedEvent<Void>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            onCompleted();
                                        }
                                    });
                        }
                    }).show();
                }
            });
            items.add(new BottomMenuItem(R.string.play_list_edit_info_lite, R.mipmap.ic_dialog_edit_lite) {
                @Override
                public void run() {
                    // Editing opens only for CUSTOM and YOUTUBE lists; for other types this menu
                    // item does nothing.
                    if (playList.getPlayListType() == PlayList.PlayListType.CUSTOM
                            || playList.getPlayListType() == PlayList.PlayListType.YOUTUBE) {
                        startFragmentFromParent(LiteEditPlayListActivity.newInstance(playList));
                    }
                }
            });

        }

        // The menu title is formatted with the list's display name, resolved through the app
        // context.
        showBottomMenu(getString(R.string.play_list_dialog_title_lite, playList.getDisPlayName(getAppContext())),
                items);
    }

    private void showBottomMenu(String title, List<BottomMenuItem> items) {
        // Each call shows a new dialog through the fragment manager.
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.showMenu(title, items, getFragmentManager());
    }

    private void showOnlinePlayListMenu(final OnlinePlayList onlinePlayList) {
        if (onlinePlayList == null) {
            return;
        }
        ArrayList<BottomMenuItem> items = new ArrayList<>();
        // As with local lists, the play option is added only when MusicUtils.isYoutubeBlocked()
        // returns false.
        if (!MusicUtils.isYoutubeBlocked()) {
            items.add(new BottomMenuItem(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {
                @Override
                public void run() {
                    if (playService != null) {
                        // Playback is built from InteractorFactory.create for this online list,
                        // with null and 0 as the other arguments; nothing happens when the service
                        // is not bound.
                        playService.setPlayList(InteractorFactory.create(onlinePlayList), null, 0);
                    }
                }
            });
        }

        items.add(new BottomMenuItem(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(getActivity()).
                        setTitle(R.string.play_list_delete_title_lite).
                        setMessage(R.string.playlist_delete_content_lite).
                        setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same error handling as the local delete: onCompleted also runs after
                        // onError.
                        MusicUtils.deleteOnlinePlayLists(new OnlinePlayList[]{onlinePlayList}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new DbChangedEvent<OnlinePlayList>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        onCompleted();
                                    }
                                });
                    }
                }).show();
            }
        });

        showBottomMenu(getString(R.string.play_list_dialog_title_lite,
                onlinePlayList.getDisPlayName()), items);
    }

    private void startFragmentFromParent(SupportFragment fragment) {
        // Nothing happens unless the parent fragment is a SupportFragment; every menu and
        // navigation action that starts a fragment relies on this.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SupportFragment) {
            ((SupportFragment) parentFragment).start(fragment);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from DataChangeNotifier reload the list; arg is ignored.
        if (o != null) {
            if (o instanceof DataChangeNotifier) {
                bindPlayService();
            }
        }
    }

}
