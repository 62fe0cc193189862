/*
 * Shows a vertical list of the playlists held by an OnlineSecondType and passes playback actions
 * on to the play service. It is built through newInstance with an arguments bundle, and
 * onViewCreated reads the toolbar title and the type from that bundle. It then creates the
 * presenter and sets up the toolbar and the recycler. Tapping a row opens that playlist through
 * PlayListNavigator. Tapping a row's play button either resumes the list that is already playing,
 * or converts the list's videos into Music entries on a background thread and hands them to the
 * play service. Player callbacks turn the adapter's enabled flag on and off, and row holders read
 * that flag to mark the playing list.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineMusicFragmentBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.SpacingItemDecoration;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.PlayListAdapter2;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.BaseVideosViewActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListPresenter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiteOnlineSecondListActivity extends BaseVideosViewActivity<OnlineMusicFragmentBinding> implements
        BaseRecyclerAdapter.VideoImageListener, BaseRecyclerAdapter.ItemClickListener {

    
    /**
     * Title from the arguments bundle, shown in the toolbar; it is null when the key is absent.
     */
    private String title;

    
    /**
     * Source of the rows and of the playlist opened on a row click. It is replaced by an empty
     * instance in bindPlayService when the bundle carried none.
     */
    private OnlineSecondType secondType;
    private PlaylistContract.PlaylistPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_online_sencond_list;
    }

    /**
     * The bundle is expected to carry KEY_TITLE_CONTENT_ACTIVITY and KEY_LIST_CONTENT_ACTIVITY,
     * which onViewCreated reads.
     */
    public static LiteOnlineSecondListActivity newInstance( Bundle data) {
        LiteOnlineSecondListActivity secondListActivity = new LiteOnlineSecondListActivity();
        secondListActivity.setArguments(data);
        return secondListActivity;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the screen navigates back and skips all setup, so adapter and
        // presenter stay null; the player callbacks below check adapter for null for this reason.
        if (bundle == null) {
            popBack();
            return;
        }
        title = bundle.getString("KEY_TITLE_CONTENT_ACTIVITY");
        secondType = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        // The presenter is created before the list is built because playMusicList reads it later.
        initPresenter();
        bindPlayService();
    }

    private PlayListModel model;

    /**
     * Both objects are created lazily and kept, so running onViewCreated again reuses the existing
     * model and presenter instead of building new ones.
     */
    private void initPresenter() {
        if (model == null) {
            model = new PlayListModel(getAppContext());
        }
        if (presenter == null) {
            presenter = new PlayListPresenter(this, model, false);
        }
    }

    @Override
    public void onDestroy() {
        
        super.onDestroy();
    }

    @Override
    protected void onPlayerReady() {

    }

    private PlayListAdapter2 adapter;


    /**
     * Wires the toolbar's back arrow and title, then builds the adapter and recycler and loads the
     * rows from secondType.
     */
    private void bindPlayService() {

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                popBack();
            }
        });
        binding.toolbar.setTitle(title);
        // A missing type becomes an empty one, so the getPlayListData call at the end still has an
        // object to read from.
        if (secondType == null) {
            secondType = new OnlineSecondType();
        }


        adapter = new PlayListAdapter2();
        adapter.setOnItemClickListener(this);
        adapter.setItemActionListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        binding.fragmentLiteOnlineMusic.onlineRecyclerView.setLayoutManager(layoutManager);
        // The 8dp spacing resource is read in pixels and truncated to int by the cast.
        binding.fragmentLiteOnlineMusic.onlineRecyclerView.addItemDecoration(new SpacingItemDecoration(1, 1,
                (int) getResources().getDimension(R.dimen.common_size_8dp)));
        binding.fragmentLiteOnlineMusic.onlineRecyclerView.setAdapter(adapter);
        updateList(secondType.getPlayListData());

    }

    /**
     * Replaces every item and redraws the whole list rather than animating individual changes.
     */
    private void updateList( List<PlayListData> listData) {
        adapter.setItems(listData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick( View view, int position) {
        // The whole type and the tapped index are passed, so the navigator picks the playlist
        // itself.
        PlayListNavigator.openYoutubePlaylistWithAds(getActivity(), secondType, position);

    }

    @Override
    public void onItemAction( View view, int position) {
    }

    @Override
    public void playMusicList( final int position,  final List<Music> data) {
        // An empty list returns early, so nothing is scheduled and no IntentHolder event is
        // posted.
        if (data.size() == 0) {
            return;
        }
        // Playback is set 300 ms later on the root view's handler. playService and presenter are
        // checked again when the runnable runs, because either may be null by then.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (playService != null && presenter != null) {
                    playService.setPlayList(presenter.getInteractor(), data, position);
                }
            }
        }, 300L);

        // The event is posted right away and does not wait for the delayed playback call.
        EventBusManager.getInstance().postEvent(new IntentHolder());
    }

    @Override
    public void onVideoClick( ImageView v,  final List<YouTubeVideo> videos,  final String playListId,  final YouTubePlayListVideoInteractor interactor) {

        // A null video list makes the tap do nothing.
        if (videos != null) {
            // The button is disabled to stop repeated taps while loading;
            // OnlineSecondHolder.setSelectedForPlaylist enables it again on the next bind.
            v.setEnabled(false);
            // When the stored playing list id matches this playlist, playback resumes without
            // converting the videos again.
            if (TextUtils.equals(PreferenceStore.getPlayingListId(), playListId)) {
                
                if (playService != null) {
                    playService.play();
                }
            } else {
                 // the whole list is emitted as one single item
                 rx.Observable.just(videos).map(new Func1<List<YouTubeVideo>, List<Music>>() {
                     @Override
                    public List<Music> call( List<YouTubeVideo> youTubeVideos) {
                        // saveAll runs on the computation scheduler given to subscribeOn, and its
                        // result arrives on the main thread.
                        return MusicEntityStore.create().saveAll(youTubeVideos, false);
                    }

                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext( List<Music> musics) {
                        super.onNext(musics);
                        // If the service is gone when the result arrives, the converted list is
                        // dropped and no list id is stored. Otherwise playback starts at index 0,
                        // and the stored id sends the next tap on the same list to the resume
                        // branch.
                        if (playService != null) {
                            playService.setPlayList(interactor, musics, 0);
                            PreferenceStore.setPlayingListId(interactor.getPlayListId());
                            setLoading(true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onVideoOptionsClick( ImageView v,  List<YouTubeVideo> videos,  String playListId,  YouTubePlayListVideoInteractor interactor) {
        // Pauses the service and ignores the other arguments; the holder sends this call when the
        // button is already selected.
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onMusicChanged( Music music) {
        // The enabled flag mirrors whether the service is playing or preparing the new track.
        if (playService != null && adapter != null) {
            adapter.setEnabled(playService.isPlaying() || playService.isPreparing());

        }


    }

    @Override
    public void onPlayStarted() {
        setLoading(true);
    }

    @Override
    public void onPlayPaused() {
        setLoading(false);
    }

    @Override
    public void onPlayStopped() {
        // A stop clears the flag and redraws every row instead of calling highlightPlayingItem.
        if (adapter != null) {
            adapter.setEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the adapter flag that holders read to decide whether the play button shows as selected,
     * then asks the adapter to redraw the playing row.
     */
    private void setLoading(boolean loading) {
        if (adapter != null) {
            adapter.setEnabled(loading);
            adapter.highlightPlayingItem();
        }
    }
}
