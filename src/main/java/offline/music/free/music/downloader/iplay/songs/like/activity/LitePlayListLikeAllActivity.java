/*
 * Shows a checkable list of tracks passed in through the arguments and queues the chosen ones for
 * download. newInstance stores the list. onViewCreated sets up the DAOs, toolbar and RecyclerView
 * before loadDownloadList fills musicList off the main thread, dropping local MP3s and tracks that
 * are already downloaded. Selection lives in each entity's select flag, which the click handlers
 * read to drive the toolbar count, the select-all radio and the OK button. Confirming runs
 * onDownloadClick, then an optional quality dialog, then downloadSelected, which saves each choice
 * as Music, links it to the download play list and hands it to LikeManager.
 */
package offline.music.free.music.downloader.iplay.songs.like.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.business.video.VideoResolution2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.binding.SelectMusicBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;
import offline.music.free.music.downloader.iplay.songs.like.adapter.LikeHolderAdapter;
import offline.music.free.music.downloader.iplay.songs.like.fragment.StreamQualityDialog;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityConverter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;

public class LitePlayListLikeAllActivity extends BaseFragment<SelectMusicBinding> implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    /**
     * Turns entities that are not already Music into stored Music rows inside downloadSelected.
     */
    private MusicEntityConverter interactor;

    private PlayListDao playListDao;
    private PlayMusicTableDao playMusicTableDao;
    /**
     * The download play list, looked up on first use inside downloadSelected and kept for later
     * tracks.
     */
    private PlayList playList;

    private LikeHolderAdapter adapter;
    /**
     * Collects the filtered batches from loadDownloadList; the adapter receives it only once
     * loading completes.
     */
    protected List<MusicEntity> musicList = new ArrayList<>();

    public static LitePlayListLikeAllActivity newInstance(ArrayList<? extends MusicEntity> musicList) {
        LitePlayListLikeAllActivity fragment = new LitePlayListLikeAllActivity();

        Bundle bundle = new Bundle();
        // This key must match the one loadDownloadList reads back.
        bundle.putParcelableArrayList("extra_download_all", musicList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDao();
        initToolbar();
        initRecyclerView();
        // Runs after initRecyclerView because its completion handler calls adapter.setItems, and
        // the adapter field would otherwise still be null.
        loadDownloadList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                onDownloadClick();
                break;
            case R.id.select_all:
                // The radio's current state decides the direction: checked clears every row,
                // unchecked selects every row. For example, with 5 rows and the radio unchecked,
                // all 5 become selected, the title shows 5, the radio turns on and OK is enabled.
                boolean checked = binding.selectAllRadio.isChecked();
                List<MusicEntity> list = adapter.getItems();
                // Nothing happens for an empty or missing list, so the radio cannot be turned on
                // when there are no rows.
                if (null != list && list.size() > 0) {
                    for (MusicEntity musicEntity : list) {
                        musicEntity.setSelect(!checked);
                    }
                    adapter.notifyDataSetChanged();
                    setToolbarTitle(getString(R.string.play_list_song_selected_lite, checked ? 0 : list.size()));
                    binding.selectAllRadio.setChecked(!checked);
                    binding.okButton.setEnabled(!checked);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Flips only the tapped row, then recounts the whole list so the title and controls match
        // every flag.
        adapter.getItem(position).setSelect(!adapter.getItem(position).isSelected());
        adapter.notifyItemChanged(position);

        List<MusicEntity> list = adapter.getItems();
        int selectedCount = 0;
        for (MusicEntity musicEntity : list) {
            if (musicEntity.isSelected()) {
                selectedCount += 1;
            }
        }
        adapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, selectedCount));
        // The radio is on only when every row is selected. With 4 rows and 3 selected, it turns
        // off while OK stays enabled.
        binding.selectAllRadio.setChecked(selectedCount == adapter.getItemCount());
        binding.okButton.setEnabled(selectedCount > 0);
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void showStreamQualityDialog() {
        // With auto quality on, no dialog appears and downloadSelected gets null, which leaves
        // each track's quality untouched.
        if (!AppConfig.isStreamAutoQuality()) {
            StreamQualityDialog dialog = new StreamQualityDialog();
            // The dialog opens with index 1 preselected. Its listener is attached after show and
            // passes the chosen resolution to downloadSelected.
            dialog.setSelectedIndex(1);
            dialog.show(getFragmentManager());
            dialog.setOnSelectListener(new StreamQualityDialog.QualitySelectListener() {
                @Override
                public void onQualitySelected(VideoResolution2 resolution) {
                    downloadSelected(resolution);
                }
            });
        } else {
            downloadSelected((VideoResolution2) null);
        }
    }

    private void initDao() {
        // Both DAOs come from the same default session.
        DaoSession daoSession = MusicDataManager.getInstance().getDefaultSession();
        playListDao = daoSession.getPlayListDao();
        playMusicTableDao = daoSession.getPlayMusicTableDao();

        interactor = MusicEntityStore.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_youtube_like_all;
    }

    private void loadDownloadList() {
        final Bundle bundle = getArguments();
        // Without arguments the screen stays empty; a bundle that lacks the list closes the screen
        // instead.
        if (null == bundle) {
            return;
        }
        final ArrayList<? extends MusicEntity> musics = bundle.getParcelableArrayList("extra_download_all");
        if (null == musics) {
            popBack();
            return;
        }

        Observable.<MusicEntity>from(musics)
                .onBackpressureBuffer()
                .filter(new Func1<MusicEntity, Boolean>() {
                    @Override
                    public Boolean call(MusicEntity s) {
                        // The filter also clears every entity's select flag, so the list starts
                        // with nothing chosen whatever flags the entities arrived with.
                        s.setSelect(false);
                        return s.getMusicType() != Music.MusicType.LOCAL_MP3 && !DownloadStates.isDownloaded2(s);
                    }
                })
                .buffer(100).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<MusicEntity>>() {
                    @Override
                    public void onNext(List<MusicEntity> mostPlay) {
                        super.onNext(mostPlay);
                        if (null != mostPlay && mostPlay.size() > 0) {
                            musicList.addAll(mostPlay);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The adapter gets the list once, after every batch, so all rows appear
                        // together.
                        adapter.setItems(musicList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initRecyclerView() {
        adapter = new LikeHolderAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);

        binding.selectAllLayout.setOnClickListener(this);
        // The title starts at zero and OK stays disabled until a row is chosen.
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));

        binding.okButton.setOnClickListener(this);
        binding.okButton.setEnabled(false);
    }

    private void onDownloadClick() {
        int networkType = NetworkUtils.getNetworkType(getAppContext());
        // When wifi-only downloads are on and the network type equals 4, the tips dialog is shown.
        // Its action stores false under WIFI_DOWNLOAD_ONLY and calls onDownloadClick again, so the
        // check runs once more.
        if (AppConfig.isWifiDownloadOnly() && networkType == 4) {
            DialogHelper.showWifiTipsDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceStore.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    onDownloadClick();
                }
            });
        } else {
            showStreamQualityDialog();
        }
    }

    private void downloadSelected(final VideoResolution2 quality) {
        // The ad request fires on every confirm, before the download work starts.
        AdManager.getInstance().showAd("reward_mutiple_rate", R.array.down_intervatial_ad_ids, 1.0f);

        // Reads the adapter's live items, so the select flags set by the click handlers decide
        // what is downloaded.
        Observable.from(adapter.getItems())
                .onBackpressureBuffer()
                .filter(new Func1<MusicEntity, Boolean>() {
                    @Override
                    public Boolean call(MusicEntity entity) {
                        return entity.isSelected();
                    }
                })
                .map(new Func1<MusicEntity, Music>() {
                    @Override
                    public Music call(MusicEntity entity) {
                        Music music;
                        // Entities that are already Music pass through as they are; any other
                        // entity is saved through interactor, and the stored Music moves on.
                        if (entity instanceof Music) {
                            music = (Music) entity;
                        } else {
                            music = interactor.save(entity, true);
                        }
                        return music;
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // The play list whose type equals DOWNLOAD's ordinal is queried for the
                        // first track. For later tracks, resetMusics drops the cached relation so
                        // that getMusics reloads it and sees rows inserted for earlier tracks in
                        // the same run.
                        if (null == playList) {
                            playList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
                        } else {
                            playList.resetMusics();
                        }
                        List<Music> musics = playList.getMusics();
                        // Tracks already in the download list are skipped, and so is every track
                        // if getMusics returns null; contains relies on Music.equals.
                        return null != musics && !musics.contains(music);
                    }
                })
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // Writes one join row per new track, holding the play list id, the current
                        // time in milliseconds and the music id; the remaining values are fixed at
                        // null and 0.
                        PlayMusicTable table = new PlayMusicTable(null, playList.getPlayListId(), 0L,
                                System.currentTimeMillis(), music.getMusicId(), 0, 0);
                        playMusicTableDao.insert(table);
                        // Quality is set only when a resolution was chosen and the track supports
                        // it, and only on the entity after its join row is written.
                        if (null != quality && music.isSupportQuality()) {
                            music.setQuality(quality.videoResolution);
                        }
                        return music;
                    }
                })
                .buffer(100).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        for (Music music : musics) {
                            // Each surviving track is enqueued in list order.
                            LikeManager.getInstance().enqueue(music);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The toast shows once the whole stream finishes, even if every track was
                        // filtered out.
                        ToastUtils.showToast(R.string.download_add_to_download_lite);
                    }
                });

        // The screen closes right after subscribing; the background work and the toast carry on
        // without it.
        popBack();

    }

    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
    }
}
