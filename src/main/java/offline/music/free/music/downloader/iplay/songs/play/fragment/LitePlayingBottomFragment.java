/*
 * Shows the player's queue as a bottom dialog and lets the user play, remove, clear, shuffle or
 * save its songs. It binds to PlayService on creation and, once connected, registers for playback
 * and playlist events, fills the list and sets the play-mode icon. Every later service event
 * rebuilds the list or moves the current-song marker through updateList and updateCurrentMusic.
 * Listeners are dropped and the service unbound in onDestroy.
 */
package offline.music.free.music.downloader.iplay.songs.play.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.player.MediaPlayerWrapper;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.PlayingQueueBinding2;
import offline.music.free.music.downloader.iplay.songs.base.BaseBottomDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.play.adapter.PlayingAdapter;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.service.PlayServiceListener;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class LitePlayingBottomFragment extends BaseBottomDialog<PlayingQueueBinding2> implements
        ServiceConnection, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        PlayServiceListener, PlayListInteractor.Listener {

    /**
     * Set once the binder connects and null before that, which is why each service call is
     * guarded.
     */
    private PlayService playService;
    private PlayingAdapter<Music> adapter;

    public static LitePlayingBottomFragment newInstance() {
        return new LitePlayingBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before the views exist; onServiceConnected uses adapter and binding, so
        // it relies on initViews having run by the time the connection arrives.
        bindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playService != null) {
            // Listeners are removed before unbinding so the service no longer calls into a
            // destroyed dialog.
            playService.removeListener((PlayServiceListener) this);
            playService.removePlayListListener((PlayListInteractor.Listener) this);
        }
        // Pairs with the bindService call in onCreate and runs even if the connection never
        // arrived.
        getContext().unbindService(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                if (playService != null) {
                    playService.clearPlayList();
                }
                dismiss();
                break;
            case R.id.iv_shuffle:
                if (playService != null) {
                    playService.togglePlayMode();
                }
                break;
            case R.id.iv_add_list:
                if (playService != null) {
                    // The queue is copied into a new list, so the playlist picker works on its own
                    // list rather than the service's.
                    PlayListNavigator.openPlaylistSelect(getActivity(), new ArrayList<>(playService.getPlayList()));
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playing_music_dialog_layout;
    }

    @Override
    public void initViews() {
        binding.addListButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.shuffleButton.setOnClickListener(this);

        // The list area takes 257/640 of the screen height; on a 1920-pixel screen that is 1920 *
        // 257 / 640 = 771 pixels, with integer division dropping any fraction.
        binding.contentLayout.getLayoutParams().height = ScreenUtils.getScreenHeight() * 257 / 640;

        adapter = new PlayingAdapter<>(R.layout.holder_playing, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The empty view and the header move from the layout into the adapter
        binding.contentLayout.removeView(binding.emptyView);
        binding.contentLayout.removeView(binding.toolbar);
        // The views had to leave the layout first because a view can have only one parent. The
        // adapter then shows the empty view when the queue is empty and keeps the toolbar as a
        // header, which is why PlayingAdapter subtracts the header count.
        adapter.setEmptyView(binding.emptyView);
        adapter.addHeaderView(binding.toolbar);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only a PlayService.LocalBinder is accepted; any other binder leaves playService null.
        if (service instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) service).getService();
            if (playService != null) {
                playService.addListener((PlayServiceListener) this);
                playService.addPlayListListener((PlayListInteractor.Listener) this);

                updatePlayMode(playService.getPlayMode());
                List<Music> musics = playService.getPlayList();
                // A null or empty queue is not pushed, so the adapter keeps showing its empty
                // view.
                if (musics != null && musics.size() > 0) {
                    updateList(musics);
                }
                // Load-more is enabled only while the service reports that more songs can be
                // fetched.
                adapter.setEnableLoadMore(playService.canLoadMore());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayStateChanged(int mode) {

    }

    @Override
    public void onMusicChanged(Music music) {
        updateCurrentMusic(music);
    }

    @Override
    public void onPlayerPrepared() {
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayPaused() {
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    @Override
    public void onProgressUpdate(int position) {

    }

    @Override
    public void onPlayerEvent(MediaPlayerWrapper mediaPlayerWrapper, int code, int code2) {

    }

    @Override
    public void onPlaylistChanged() {
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        updatePlayMode(playMode);
    }

    @Override
    public void onServiceStopped() {
        // dismiss throws IllegalStateException once the dialog's state has been saved; it is
        // caught and logged so the stop event cannot crash the app.
        if (isAdded()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            Music current = playService.getCurrentMusic();
            Music target = this.adapter.getData().get(position);
            // Tapping the song that is already playing or preparing returns early; tapping it
            // while paused, or tapping any other song, falls through to playAt for that position.
            if (target != null && current != null && target.equals(current)) {
                if (playService.isPlaying() || playService.isPreparing()) {
                    // Tapping the current song while it plays or prepares does nothing
                    return;
                }
            }
            playService.playAt(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored. After the removal the whole list is rebuilt from the
        // service's queue rather than dropping one row locally.
        if (playService != null && position >= 0 && position < this.adapter.getItemCount()) {
            playService.removeFromPlayList(this.adapter.getItem(position));
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (playService != null) {
            // When nothing more can be loaded, load-more is switched off and its loading state
            // ended.
            if (playService.canLoadMore()) {
                playService.loadMoreSongs();
            } else {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        // Answers the playlist listener registered in onServiceConnected: a running load-more
        // spinner is stopped, and the list is reloaded whether or not the operation succeeded.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    private void bindPlayService() {
        Intent intent = new Intent(getContext(), PlayService.class);
        getContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void updatePlayMode(PlayMode playMode) {
        // The icon level is the PlayMode ordinal, so reordering the enum constants changes which
        // level each mode shows.
        binding.shuffleButton.setImageLevel(playMode.ordinal());
    }

    private void updateList(List<Music> musics) {
        // All rows are redrawn, then the marker is recomputed because the current song's index may
        // have moved in the new list.
        adapter.replaceData(musics);
        adapter.notifyDataSetChanged();

        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    private void updateCurrentMusic(Music music) {
        if (playService == null || music == null) {
            return;
        }
        // The index comes from the service, not from the music argument. The label is one-based:
        // index 4 in a queue of 10 passes 5 and 10 to the string.
        int pos = playService.getCurrentIndex();
        binding.playingText.setText(getString(R.string.play_list_current_postion_lite,
                (pos + 1), playService.getPlayList().size()));
        // Preparing counts as playing, so the animation also runs while the next track is being
        // prepared.
        adapter.setPlaying(pos, playService.isPlaying() || playService.isPreparing());
        adapter.notifyDataSetChanged();
    }

}
