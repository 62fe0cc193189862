/*
 * Lets the user pick a playlist for one or more songs passed in through the fragment arguments, or
 * create a new custom playlist for them. onCreate reads the songs, and onViewCreated loads the
 * selectable playlists off the main thread and shows them with the favorites list first. A tap on
 * a row, or a successful create, runs addMusicToPlayList. That method closes the fragment and then
 * works on an IO thread: it stores each song if needed, drops songs already in the list, fills an
 * empty cover, and batch-inserts link rows. A DbChangedEvent subscriber reports each result with a
 * toast.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.base.BaseDialog;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.play.adapter.PlayListAdapter2;
import offline.music.free.music.downloader.iplay.songs.quit.AddPlaylistDialog;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

/**
 * Acts as its own listener for the add button and for adapter row clicks. musicList is set in
 * onCreate and adapter in onViewCreated, and both are read by the later callbacks.
 */
public class LitePlayListSelectFragment extends BaseFragment<PlaylistBinding> implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {

    /**
     * Songs to add, read from the "MUSIC_KEY" argument. It stays null when the arguments are
     * missing, and row clicks then do nothing.
     */
    private ArrayList<Music> musicList;

    private PlayListAdapter2 adapter;

    /**
     * Wraps a single song in a one-element list, so both factory methods store the same argument
     * format.
     */
    public static LitePlayListSelectFragment newInstance(Music music) {
        ArrayList<Music> musicList = new ArrayList<>();
        musicList.add(music);
        return newInstance(musicList);
    }

    public static LitePlayListSelectFragment newInstance(ArrayList<Music> musicList) {
        LitePlayListSelectFragment fragment = new LitePlayListSelectFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate, or musicList ends up null.
        bundle.putParcelableArrayList("MUSIC_KEY", musicList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(getActivity() instanceof LiteMainActivity);
        Bundle args = getArguments();
        // Without arguments there is nothing to add, so the fragment pops itself and leaves
        // musicList null.
        if (args == null) {
            popBack();
            return;
        }
        musicList = args.getParcelableArrayList("MUSIC_KEY");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPlayLists();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        binding.toolbar.setTitle(R.string.add_play_list_lite);
        binding.addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the iv_add id is handled, which the add button is expected to carry. Any other id
        // falls through without effect.
        switch (view.getId()) {
            case R.id.iv_add:
                createPlayList();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps when there is nothing to add, which also covers the missing-arguments case.
        if (musicList == null || musicList.size() <= 0) {
            return;
        }
        // position indexes the adapter's current items, which hold the favorites list at index 0
        // when one exists.
        PlayList playList = (PlayList) adapter.getItems().get(position);
        addMusicToPlayList(playList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_playlist_select;
    }

    @Override
    protected View getRootView() {
        return binding.toolbarLayout;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    /**
     * The adapter starts empty and is filled only when the asynchronous query emits on the main
     * thread.
     */
    private void setupPlayLists() {
        adapter = new PlayListAdapter2();
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        final PlayListDao playListDao = MusicDataManager.getInstance().getDefaultSession().getPlayListDao();

        // Selects custom and YouTube playlists sorted by PlayListOrder ascending, and by newest
        // creation time when the order is equal. Favorites are left out here and prepended by
        // withFavorite.
        playListDao
                .queryBuilder()
                .orderAsc(PlayListDao.Properties.PlayListOrder)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.YOUTUBE.ordinal()))
                .rx()
                .list()
                .map(new Func1<List<PlayList>, List<PlayList>>() {
                    @Override
                    public List<PlayList> call(List<PlayList> playLists) {
                        return withFavorite(playLists);
                    }

                    // Runs on the IO thread inside the map and makes a second, synchronous query.
                    // It puts the first favorites row at index 0, so custom lists [A, B] plus a
                    // favorites list F are shown as [F, A, B]. A null result becomes an empty
                    // list, so the favorites row can still appear on its own.
                    public List<PlayList> withFavorite(List<PlayList> playLists) {
                        if (playLists == null) {
                            playLists = new ArrayList<>();
                        }
                        List<PlayList> list = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).list();
                        if (list != null && list.size() > 0) {
                            playLists.add(0, list.get(0));
                        }
                        return playLists;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PlayList>>() {
                    @Override
                    public void onNext(List<PlayList> playLists) {
                        super.onNext(playLists);
                        adapter.setItems(playLists);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Adds every song in musicList to playList through a chain that runs on the IO thread. Each
     * song is stored, dropped if it is already linked, used for the cover, and flagged for
     * caching. It is then turned into a link row, and the rows are inserted in batches.
     */
    private void addMusicToPlayList(final PlayList playList) {
        // The fragment closes before the insert finishes. The later steps therefore use the
        // application context, and the duplicate toast is posted to the main looper.
        popBack();
        final PlayMusicTableDao playMusicTableDao = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();
        // onBackpressureBuffer queues songs whenever the later stages request fewer than the
        // source emits.
        Observable.from(musicList)
                .onBackpressureBuffer()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        return insertIfAbsent(music);
                    }

                    // Makes sure the song row exists before it is linked; the same Music object
                    // passes on unchanged.
                    public Music insertIfAbsent(Music music) {
                        MusicUtils.insertMusicIfAbsent(music);
                        return music;
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return isNotDuplicate(music);
                    }

                    // A song counts as a duplicate when a link row with this playlist id and music
                    // id already exists. Each duplicate is dropped and posts its own toast to the
                    // main looper, because this code runs on the IO thread. Adding three songs,
                    // two of which are already present, shows two toasts and inserts one row.
                    public Boolean isNotDuplicate(Music music) {
                        List<PlayMusicTable> playMusicTableList = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        boolean notDuplicate = playMusicTableList == null || playMusicTableList.size() <= 0;
                        if (!notDuplicate) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToastWithDuration(R.string.audio_file_already_exists, Toast.LENGTH_SHORT);
                                }
                            });
                        }

                        return notDuplicate;
                    }
                })
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        return ensureCover(music);
                    }

