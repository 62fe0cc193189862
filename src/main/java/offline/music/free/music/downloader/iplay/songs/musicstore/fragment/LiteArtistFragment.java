/*
 * Shows the local artists that own at least one local MP3 or downloaded track, and lets the user
 * play, queue, edit or delete them. The artist list is loaded from the database on an IO thread,
 * filtered there, and then applied to the adapter on the main thread. A DbChangedEvent either
 * reloads the list at once or, while the page is not visible, sets pendingRefresh so onStart or
 * setUserVisibleHint reloads it later. Player callbacks keep the adapter's highlighted artist and
 * enabled state in step with the play service's current track.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.LoadingRecyclerBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.ArtistDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteArtistEditActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.ArtistAdapter;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LiteLocalFragment;

import com.free.music.lite.business.observer.SimpleSubscriber;

import org.greenrobot.eventbus.Subscribe;

/**
 * 查看所有艺术家界面
 */

public class LiteArtistFragment extends BasePlayerFragment<LoadingRecyclerBinding> implements BaseRecyclerAdapter.ItemActionListener, BaseRecyclerAdapter.ItemClickListener {

    /**
     * Created in onViewCreated, so refreshArtists and the player callbacks that use it rely on the
     * view already existing.
     */
    private ArtistAdapter adapter;

