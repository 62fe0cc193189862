/*
 * Lets the user pick several songs of one playlist and then delete them or add them to another
 * playlist. setupAdapter looks up the PlayList by the "playListId" argument on the io scheduler,
 * chooses where its songs come from, and collects them into selectedList, which is handed to the
 * adapter on completion. That step uses the adapter built in setupContent, so setupContent must
 * have run before the query finishes. Selection lives in each Music's isSelected flag; the toolbar
 * count and the select-all box are recomputed from it. For the local list (id -1) and the
 * recently-added type, deleting removes database records and files; other playlists only lose the
 * songs from the list.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.SelectSongsBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter2;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LiteMusicListManagerActivity
        extends LiteBaseSelectedMusicActivity<Music>
        implements BaseRecyclerAdapter.ItemClickListener {

    private PlayListAdapter2 adapter;
    /**
     * Assigned on the io thread inside the map step, so it is null until that step has run.
     */
    private PlayList playList;
    /**
     * True only when the id argument is exactly -1L.
     */
    private boolean isLocalPlayList;

    /**
     * Stores the id under "playListId"; setupAdapter reads it back, using 0 if it is absent.
     */
    public static LiteMusicListManagerActivity newInstance(long playListId) {
        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        final LiteMusicListManagerActivity fragment = new LiteMusicListManagerActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        final Bundle args = getArguments();
        // Without arguments the screen pops and no query is started.
        if (args == null) {
            popBack();
            return;
        }
        final long playListId = args.getLong("playListId", 0);
        isLocalPlayList = playListId == -1L;
        // Here selectedList holds the loaded songs that the adapter shows; clearing it first keeps
        // a repeated setup from appending the songs twice.
        selectedList.clear();
        final MusicDataManager dataManager = MusicDataManager.getInstance();
        final PlayListDao playListDao = dataManager.getDefaultSession().getPlayListDao();
        // The same query runs twice: once as the Rx stream, and again synchronously inside map to
        // set the playList field, while the stream's own value flows on to flatMap.
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListId.eq(playListId))
                .rx()
                .unique()
                .map(new Func1<PlayList, PlayList>() {
                    @Override
                    public PlayList call(PlayList playList) {
                        LiteMusicListManagerActivity.this.playList =
                                playListDao.queryBuilder()
                                        .where(PlayListDao.Properties.PlayListId.eq(playListId))
                                        .unique();
                        return playList;
                    }
                })
                .flatMap(new Func1<PlayList, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(PlayList playList) {
                        // Source order: the local flag wins, then the RECENT_ADD type, then the
                        // playlist's own stored music list.
                        if (isLocalPlayList) {
                            return MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID");
                        }
                        // If no row matched and the id is not -1, playList is null here and the
                        // resulting exception reaches onError.
                        if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                            return MusicUtils.loadPlayListMusic("RECENT_PLAY_LIST_ID");
                        }
                        // the whole list is emitted as a single item
                        return Observable.<List<Music>>just(playList.getMusics());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // Songs are appended as they arrive; the adapter is only updated in
                        // onCompleted.
                        selectedList.addAll(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // An empty result leaves the adapter as it was.
                        if (selectedList.size() > 0) {
                            adapter.setItems(selectedList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error still runs the completion path, so any songs received before it
                        // are shown.
                        onCompleted();
                    }
                });


    }

    @Override
    protected void setupContent() {
        adapter = new PlayListAdapter2();
        // The activity itself handles row taps here and, just below, the select-all, delete and
        // add-to-playlist clicks.
        adapter.setOnItemClickListener(this);

        ((SelectSongsBinding) binding).addMusicList.setLayoutManager(new LinearLayoutManager(getAppContext(),
                LinearLayoutManager.VERTICAL, false));
        ((SelectSongsBinding) binding).addMusicList.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        ((SelectSongsBinding) binding).addMusicList.setAdapter(adapter);
        ((SelectSongsBinding) binding).selectAllLayout.setOnClickListener(this);
        ((SelectSongsBinding) binding).deleteSelectedButton.setOnClickListener(this);
        ((SelectSongsBinding) binding).addPlaylistButton.setOnClickListener(this);
        ((SelectSongsBinding) binding).addPlaylistButtonParent.setVisibility(View.VISIBLE);
        // The title starts at zero selected.
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.add_playlist_btn) {
            addToPlayList();
        } else if (id == R.id.delete_selected) {
            // Local and recently-added lists ask for confirmation, since deleting from them removes
            // the song files; other lists go straight to deleteSelectedMusics.
            if (isLocalPlayList || (playList != null
                    && playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD)) {
                //confirm before delete
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSelectedMusics();
                            }
                        })
                        .show();
            } else {
                deleteSelectedMusics();
            }

        } else if (id == R.id.select_all) {
            // The box's state before this click decides the action: checked clears every flag,
            // unchecked sets every flag, and the box is then flipped. With 5 songs and the box
            // unchecked, all five become selected, the title shows 5 and the box turns checked.
            boolean all = ((SelectSongsBinding) binding).selectAllCheckBox.isChecked();
            final List<Music> musics = adapter.getItems();
            // With no items nothing changes, including the box.
            if (musics != null && musics.size() > 0) {
                for (final Music music : musics) {
                    music.isSelected = !all;
                }
                adapter.notifyDataSetChanged();
                setToolbarTitle(getString(R.string.play_list_song_selected_lite,
                        all ? 0 : musics.size()));
                ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(!all);
            }
        }
    }

    /**
     * Scans every adapter item for the isSelected flag; with none selected it returns before
     * deleting anything and the screen stays open.
     */
    private void deleteSelectedMusics() {
        List<Music> selected = new ArrayList<>();
        List<Music> all = adapter.getItems();
        if (all != null && all.size() > 0) {
            for (Music music : all) {
                if (music.isSelected) {
                    selected.add(music);
                }
            }
        }
        if (selected.size() <= 0) {
            return;
        }
        // Each selected song is emitted on its own: its database record is deleted first, then its
        // file, all on the io scheduler, and each Boolean result goes to a DbChangedEvent tagged
        // "DELETE_MUSIC_EVENT".
        if ((playList != null && playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD)
                || isLocalPlayList) {
            Observable.from(selected)
                    .map(new Func1<Music, Music>() {
                        @Override
                        public Music call(Music music) {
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
                    .subscribe(new DbChangedEvent("DELETE_MUSIC_EVENT"));
        } else {
            // Other lists only detach the selected songs from this playlist.
            MusicUtils.removeMusicsFromPlayList(playList, selected, getAppContext());
        }

        // The screen closes right after the deletion is started, without waiting for the
        // background work to finish.
        popBack();
    }

    /**
     * Toggles one row, then recounts every item's flag to update the title and to check the
     * select-all box only when all items are selected. With 3 of 4 selected the count is 3 and the
     * box is unchecked; selecting the fourth makes the count equal getItemCount and checks it.
     */
    @Override
    public void onItemClick(View view, int position) {
        ((Music) adapter.getItem(position)).isSelected = !((Music) adapter.getItem(position)).isSelected;
        adapter.notifyItemChanged(position);

        int count = 0;
        for (Music music : adapter.getItems()) {
            if (music.isSelected) {
                count += 1;
            }
        }
        adapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_song_selected, count));
        ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(count == adapter.getItemCount());
    }

    private void addToPlayList() {
        // The picker is given these songs as an ArrayList; when none are selected no screen opens.
        ArrayList<Music> seletedMusics = new ArrayList<>();
        List<Music> all = adapter.getItems();
        if (all != null && all.size() > 0) {
            for (Music music : all) {
                if (music.isSelected) {
                    seletedMusics.add(music);
                }
            }
        }
        if (seletedMusics.size() > 0) {
            start(LitePlayListSelectFragment.newInstance(seletedMusics));
        }
    }
}
