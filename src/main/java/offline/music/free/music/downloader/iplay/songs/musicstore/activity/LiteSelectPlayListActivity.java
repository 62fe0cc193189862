/*
 * Lists playlist menu items from SystemPlayListMenuProvider so the user can pick a target
 * playlist. Tapping a PlayList entry opens LiteAddSelectedMusicActivity with the source id from
 * the arguments and the tapped playlist's id. An EventBus DbChangedEvent named ADD_MUSIC_EVENT
 * closes this screen. The adapter's edit mode follows the player: it is on while music plays or
 * prepares. Items load on an io thread and are applied on the main thread. The single subscription
 * is cancelled before a reload and in onDestroy.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding3;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.MusicStoreMenuSource;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.SystemPlayListMenuProvider;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 播放列表选择页面
 *
 */

public class LiteSelectPlayListActivity extends BasePlayerFragment<RecyclerListBinding3>
        implements BaseQuickAdapter.OnItemClickListener {
    private PlayListAdapter adapter;
    /**
     * Source playlist id, forwarded unchanged to the next screen; 0 when absent.
     */
    private long playListId;

    private MusicStoreMenuSource dataSource;
    /**
     * Current load. It is cancelled before a new load and on destroy, so only the latest result
     * reaches the adapter while the fragment lives.
     */
    private Subscription subscription;

    public static LiteSelectPlayListActivity newInstance(long playListId) {
        LiteSelectPlayListActivity instance = new LiteSelectPlayListActivity();

        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeEnabled(true);

        // Created here, before onViewCreated, because loadPlayLists reads from it.
        dataSource = new SystemPlayListMenuProvider();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs before the load because the load's onNext writes into the adapter that
        // setupViews creates.
        readArguments();
        setupViews();
        loadPlayLists();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(subscription != null){
            subscription.unsubscribe();
        }

    }

    @Override
    protected void onPlayerReady() {
        // Brings the adapter into line with the player's state as soon as the service is
        // available.
        onMusicChanged(playService.getCurrentMusic());


    }


    @Override
    public void onMusicChanged(Music music) {
        if (playService != null && adapter != null) {
            // Skipped until both the service and the adapter exist.
            adapter.setEditMode(playService.isPlaying() || playService.isPreparing());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object entity = adapter.getItem(position);
        // Only PlayList entries open the next screen; taps on any other entity type are ignored.
        if (entity instanceof PlayList) {
            start(
                    LiteAddSelectedMusicActivity.newInstance(playListId, ((PlayList) entity).getPlayListId()));
        }
    }

    @Override
    protected View getRootView() {
        return ((RecyclerListBinding3)binding).toolbar;
    }

    @Subscribe
    public void onEvent(DbChangedEvent event) {
        // Putting the constant first means a null event name gives false instead of throwing.
        if ("ADD_MUSIC_EVENT".equals(event.getEventName())) {
            pop();
        }
    }

    public void readArguments() {
        Bundle argument = getArguments();
        // Without arguments, or without the key, playListId stays 0.
        if (argument == null) return;

        playListId = argument.getLong("playListId", 0);
    }

    private void setupViews() {
        ((RecyclerListBinding3) binding).toolbar
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });

        ((RecyclerListBinding3) binding).recyclerView
                .setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is created and bound once; later calls only reset the navigation listener
        // and the layout manager.
        if (adapter == null) {
            adapter = new PlayListAdapter(PlayListAdapter.PlayListMode.SELECT);
            adapter.setOnItemClickListener(this);

            ((RecyclerListBinding3) binding).recyclerView.setAdapter(adapter);
        }
    }

    private void loadPlayLists() {
        if(subscription != null){
            subscription.unsubscribe();
        }

        // getMenuItems runs on an io thread and emits one list before completing. A null or empty
        // list keeps whatever the adapter already shows; otherwise the data is replaced and
        // expandAll is called.
        subscription = Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void call(Subscriber<? super List<MultiItemEntity>> subscriber) {
                subscriber.onNext(dataSource.getMenuItems());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> data) {
                        super.onNext(data);
                        if (data != null && data.size() > 0) {
                            adapter.replaceData(data);
                            adapter.expandAll();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_play_list;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

}
