/*
 * Shows the songs of the local playlist in a list, with a header of scan and manage actions, a
 * song count and an empty view. Player-service callbacks keep the playing row marked.
 * bindPlayService reloads the songs; it runs on view creation, after a deletion and on
 * DbChangedEvent, which is deferred through pendingReload while the fragment is hidden. Tapping a
 * row stores the position and hands over to SongsPermissions before playSelectedSong starts
 * playback. Each row's child click opens a menu to queue, add to a playlist, share or delete the
 * song.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.functions.Func1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.RecyclerViewBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteMusicListManagerActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.SongsAdapter;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LiteLocalFragment;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as both the row click listener and the child click listener of its adapter. The
 * player-service callbacks it overrides all funnel into refreshItemState, except onServiceStopped.
 */
public class SongsFragment extends BasePlayerFragment<RecyclerViewBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private SongsAdapter adapter;
    private ArrayList<Music> songs;
    /**
     * The current load of the local songs. It is replaced on each reload and unsubscribed in
     * onDestroy.
     */
    private Subscription subscription;
    private TextView countView;
    private View headerView;

    /**
     * Set when the database changes while the fragment is hidden. Every reload clears it, and
     * setUserVisibleHint and onStart check it.
     */
    private boolean pendingReload = false;
    /**
     * The row tapped last, kept across the permission request so that playSelectedSong knows which
     * song to start.
     */
    private int clickedPosition;

    /**
     * Reloads at once only when the fragment is visible. Otherwise it flags a reload that
     * setUserVisibleHint or onStart performs later.
     */
    @Subscribe
    public void onEvent(DbChangedEvent event) {
        if (getUserVisibleHint()) {
            bindPlayService();
        } else {
            pendingReload = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_songs;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingReload) {
            bindPlayService();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingReload) {
            bindPlayService();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Header, empty view, decoration and listeners are set up only while adapter is null. A
        // later onViewCreated only reloads.
        if (adapter == null) {
            adapter = new SongsAdapter(R.layout.holder_playlist_detail, null);
            headerView = View.inflate(getContext(), R.layout.header_songs, null);
            adapter.setHeaderView(headerView);
            binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recycler.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
            binding.recycler.setAdapter(adapter);
            adapter.bindToRecyclerView(binding.recycler);

            ViewGroup emptyView = (ViewGroup) getLayoutInflater().inflate(R.layout.empty_view, null);
            emptyView.setPadding(ScreenUtils.dpToPx(32.0F), 0, ScreenUtils.dpToPx(32.0F), ScreenUtils.dpToPx(20.0F));
            emptyView.setVisibility(View.VISIBLE);
            adapter.setEmptyView(emptyView);
            // The empty view stays hidden until the first load completes, so the list does not
            // show as empty during loading.
            adapter.isUseEmpty(false);
            emptyView.findViewById(R.id.scan_audio_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocalScan();
                }
            });

            headerView.findViewById(R.id.local_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocalScan();
                }
            });

            headerView.findViewById(R.id.iv_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof SupportFragment) {
                        ((SupportFragment) parentFragment).start(LiteMusicListManagerActivity.newInstance(-1L));
                    }
                }
            });
            countView = (TextView) headerView.findViewById(R.id.tv_count);
            // Shows zero until bindPlayService completes and writes the real count.
            countView.setText(getString(R.string.play_list_local_songs_count_lite, 0));

            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
        }

        bindPlayService();
    }

    /**
     * Removes the song from the play queue first. Then, on the IO thread, it deletes the database
     * row and the file. The toast reports only whether the file deletion succeeded, and the list
     * reloads afterwards in either case.
     */
    private void deleteSong(final Music music) {
        if (music == null) {
            return;
        }
        if (this.playService != null) this.playService.removeFromPlayList(music);
        Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        return deleteFromDb(music);
                    }

                    public Music deleteFromDb(Music music) {
                        MusicUtils.deleteMusic(music);
                        return music;
                    }
                })
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return deleteFile(music);
                    }

                    public Boolean deleteFile(Music music) {
                        return MusicUtils.deleteMusicFile(getAppContext(), music);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        super.onNext(deleted);
                        if (deleted) {
                            Toast.makeText(getAppContext(), R.string.video_delete_success_lite, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getAppContext(), R.string.video_delete_failed_lite, Toast.LENGTH_SHORT).show();
                        }
                        bindPlayService();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onPlayerReady() {
        // Marks the current song once the service is available, since events that came earlier
        // were ignored while playService was null.
        Music playing = playService.getCurrentMusic();
        refreshItemState(playing);
    }

    /**
     * Clears songs and cancels any running load before starting a new one, so a cancelled load no
     * longer delivers into the list. Songs from all emissions are collected, and they are shown
     * together with the header count only in onCompleted.
     */
    private void bindPlayService() {
        if (songs == null) {
            songs = new ArrayList<>();
        } else {
            songs.clear();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = MusicUtils.loadPlayListMusicById("LOCAL_PLAY_LIST_ID")
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (musics != null && musics.size() > 0) {
                            songs.addAll(musics);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        countView.setText(getString(R.string.play_list_local_songs_count_lite, songs.size()));
                        adapter.replaceData(songs);
                        adapter.isUseEmpty(true);
                    }
                });
        // pendingReload is cleared as soon as the load starts, not when it finishes.
        pendingReload = false;
    }

    private void openLocalScan() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SupportFragment) {
            ((SupportFragment) parentFragment).start(new LiteLocalFragment());
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        refreshItemState(music);
    }

    @Override
    public void onPlayStarted() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            refreshItemState(music);
        }
    }

    @Override
    public void onPlayPaused() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            refreshItemState(music);
        }
    }

    @Override
    public void onServiceStopped() {
        // -1L with both flags false tells the adapter that no row is active.
        adapter.setPlayingState(-1L, false, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignored until both the service and a song exist. The key passed is the music id or, when
     * that is null, the hashCode of the MD5 of the song's path. The second argument tells whether
     * the song belongs to the local playlist. The row counts as active while the service is
     * playing or paused.
     */
    private void refreshItemState(Music music) {
        if (playService == null || music == null) {
            return;
        }
        Long musicId = music.getMusicId();
        adapter.setPlayingState(musicId == null ? FileDownloadUtils.md5(music.getPath()).hashCode() : musicId,
                TextUtils.equals(music.playListId, "LOCAL_PLAY_LIST_ID"),
                playService.isPlaying() || playService.isPaused());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (position < 0 || position > adapter.getData().size()) {
            return;
        }

        final Music music = (Music) adapter.getData().get(position);
        final BottomMenuDialog menuDialog = new BottomMenuDialog();
        ArrayList<BottomMenuItem> menuList = new ArrayList<>();
        // The queue action reads the item at position from the fragment's adapter when it is
        // tapped. The other actions use the song captured when the menu opened.
        menuList.add(new BottomMenuItem(R.string.add_to_play_queue_lite, R.drawable.ic_add_to_queue_grey600_24dp) {
            @Override
            public void run() {
                if (playService != null) {
                    playService.addAfterCurrent((Music) SongsFragment.this.adapter.getItem(position));
                }
            }
        });
        menuList.add(new BottomMenuItem(R.string.operation_add_to_playlist_lite, R.drawable.ic_action_add_play_grey600_24dp) {
            @Override
            public void run() {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SupportFragment) {
                    ((SupportFragment) parentFragment).start(LitePlayListSelectFragment.newInstance(music));
                }
            }
        });
        menuList.add(new BottomMenuItem(R.string.share_replace, R.drawable.ic_share_twitter) {
            @Override
            public void run() {
                // Shares a fixed app text rather than anything about the song.
                String shareText = getString(R.string.share_text, "https://app.example/share");
                ShareUtils.shareText(getActivity(), shareText);
            }
        });
        menuList.add(new BottomMenuItem(R.string.operation_delete_lite, R.drawable.ic_delete_whilte_24dp) {
            @Override
            public void run() {
                // Skips the confirmation when the activity is gone, because the AlertDialog needs
                // a live activity.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_dialog_title_lite)
                        .setMessage(R.string.delete_dialog_message_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.operation_delete_lite, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion starts only after this confirmation; the negative
                                // button just dismisses.
                                deleteSong(music);
                            }
                        })
                        .show();
            }
        });
        // The menu title is formatted with the song's display title.
        menuDialog.showMenu(getString(R.string.operation_menu_title_lite, music.getShowTitle()), menuList, getFragmentManager());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored because the permission flow may finish later, and
        // playSelectedSong then reads it.
        this.clickedPosition = position;
        SongsPermissions.ensureReadStoragePermission(this);
    }

    /**
     * Posts an IntentHolder event, then replaces the player's queue with all shown songs, starting
     * at the stored position. Nothing happens while the service is unbound.
     */
    public void playSelectedSong() {
        if (playService != null) {
            EventBusManager.getInstance().postEvent(new IntentHolder());
            playService.setPlayList(adapter.getData(), this.clickedPosition);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to SongsPermissions together with this
        // fragment.
        SongsPermissions.onReadStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Explains why storage access is needed. The click listener hides the progress indicator. The
     * result callback runs checkPermissionThen, which calls ensureReadStoragePermission again once
     * the permission is granted, and its return value sets the progress indicator's visibility.
     */
    public void requestStoragePermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        SongsPermissions.ensureReadStoragePermission(SongsFragment.this);
                    }
                }, android.Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Shows the same explanation, but the result callback hides the progress indicator and opens
     * the app settings instead of asking again.
     */
    public void requestStorageAndRefresh() {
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
        }, R.string.permission_dialog_storage_content_lite);
    }

}
