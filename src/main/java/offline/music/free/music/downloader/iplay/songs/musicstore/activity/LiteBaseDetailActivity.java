/*
 * Hosts a playlist detail screen and leaves the playlist-specific parts to subclasses. Subclasses
 * supply the header, the data loading, the bottom bar, the adapter, the playlist id and key, and
 * the per-song menu. A tapped row's song, its list and its position are stored in fields, and then
 * the song either goes through the storage-permission helper or is played through playService. The
 * play-service callbacks recompute which row is highlighted and whether it shows as playing. A
 * database-change event reloads the data.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicBaseAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

import com.free.music.lite.eventbus.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

public abstract class LiteBaseDetailActivity extends BasePlayerFragment<PlayListBinding2> implements View.OnClickListener, BaseRecyclerAdapter.ItemActionListener, BaseRecyclerAdapter.ItemClickListener {
    /**
     * Fields set by onItemClick and read later by playMusicAt and collectUndownloadedYoutube, so
     * they keep the last tapped list, song and row index until the next tap.
     */
    private List<Music> musicList;
    private Music currentMusic;
    private int position;
    protected MusicBaseAdapter adapter;

    protected abstract void setupHeader();
    protected abstract void loadData();
    protected abstract void setupBottomBar();
    protected abstract MusicBaseAdapter createAdapter();
    protected abstract long getPlayListId();
    protected abstract String getPlayListKey();
    protected abstract void showMusicMenu(Music music);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setThemeEnabled(true);
    }

    /**
     * The setup order matters: initRecyclerView creates the adapter through createAdapter before
     * setupHeader and loadData run, so subclasses can fill the adapter there. The empty view is
     * configured and hidden before data arrives, and the play button is wired last.
     */
    @Override
    public void onViewCreated(View savedInstanceState, Bundle state) {
        super.onViewCreated(savedInstanceState, state);

        initAppBar();
        initRecyclerView();
        bindPlayService();
        setupHeader();
        loadData();
        setupBottomBar();
        initPlayButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_audio_btn:
                start(LiteSelectPlayListActivity.newInstance(getPlayListId()));
                break;

            case R.id.iv_manager:
                start(LiteMusicListManagerActivity.newInstance(getPlayListId()));
                break;
        }
    }

    /**
     * Taps are ignored until playService is available. Local MP3s, cached songs and downloaded
     * songs go to the read-storage helper first. Any other song is handed straight to playMusicAt
     * with the tapped index.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (playService == null) {
            return;
        }

        List<Music> music = adapter.getItems();
        Music currentMusic = music.get(position);
        this.position = position;
        musicList = music;
        this.currentMusic = currentMusic;
        if (currentMusic.getMusicType() == Music.MusicType.LOCAL_MP3 || currentMusic.isCached(getAppContext()) || currentMusic.isDownloaded()) {
            ReadStoragePermissionHelper.requestReadStorage(LiteBaseDetailActivity.this);
        } else {
            playMusicAt(position);
        }
    }

    /**
     * Three outcomes are possible. When there is no network and the stored song can only stream, a
     * toast is shown. A playable song posts an IntentHolder event and queues the stored list at
     * the stored position, not the parameter. Otherwise the browser opens at the parameter
     * position with only the not-yet-downloaded YouTube songs. The method reads currentMusic and
     * musicList, so it relies on onItemClick having set them.
     */
    private void playMusicAt(int position) {
        if (!NetworkUtils.isConnected(getAppContext()) && currentMusic.getMusicType() != Music.MusicType.LOCAL_MP3 && !currentMusic.isCached(getAppContext()) && !currentMusic.isDownloaded()) {
            Toast.makeText(getContext(), getResources().getString(R.string.online_config_load_error_lite), Toast.LENGTH_LONG).show();
        } else if (MusicUtils.isPlayable((MusicEntity) currentMusic)) {
            EventBusManager.getInstance().postEvent(new IntentHolder());
            playService.setPlayList(musicList, this.position);
        } else {
            PlayListNavigator.openBrowseWithList(getActivity(), position, collectUndownloadedYoutube());
        }
    }

    /**
     * Passes index 0 only to the browse branch; the play branch still uses the position stored by
     * the last tap.
     */
    public void playFirst() {
        playMusicAt(0);
    }

    /**
     * The confirm callback hides the progress view only if the permission check reports it can go
     * ahead. It then runs the storage request again through the helper. Cancelling just hides the
     * progress view.
     */
    public void requestStoragePermissionAndPlay() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.setProgressVisible(LiteBaseDetailActivity.this.getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object obj) {
                PermissionUtils.setProgressVisible(LiteBaseDetailActivity.this.getActivity(), PermissionUtils.checkPermissionThen(LiteBaseDetailActivity.this.getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ReadStoragePermissionHelper.requestReadStorage(LiteBaseDetailActivity.this);
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE"));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * For when the permission can no longer be requested in-app. Confirming sends the user to the
     * app settings screen, and both buttons hide the progress view.
     */
    public void showStoragePermissionRationale() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.setProgressVisible(LiteBaseDetailActivity.this.getActivity(), false);
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object obj) {
                PermissionUtils.setProgressVisible(LiteBaseDetailActivity.this.getActivity(), false);
                PlayListNavigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Every permission result is forwarded to the helper, which filters by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReadStoragePermissionHelper.onReadStorageResult(this, requestCode, grantResults);
    }

    /**
     * Once the player is bound, the row of the song already playing is highlighted.
     */
    @Override
    protected void onPlayerReady() {
        refreshItemState(playService.getCurrentMusic());
    }

    /**
     * Configures the empty-state view to offer adding music, since it is shown for an empty
     * playlist. Its button routes to onClick through the scan_audio_btn case. The view starts
     * hidden until setControlsEnabled shows it.
     */
    protected void bindPlayService() {
        binding.emptyViewInclude.scanButton.setText(R.string.play_list_add_music_lite);
        binding.emptyViewInclude.scanButton.setOnClickListener(this);
        binding.emptyViewInclude.rootLayout.setVisibility(View.GONE);
        binding.emptyViewInclude.networkImage.setBackground(null);
        binding.emptyViewInclude.networkImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        binding.emptyViewInclude.contentText.setText(R.string.play_list_is_empty_lite);
        binding.emptyViewInclude.tipsText.setVisibility(View.GONE);
    }

    // Shows the empty view and disables the list controls while the list is empty
    protected void setControlsEnabled(boolean empty) {
        binding.emptyViewInclude.rootLayout.setVisibility(empty?View.VISIBLE:View.GONE);
        binding.playAll.setEnabled(!empty);
        binding.floatingBar.setEnabled(!empty);
        binding.floatingDownload.setEnabled(!empty);
        binding.ivManager.setEnabled(!empty);
    }

    /**
     * Positions below zero or at or past the item count are dropped. This guards against clicks
     * delivered for rows that are gone or not yet bound.
     */
    @Override
    public void onItemAction(View view, int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ivMenu:
                showMusicMenu(adapter.getItems().get(position));
                break;
        }
    }

    protected void showMenuDialog(String title, List<BottomMenuItem> menu) {
        new BottomMenuDialog().showMenu(title, menu, getFragmentManager());
    }

    protected void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    /**
     * The constraint of the song-count text is set in code so that it sits below the title.
     */
    private void initAppBar() {
        ((ConstraintLayout.LayoutParams) binding.playListTitleInclude.songsCountText.getLayoutParams()).topToBottom =
                binding.playListTitleInclude.titleText.getId();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteBaseDetailActivity.this.popBack();
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed). With a range of 200 and an offset of -50, the fraction is 0.25. The
                // toolbar title gets that fraction as the alpha applied to -1 (opaque white as an
                // ARGB int), and the backdrop and title block get 1 - 0.25 = 0.75. So the title
                // fades in as the header fades out.
                LiteBaseDetailActivity.this.binding.toolbar.setTitleTextColor(WindowUtils.adjustAlpha(-1, Math.abs(((float) verticalOffset) * 1.0f) / ((float) appBarLayout.getTotalScrollRange())));
                float alpha = 1.0f - (Math.abs((float) verticalOffset) / ((float) appBarLayout.getTotalScrollRange()));
                LiteBaseDetailActivity.this.binding.backdrop.setAlpha(alpha);
                LiteBaseDetailActivity.this.binding.playListTitleInclude.rootLayout.setAlpha(alpha);
            }
        });
        binding.backdrop.setOnClickListener(this);
        binding.ivManager.setOnClickListener(this);
        binding.ivManager.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter created here stays null before onViewCreated, so any code touching it earlier
     * would fail.
     */
    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        adapter = createAdapter();
        adapter.setOnItemClickListener((BaseRecyclerAdapter.ItemClickListener) this);
        adapter.setItemActionListener((BaseRecyclerAdapter.ItemActionListener) this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The floating button queues the whole list from the start through the one-argument
     * setPlayList. Unlike a row tap, it does no network or storage-permission check. It does
     * nothing without a service or with an empty list.
     */
    private void initPlayButton() {
        binding.floatingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Music> music = LiteBaseDetailActivity.this.adapter.getItems();
                if (LiteBaseDetailActivity.this.playService != null && music != null && music.size() != 0) {
                    EventBusManager.getInstance().postEvent(new IntentHolder());
                    LiteBaseDetailActivity.this.playService.setPlayList(music);
                }
            }
        });
    }

    /**
     * Keeps the order of the stored list and returns a new, possibly empty list. A null or empty
     * musicList gives an empty result.
     */
    private List<MusicEntity> collectUndownloadedYoutube() {
        List<MusicEntity> list = new ArrayList<>();
        if (musicList == null || musicList.size() <= 0) {
            return list;
        }
        for (Music music : musicList) {
            if (music.getMusicType() == Music.MusicType.YOUTUBE && !music.isDownloaded()) {
                list.add(music);
            }
        }
        return list;
    }

    @Override
    public void onPlayStarted() {
        if (playService != null) {
            refreshItemState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        refreshItemState(music);
    }

    @Override
    public void onPlaylistChanged() {
        if (playService != null) {
            refreshItemState(playService.getCurrentMusic());
        }
    }

    /**
     * Songs without a database id are matched by the hashCode of the MD5 of their path, widened to
     * long. The adapter must have computed ids the same way. The second flag is true only when the
     * song's playListId equals this screen's key, so the same song played from another playlist is
     * not marked. The third flag treats preparing as playing.
     */
    private void refreshItemState(Music music) {
        if (playService == null || music == null) {
            return;
        }

        Long musicId = music.getMusicId();
        long id;
        if (musicId == null) {
            id = FileDownloadUtils.md5(music.getPath()).hashCode();
        } else {
            id = musicId.longValue();
        }

        adapter.setSelection(id, TextUtils.equals(music.playListId, getPlayListKey()), playService.isPlaying() || playService.isPreparing());
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the highlight by passing -1 with both flags false.
     */
    @Override
    public void onServiceStopped() {
        this.adapter.setSelection(-1L, false, false);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Any database change reloads the whole list through the subclass loadData.
     */
    @Subscribe
    public void onEvent(DbChangedEvent dbChangedEvent) {
        loadData();
    }
}