    /**
     * Used only by deleteArtist; refreshArtists asks MusicDataManager for the default session
     * again.
     */
    private DaoSession daoSession;
    /**
     * Set when a database change arrives while the page is hidden, and cleared at the start of
     * every refreshArtists call, so one reload covers any number of missed events.
     */
    private boolean pendingRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_artist;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ArtistAdapter();
        adapter.setItemActionListener((BaseRecyclerAdapter.ItemActionListener) this);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.ItemClickListener) this);
        // Pads the empty-state layout by 32dp on the left and right and 20dp at the bottom,
        // converted to pixels for the current screen.
        binding.emptyLayout.rootLayout.setPadding(ScreenUtils.dpToPx(32f), 0, ScreenUtils.dpToPx(32f), ScreenUtils.dpToPx(20f));
        binding.emptyLayout.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocalLibrary();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        // The session must be in place before any delete runs, so it is fetched here, before the
        // first load is started.
        daoSession = MusicDataManager.getInstance().getDefaultSession();
        refreshArtists();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Catches changes that arrived while the fragment was stopped; without this the list would
        // stay stale until the next database event.
        if (pendingRefresh) {
            refreshArtists();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible and a change was missed, so switching tabs
        // does not reload every time.
        if (isVisibleToUser && pendingRefresh) {
            refreshArtists();
        }
    }

    @Override
    protected void onPlayerReady() {
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Ignores a null track, so the highlight is left as it was when the service reports no
        // current music.
        if (playService != null && music != null) {
            // Items are enabled only while the service plays or prepares, so a paused track keeps
            // its artist highlighted but shown as not playing.
            adapter.setEnabled(playService.isPlaying() || playService.isPreparing());
            // The row whose artist id matches the current track's artist id becomes the
            // highlighted one.
            adapter.setSelectedId(music.getArtistId());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayStarted() {
        if (playService != null) onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onPlayPaused() {
        if (playService != null) onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onServiceStopped() {
        if (playService != null) {
            adapter.setEnabled(playService.isPlaying() || playService.isPreparing());
            // Long.MIN_VALUE is passed in place of a real artist id, so the highlight no longer
            // follows the stopped track.
            adapter.setSelectedId(Long.MIN_VALUE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemAction(View view, int position) {
        // Returns without a menu when the adapter has no artist at that position.
        Artist artist = (Artist) adapter.getItem(position);
        if (artist == null) {
            return;
        }
        // Five menu entries are built, and each one reads the captured artist only when the user
        // taps it.
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<BottomMenuItem> items = new ArrayList<>();
        // Replaces the play service's list with all of the artist's tracks; nothing happens if the
        // service is not bound.
        items.add(new BottomMenuItem(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {

            @Override
            public void run() {
                if (playService != null)
                    playService.setPlayList(artist.getMusicList());
            }

        });
        // Inserts the artist's tracks right after the current track instead of replacing the list.
        items.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {

            @Override
            public void run() {
                if (playService != null)
                    playService.addAllAfterCurrent((Collection) artist.getMusicList());
            }

        });
        items.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {

            @Override
            public void run() {
                // The playlist picker is started through the parent SupportFragment; if the parent
                // is any other kind of fragment, the tap does nothing.
                Fragment fragment = getParentFragment();
                if (fragment instanceof SupportFragment) {
                    ((SupportFragment) fragment).start(LitePlayListSelectFragment.newInstance((ArrayList) artist.getMusicList()));
                }
            }

        });
        items.add(new BottomMenuItem(R.string.common_edit_lite, R.mipmap.ic_dialog_edit_lite) {

            @Override
            public void run() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof SupportFragment) {
                    ((SupportFragment) fragment).start(LiteArtistEditActivity.newInstance(artist));
                }
            }

        });
        // Deletion goes through a confirmation dialog, and only its positive button calls
        // deleteArtist.
        items.add(new BottomMenuItem(R.string.delete, R.mipmap.ic_dialog_delete_lite) {

            @Override
            public void run() {
                // Skips the dialog when the activity is no longer usable, since building a dialog
                // needs a live activity.
                if (!DialogHelper.isActivityAlive((Context) getActivity())) return;
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }

                        })
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                deleteArtist(artist);
                            }

                        })
                        .show();
            }

        });
        // The sheet title is formatted from a string resource with the artist's name.
        dialog.showMenu(getString(R.string.bottom_sheet_artist_title_lite, artist.getArtist()), items, getFragmentManager());
    }

    @Override
    public void onItemClick(View view, int position) {
        Artist artist = (Artist) adapter.getItem(position);
        // Opens the artist detail screen with the artist found at the tapped position.
        PlayListNavigator.openArtistDetail(getActivity(), artist);
    }

    @Subscribe
    public void onEvent(DbChangedEvent event) {
        // A visible page reloads at once; a hidden page only records that a reload is owed.
        if (getUserVisibleHint()) {
            refreshArtists();
        } else {
            pendingRefresh = true;
        }
    }

    private void refreshArtists() {
        // Cleared before the query starts, so an event that arrives during the load sets the flag
        // again and is not lost.
        pendingRefresh = false;
        // Hidden again in onCompleted, which onError also calls, so the bar goes away after both
        // success and failure.
        binding.loadingBar.setVisibility(View.VISIBLE);
        // The query loads every artist, and the filter below runs on the IO thread, so calls to
        // getMusicList do not block the UI. For example, with three artists where one has only
        // online tracks, the other two are emitted.
        MusicDataManager.getInstance().getDefaultSession().getArtistDao().queryBuilder().rx().list()
                .flatMap(new Func1<List<Artist>, Observable<List<Artist>>>() {

                    @Override
                    public Observable<List<Artist>> call(List<Artist> artists) {
                        // 只保留含有本地或已下载音乐的艺术家
                        List<Artist> list = new ArrayList<>();
                        for (Artist artist : artists) {
                            List<Music> musicList = artist.getMusicList();
                            if (musicList != null) {
                                for (int i = 0; i < musicList.size(); i++) {
                                    Music music = musicList.get(i);
                                    // One matching track is enough, so the inner loop stops at the
                                    // first local MP3 or downloaded track.
                                    if (music.getMusicType() == Music.MusicType.LOCAL_MP3 || music.isDownloaded()) {
                                        list.add(artist);
                                        break;
                                    }
                                }
                            }
                        }
                        return Observable.<List<Artist>>just(list);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Artist>>() {

                    @Override
                    public void onNext(List<Artist> artists) {
                        super.onNext(artists);
                        // A non-empty result replaces the adapter's items and hides the
                        // empty-state view.
                        if (artists != null && artists.size() > 0) {
                            binding.emptyLayout.rootLayout.setVisibility(View.GONE);
                            adapter.setItems(artists);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
                            // An empty result clears the adapter's current list in place and shows
                            // the empty-state view, so old artists do not stay on screen.
                            List<Artist> list = adapter.getItems();
                            if (list != null && list.size() > 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Routes errors through onCompleted so the loading bar is hidden even when
                        // the query fails.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        binding.loadingBar.setVisibility(View.GONE);
                    }

                });
    }

    private void deleteArtist(final Artist artist) {
        // A null artist is ignored.
        if (artist == null) return;
        final ArtistDao artistDao = daoSession.getArtistDao();
        // Each track is removed from the play service and the library, then its file is deleted.
        // The artist row and its adapter entry are removed only on completion, so an error leaves
        // the artist listed.
        // The player's views follow the play list, so the tracks leave it on the main thread.
        for (Music music : artist.getMusicList()) {
            if (playService != null) playService.removeFromPlayList(music);
        }
        // Each track passes through both maps in turn on the IO thread: first removal from the
        // library through deleteMusic, then deletion of the file. The Boolean results are not read
        // by the subscriber.
        Observable.from(artist.getMusicList())
                .onBackpressureBuffer()
                .map(new Func1<Music, Music>() {

                    @Override
                    public Music call(Music music) {
                        // Returns the same track so that the next step can delete its file.
                        MusicUtils.deleteMusic(music);
                        return music;
                    }

                })
                .map(new Func1<Music, Boolean>() {

                    @Override
                    public Boolean call(Music music) {
                        return MusicUtils.deleteMusicFile(getAppContext(), music);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Boolean>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs on the main thread after every track has been processed, because
                        // onCompleted comes only after the last item.
                        artistDao.delete(artist);
                        adapter.removeArtist(artist);
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * Opens the local library screen from the empty state; like the menu actions, this needs a
     * SupportFragment parent and otherwise does nothing.
     */
    private void openLocalLibrary() {
        Fragment fragment = getParentFragment();
        if (!(fragment instanceof SupportFragment)) {
            return;
        }
        ((SupportFragment) fragment).start(new LiteLocalFragment());
    }

}
