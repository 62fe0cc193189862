/*
 * Lets the user pick songs from a source list and add them to a target playlist. newInstance packs
 * the target and source ids into the arguments. setupAdapter loads the source songs off the main
 * thread and also fetches the target playlist into a field. Taps toggle selection and update the
 * selected count in the toolbar. The add button runs deleteSelectedMusics, which links each
 * selected song not already in the target, inserts the links in batches and then closes the
 * screen.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.SelectSongsBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter2;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LiteAddSelectedMusicActivity extends LiteBaseSelectedMusicActivity<Music> implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {

    /**
     * Created in setupContent and filled by setupAdapter's completion callback, which dereferences
     * it.
     */
    private PlayListAdapter2 adapter;
    /**
     * The target playlist. It is looked up by the playListId argument on the io thread inside
     * setupAdapter, and deleteSelectedMusics dereferences it when adding.
     */
    private PlayList playList;

    public LiteAddSelectedMusicActivity() {
    }

    /**
     * playListId names the playlist that songs are added to. A selectedPlayListId of -1 makes all
     * local music the source.
     */
    public static LiteAddSelectedMusicActivity newInstance(long playListId, long selectedPlayListId) {
        LiteAddSelectedMusicActivity fragment = new LiteAddSelectedMusicActivity();
        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        args.putLong("selectPlayListId", selectedPlayListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            popBack();
            return;
        }

        // A missing playListId reads as 0. A missing source id reads as -1, which selects the
        // local-music source.
        final long playListId = arguments.getLong("playListId", 0);
        final long selectedPlayListId = arguments.getLong("selectPlayListId", -1);
        boolean isLocalMusic = selectedPlayListId == -1;

        // Cleared before loading so that running setup again does not append the same songs twice.
        selectedList.clear();
        final PlayListDao dao = MusicDataManager.getInstance().getDefaultSession().getPlayListDao();
        // The source playlist is queried first and passed through unchanged. The map step adds the
        // target lookup to the same io-thread pass, so neither database read happens on the main
        // thread.
        dao.queryBuilder()
                .where(PlayListDao.Properties.PlayListId.eq(selectedPlayListId))
                .rx()
                .unique()
                .map(new Func1<PlayList, PlayList>() {
                    @Override
                    public PlayList call(PlayList playList1) {
                        playList = dao.queryBuilder()
                                .where(PlayListDao.Properties.PlayListId.eq(playListId))
                                .unique();
                        return playList1;
                    }
                })
                .flatMap(new Func1<PlayList, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(PlayList playList) {
                        // This is checked before the playlist is touched. With id -1 no row
                        // matches, and the playlist passed in may be null.
                        if (isLocalMusic) {
                            return MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID");
                        }
                        // For recent-add playlists, MusicUtils gathers the songs under a fixed key
                        // instead of reading them from the playlist's own links.
                        if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                            return MusicUtils.loadPlayListMusic("RECENT_PLAY_LIST_ID");
                        }
                        // Any other playlist type uses the songs attached to the playlist entity.
                        return Observable.<List<Music>>just(playList.getMusics());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // Songs are appended to selectedList, and that same list is handed to the
                        // adapter on completion.
                        selectedList.addAll(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // An empty result skips the adapter update entirely.
                        if (selectedList.size() > 0) {
                            adapter.setItems(selectedList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go through the completion path, so any songs already collected
                        // are still shown.
                        onCompleted();
                    }
                });
    }

    @Override
    public void setupContent() {
        adapter = new PlayListAdapter2();
        adapter.setOnItemClickListener(this);

        ((SelectSongsBinding) binding).addMusicList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        ((SelectSongsBinding) binding).addMusicList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ((SelectSongsBinding) binding).addMusicList.setAdapter(adapter);

        ((SelectSongsBinding) binding).selectAllLayout.setOnClickListener(this);
        // The title starts at zero selected, and onClick and onItemClick rewrite it with the
        // current count. The delete button below is relabelled as an add button. Its clicks reach
        // deleteSelectedMusics, which adds songs.
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));

        ((SelectSongsBinding) binding).deleteSelectedButton.setOnClickListener(this);
        ((SelectSongsBinding) binding).deleteSelectedButton.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_add_to_play_list_wrapper_lite,
                0,
                0
        );
        ((SelectSongsBinding) binding).deleteSelectedButton.setText(R.string.common_add_lite);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_selected:
                deleteSelectedMusics();
                break;
            case R.id.select_all:
                // The checkbox state before the click decides the direction. If it was checked,
                // everything is deselected and the count becomes 0. Otherwise everything is
                // selected, so 12 songs give a count of 12. The box is then flipped to match.
                boolean isChecked = ((SelectSongsBinding) binding).selectAllCheckBox.isChecked();
                List<Music> musics = adapter.getItems();
                // With no loaded songs, the click changes nothing and the box keeps its state.
                if (musics != null && musics.size() > 0) {
                    for (Music music : musics) {
                        music.isSelected = !isChecked;
                    }
                    adapter.notifyDataSetChanged();

                    setToolbarTitle(getString(R.string.play_list_song_selected_lite, isChecked ? 0 : musics.size()));
                    ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(!isChecked);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Selection is stored on the Music objects themselves, which is what the count and
        // deleteSelectedMusics read.
        adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
        adapter.notifyItemChanged(position);

        // All items are recounted rather than adjusting a counter, so the title stays right after
        // select-all changed many flags. The select-all box is ticked only when every item is
        // selected, for example 3 of 3.
        int selectedSize = 0;
        for (Music music : adapter.getItems()) {
            if (music.isSelected) {
                selectedSize++;
            }
        }
        adapter.notifyDataSetChanged();

        setToolbarTitle(getString(R.string.play_list_song_selected_lite, selectedSize));
        ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(selectedSize == adapter.getItemCount());
    }

    /**
     * Adds the selected songs to the target playlist: each selected song not already linked to it
     * becomes a new PlayMusicTable row. The chain sets no scheduler, so it runs synchronously on
     * the calling thread before popBack closes the screen.
     */
    private void deleteSelectedMusics() {
        final List<Music> list = new ArrayList<>();
        final List<Music> musics = adapter.getItems();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.isSelected) {
                    list.add(music);
                }
            }
        }

        final PlayMusicTableDao dao = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();
        Observable.from(list)
                .onBackpressureBuffer()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // Songs already linked to the target playlist are dropped, so adding the
                        // same song twice creates no duplicate row.
                        List<PlayMusicTable> tables = dao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()), PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();

                        return tables == null || tables.size() <= 0;
                    }
                })
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // Custom and YouTube playlists without a cover take the first selected
                        // song's non-empty cover path. After that the path is no longer empty, so
                        // later songs leave it alone.
                        if ((playList.getPlayListType() == PlayList.PlayListType.CUSTOM || playList.getPlayListType() == PlayList.PlayListType.YOUTUBE)
                                && TextUtils.isEmpty(playList.getPicPath())) {
                            String coverPath = MusicUtils.getMusicCoverPath(getAppContext(), music);
                            if (!TextUtils.isEmpty(coverPath)) {
                                // The playlist is reloaded from the database before the path is
                                // changed, so the update writes over current values.
                                playList.refresh();
                                playList.setPicPath(coverPath);
                                playList.update();
                            }
                        }
                        return music;
                    }
                })
                .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
                    @Override
                    public Observable<PlayMusicTable> call(Music music) {
                        // Each new link row carries a null id, the target playlist id, the song id
                        // and the current time, and zero in its remaining fields.
                        return Observable.just(new PlayMusicTable(null,
                                playList.getPlayListId(),
                                0L,
                                System.currentTimeMillis(),
                                music.getMusicId(),
                                0,
                                0));
                    }
                })
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    // Rows arrive in lists of up to 100, and each list is inserted in one
                    // transaction. For example, 250 songs give inserts of 100, 100 and 50.
                    @Override
                    public Void call(List<PlayMusicTable> tables) {
                        if (tables != null && tables.size() > 0) {
                            MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao().insertInTx(tables);
                        }
                        return null;
                    }
                })
                .subscribe(new DbChangedEvent<Void>("ADD_MUSIC_EVENT") {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The toast depends on how many songs were selected, not how many were
                        // inserted. So it also shows when every selected song was already in the
                        // playlist.
                        if (list.size() > 0) {
                            Toast.makeText(getAppContext(), R.string.common_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // Closes the screen after the add chain has run, including when nothing was selected.
        popBack();
    }
}