                    // The favorites list never gets a cover. For other lists only an empty PicPath
                    // is filled, from the first song that yields a non-empty cover path; later
                    // songs skip this because the same playList object now has a path. refresh
                    // reloads the entity before the path is set, so update writes the stored
                    // values plus the new cover.
                    public Music ensureCover(Music music) {
                        if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                            return music;
                        }
                        if (TextUtils.isEmpty(playList.getPicPath())) {
                            Context context = getAppContext();
                            String path = MusicUtils.getMusicCoverPath(context, music);
                            if (!TextUtils.isEmpty(path)) {
                                playList.refresh();
                                playList.setPicPath(path);
                                playList.update();
                            }
                        }
                        return music;
                    }
                })
                .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
                    @Override
                    public Observable<PlayMusicTable> call(Music music) {
                        return toPlayMusicTable(music);
                    }

                    public Observable<PlayMusicTable> toPlayMusicTable(Music music) {
                        // Only non-local songs added to favorites or custom lists are flagged for
                        // caching. The DAO session is attached so that update can write the flag.
                        if (music.getMusicType() != Music.MusicType.LOCAL_MP3 && (playList.getPlayListType() == PlayList.PlayListType.FAVORITE || playList.getPlayListType() == PlayList.PlayListType.CUSTOM)) {
                            music.setNeedCache(true);
                            music.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
                            music.update();
                        }

                        // The link row gets a null id so the database assigns one, plus the
                        // playlist id, the current time and the music id, with 0L for the other
                        // numeric fields.
                        PlayMusicTable playMusicTable = new PlayMusicTable(
                                null,
                                playList.getPlayListId(),
                                0L,
                                System.currentTimeMillis(),
                                music.getMusicId(),
                                0L,
                                0L
                        );
                        return Observable.just(playMusicTable);
                    }
                })
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        return insertTable(playMusicTables);
                    }

                    public Void insertTable(List<PlayMusicTable> playMusicTables) {
                        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
                        session.getPlayMusicTableDao().insertInTx(playMusicTables);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        Resources resources = getAppContext().getResources();
                        String contentFormat = resources.getString(R.string.playlist_add_success_lite, playList.getPlayListName());
                        String contentFavoriteFormat = resources.getString(R.string.playlist_add_success_lite, resources.getString(R.string.play_list_favorite_lite));
                        String content = playList.getPlayListType() == PlayList.PlayListType.FAVORITE ? contentFavoriteFormat : contentFormat;
                        Toast.makeText(getAppContext(), content, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                            AppConfig.recordFavorite();
                            MusicDataManager.getInstance().refreshFavorites();
                        }
                    }
                });
    }

    /**
     * Opens a name dialog. A valid, unused name creates a custom playlist, appends it to the list
     * and immediately adds the songs to it.
     */
    private void createPlayList() {
        new AddPlaylistDialog(getActivity())
                .setResultListener(new BaseDialog.ResultListener() {
                    @Override
                    public void onResult(Object result) {
                        // Falls back to the application instance when getAppContext returns null.
                        Context context = getAppContext();
                        if (context == null) {
                            context = LiteMusicApplication.getInstance();
                        }
                        String name = String.valueOf(result);
                        // Names that are empty or made only of spaces, such as "   ", are rejected
                        // with a toast.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                            Toast.makeText(context, R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //name不为空
                        PlayListDao playListDao = MusicDataManager.getInstance().getDefaultSession().getPlayListDao();
                        // Looks for the exact name only among custom and favorites lists, so a
                        // YouTube list with the same name does not block creation.
                        PlayList existed = playListDao
                                .queryBuilder()
                                .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                                        PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
                                .where(PlayListDao.Properties.PlayListName.eq(name))
                                .unique();
                        if (existed != null) {
                            Toast.makeText(context, context.getString(R.string.play_list_already_existed_lite, name), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //生成新的playlist
                        PlayList playList = new PlayList(
                                null,
                                name,
                                System.currentTimeMillis(),
                                "",
                                PlayList.PlayListType.CUSTOM,
                                0L,
                                0L
                        );
                        // insert returns the new row id. It is stored on the entity so that
                        // addMusicToPlayList links the songs to this playlist.
                        playList.setPlayListId(MusicDataManager.getInstance().getDefaultSession().getPlayListDao().insert(playList));
                        adapter.addItem(playList); //新增元素
                        adapter.notifyDataSetChanged();
                        addMusicToPlayList(playList);
                    }
                })
                .setCancelable(true)
                .show(getActivity());
    }
}
