/*
 * Shows the songs of one playlist on a detail screen. setupHeader reads the playlist from the
 * arguments, its loader fills the adapter in loadData, and setupBottomBar draws a blurred
 * backdrop, a cover and a title from it. Event bus handlers reload or redraw the list when
 * database, visibility or music events arrive. Returning from the edit screen with request code
 * 1002 refreshes the playlist and redraws the header. Song actions come from a bottom-sheet menu
 * whose entries depend on the playlist type and the download settings. Downloads first store the
 * chosen song in selectedMusic and then go through a write-storage permission flow.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.event.VisibleHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.like.activity.LitePlayListLikeAllActivity;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicBaseAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicStoreSelectAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LitePlayListDetailActivity extends LiteBaseDetailActivity {
    /**
     * Created from the playlist in setupHeader; loadData does nothing while it is null.
     */
    private PlayListInteractor<Music> musicLoader;
    /**
     * Taken from the "PLAY_LIST_DATA" argument; most methods read it, and getPlayListId returns -1
     * while it is null.
     */
    private PlayList playList;

    /**
     * setupHeader expects the bundle to hold the playlist under "PLAY_LIST_DATA".
     */
    public static LitePlayListDetailActivity newInstance(Bundle arguments) {
        LitePlayListDetailActivity playListDetailFragment = new LitePlayListDetailActivity();
        playListDetailFragment.setArguments(arguments);
        return playListDetailFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayButton();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, final Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1002 is the request code used by collectUndownloadedYoutube when it opens the edit
        // screen, so the header is redrawn from the refreshed playlist after editing.
        if (requestCode == 1002) {
            if (playList != null) {
                playList.refresh();
            }
            setupBottomBar();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_download:
                // The floating download button hands off to the permission helper; every other
                // click falls through to the base class.
                WriteStoragePermissionHelper.requestWriteStorage(this);
                return;
        }
        super.onClick(v);
    }

    @Override
    protected String getPlayListKey() {
        // Unlike getPlayListId, this has no null check, so playList must already be set by
        // setupHeader.
        return playList.getPlayingListId();
    }

    @Override
    public void onItemAction(View view, int position) {
        switch (view.getId()) {
            default:
                super.onItemAction(view, position);
                break;
            // The row's download icon takes the same permission-guarded path as the menu's
            // download entry.
            case R.id.iv_download:
                refreshItemState((Music) adapter.getItem(position));
                break;
        }
    }

    @Override
    protected void setupHeader() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }

        if (playList == null) {
            pop();
        } else {
            // Gives the unparceled playlist the default DAO session, so database-backed calls on
            // it, such as refresh in onFragmentResult, have a session to use.
            playList.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
        }

        musicLoader = playList.getMusicLoader(getAppContext());

        // Recently added lists hide the scan button and never show the floating download button;
        // every other type shows that button when downloads are enabled, and recently played lists
        // also hide scan.
        if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
            binding.emptyViewInclude.scanButton.setVisibility(View.GONE);
        } else {
            if (AppConfig.isDownloadEnabled()) {
                binding.floatingDownload.setVisibility(View.VISIBLE);
                binding.floatingDownload.setOnClickListener(this);
            }
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
                binding.emptyViewInclude.scanButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupBottomBar() {
        if (playList != null) {
            String picPath = playList.getPicPath();
            // The backdrop uses the picture path when one is set, otherwise the default picture,
            // but the lite default cover is swapped for a plain tint colour before it is blurred.
            GlideProvider.with(this)
                    .load(TextUtils.isEmpty(picPath) ? (playList.getDefaultPic()==R.mipmap.ic_default_cover_lite?R.color.black_10p_color:playList.getDefaultPic()) :
                            picPath)
                    .apply(new RequestOptions()
                        .error(R.color.black_10p_color)
                        .placeholder(R.color.black_10p_color)
                        .transform(new BlurTransformation(getAppContext(), 50, 4)))
                        .transition(new DrawableTransitionOptions().crossFade()).into(binding.backdrop);
            // The cover loads the same path without blur, with the playlist's default picture as
            // placeholder.
            GlideProvider.with(this).load(playList.getPicPath())
                    .apply(new RequestOptions().placeholder(playList.getDefaultPic()).error(playList.getDefaultPic()).error(R.mipmap.ic_default_cover_lite))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.playListTitleInclude.coverImage);
            binding.playListTitleInclude.titleText.setText(playList.getDisPlayName(getAppContext()));
            setToolbarTitle(playList.getDisPlayName(getAppContext()));
        }
    }

    @Override
    protected void loadData() {

        if (musicLoader == null) {
            return;
        }

        // No schedulers are set here, so the threading is whatever loadSongs sets up.
        musicLoader.loadSongs().subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> items) {
                super.onNext(items);
                // A null list counts as empty. For zero items the count text shows 0, true is
                // passed to setControlsEnabled, and the adapter's current list is cleared in place
                // instead of being replaced.
                int size = items == null ? 0 : items.size();
                setControlsEnabled(size <= 0);
                binding.playListTitleInclude.songsCountText.setText(getString(R.string.play_list_count_lite, size));
                if (size > 0) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    List<Music> musicEntities = adapter.getItems();
                    if (musicEntities != null) {
                        musicEntities.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void showMusicMenu(final Music item) {
        // Stored so that the permission flow and initRecyclerView act on this song.
        selectedMusic = item;

        List<BottomMenuItem> menuItems = new ArrayList<>();

        // Play next is offered unless YouTube is blocked, and even then playable songs still get
        // it.
        if (!MusicUtils.isYoutubeBlocked() || MusicUtils.isPlayable((MusicEntity) item)) {
            menuItems.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                @Override
                public void run() {
                    if (playService != null)
                        playService.addAfterCurrent(item);
                }
            });
        }
        menuItems.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                start(LitePlayListSelectFragment.newInstance(item));
            }
        });
        // Download is offered only when downloads are enabled and the song is neither a local MP3
        // nor already downloaded.
        if (AppConfig.isDownloadEnabled() && item.getMusicType() != Music.MusicType.LOCAL_MP3 && !item.isDownloaded()) {
            menuItems.add(new BottomMenuItem(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                @Override
                public void run() {
                    refreshItemState(item);
                }
            });
        }
        menuItems.add(new BottomMenuItem(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                ShareUtils.shareText(getActivity(), getString(R.string.share_content_lite, "https://short.example/app"));
            }
        });
        // In the recently added list this entry deletes the song itself after a confirmation; in
        // every other list it only removes the song from this playlist.
        if (playList.getPlayListType()==PlayList.PlayListType.RECENT_ADD) {
            menuItems.add(new BottomMenuItem(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    // Returns early so that no dialog is built for an activity that is no longer
                    // alive.
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.play_music_delete_title_lite)
                            .setMessage(R.string.play_music_delete_content_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                    }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                    deleteMusic(item);
                                }
                    })
                            .show();
                }
            });
        } else {
            menuItems.add(new BottomMenuItem(R.string.remove, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                    // The row and the count update at once, before the database removal call.
                    adapter.removeMusic(item);
                    setControlsEnabled(adapter.getItemCount() <= 0);
                    binding.playListTitleInclude.songsCountText.setText(getString(R.string.play_list_count_lite, adapter.getItemCount()));
                    MusicUtils.removeMusicFromPlayList(playList, item, getAppContext());
                }
            });
        }

        showMenuDialog(getString(R.string.bottom_sheet_song_title_lite, item.getShowTitle()), menuItems);
    }

    @Override
    protected long getPlayListId() {
        // -1 stands for no playlist.
        return playList == null ? -1 : playList.getPlayListId();
    }

    @Override
    protected MusicBaseAdapter createAdapter() {
        return new MusicStoreSelectAdapter();
    }

    /**
     * Runs on the main thread and passes the event on to the hosting BaseActivity, which checks
     * its share dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Placeholder event) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    @Subscribe
    public void onEvent(VisibleHolder event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    @Override
    public void onEvent(DbChangedEvent event) {
        // Only song additions, deletions and recent-play changes trigger a reload; a null or empty
        // name, or any other name, is ignored.
        String eventName = event.getEventName();

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        switch (eventName) {

            case "ADD_MUSIC_EVENT":

            case "DELETE_MUSIC_EVENT":

            case "RECENT_PLAY_UPDATE_EVENT":

            case "RECENT_PLAY_ADD_EVENT":

                loadData();
                break;
        }
    }

    @Subscribe
    public void onEvent(MusicHolder event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the progress and opens the like-all screen with the current songs, but only when the
     * list has at least one item.
     */
    public void initAppBar() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (adapter != null) {
            List<Music> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                start(LitePlayListLikeAllActivity.newInstance((ArrayList) items));
            }
        }
    }

    /**
     * Hides the progress and downloads the song last chosen through the menu or the row icon;
     * nothing happens if no song was chosen.
     */
    public void initRecyclerView() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (selectedMusic == null) {
            return;
        }
        LikeManager.getInstance().download(getActivity(), selectedMusic);
    }

    @Override
    public void requestStoragePermissionAndPlay() {
        // Cancel only hides the progress. Confirm rechecks the write-storage permission with a
        // Runnable that calls the helper's alternate request, and the boolean the check returns
        // sets the progress visibility.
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
                                WriteStoragePermissionHelper.requestWriteStorageAlt(LitePlayListDetailActivity.this);
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE"));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void showStoragePermissionRationale() {
        // Both buttons hide the progress; confirm also opens the app settings, where the
        // permission can be changed by hand.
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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the permission helper gets the request
        // code and grant results.
        WriteStoragePermissionHelper.onWriteStorageResult(this, requestCode, grantResults);
    }

    /**
     * Set by showMusicMenu and refreshItemState, and read when the permission flow later reaches
     * initRecyclerView.
     */
    private Music selectedMusic;

    /**
     * The song is stored before the check, so later callbacks know which one to download; the
     * check's boolean sets whether the progress is shown.
     */
    private void refreshItemState(final Music item) {
        selectedMusic = item;

        PermissionUtils.setProgressVisible(getActivity(),
                PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        WriteStoragePermissionHelper.requestWriteStorageAlt(LitePlayListDetailActivity.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    private void initPlayButton() {


        binding.backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectUndownloadedYoutube();
            }
        });
        // When YouTube is blocked, the play-all bar is hidden and the manager icon has to be
        // moved.
        boolean isYoutubeBlocked = MusicUtils.isYoutubeBlocked();
        binding.playAll.setVisibility(isYoutubeBlocked ? View.GONE : View.VISIBLE);
        if (isYoutubeBlocked) {
            // Without the play-all bar, the manager icon moves into the collapsing toolbar
            binding.playAll.removeView(binding.ivManager);
            // The icon is removed from both possible parents, because addView throws if the view
            // still has a parent.
            binding.collapsingToolbar.removeView(binding.ivManager);
            CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.BOTTOM);
            // With 8dp as M, the icon gets margins of M at the start, 0 at the top, 2M at the end
            // and M at the bottom, pinned to the bottom end corner.
            int margin = (int) getContext().getResources().getDimension(R.dimen.common_size_8dp);
            layoutParams.setMargins(margin, 0, margin * 2, margin);
            binding.ivManager.setLayoutParams(layoutParams);
            binding.collapsingToolbar.addView(binding.ivManager);
        }
    }

    private void collectUndownloadedYoutube() {
        // Only custom playlists open the edit screen; its 1002 result is handled in
        // onFragmentResult.
        if (playList.getPlayListType() == PlayList.PlayListType.CUSTOM) {
            startForResult(LiteEditPlayListActivity.newInstance(playList), 1002);
        }
    }

    private void deleteMusic(final Music item) {
        if (item == null) {
            return;
        }
        // The song leaves the play queue first. Then the database entry and the file are deleted
        // on the io thread, and the row is removed on the main thread once the file deletion
        // emits.
        if (playService != null) playService.removeFromPlayList(item);
        Observable.just(item).map(new Func1() {
            @Override
            public Object call(Object value) {
                Music music = (Music) value;
                MusicUtils.deleteMusic(music);
                return music;
            }
        }).map(new Func1() {
            @Override
            public Object call(Object value) {
                // The Boolean from deleteMusicFile is what onNext receives, but the list update
                // does not use its value.
                return MusicUtils.deleteMusicFile(getAppContext(), (Music) value);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                super.onNext(value);
                adapter.removeMusic(item);
                setControlsEnabled(adapter.getItemCount() <= 0);
                binding.playListTitleInclude.songsCountText.setText(getString(R.string.play_list_count_lite, adapter.getItemCount()));
            }
        });
    }
}
