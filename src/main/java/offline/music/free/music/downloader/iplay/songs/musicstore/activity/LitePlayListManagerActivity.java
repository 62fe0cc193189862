/*
 * Lets the user reorder the songs of one playlist by dragging them. The playlist comes from the
 * "PLAY_LIST_DATA" argument. setupRecyclerView loads its PlayMusicTable rows into a draggable
 * adapter that is attached to an ItemTouchHelper, and rows start a drag through onStartDrag. When
 * the screen stops, the adapter's rows are written back in one transaction if their order changed.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragStartListener;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragSwipeCallback;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerToolbarBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.DraggableMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LitePlayListManagerActivity extends BaseFragment<RecyclerToolbarBinding> implements DragStartListener {

    /**
     * Read from the arguments in loadArguments; the toolbar title and the row query are skipped
     * while it is null.
     */
    private PlayList playList;
    /**
     * Holds the rows being rearranged and reports through isOrderChanged whether a drag changed
     * their order.
     */
    private DraggableMusicAdapter adapter;
    /**
     * Set in setupRecyclerView, so onStartDrag works only after the view has been created.
     */
    private ItemTouchHelper itemTouchHelper;

    public static LitePlayListManagerActivity newInstance(PlayList playList) {
        LitePlayListManagerActivity playListManagerFragment = new LitePlayListManagerActivity();

        Bundle arguments = new Bundle();
        arguments.putParcelable("PLAY_LIST_DATA", playList);

        playListManagerFragment.setArguments(arguments);
        return playListManagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be loaded first, because the toolbar and the list both read playList.
        loadArguments();
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persist the new order once the user has rearranged items
        if (adapter != null && adapter.isOrderChanged() && adapter.getItemCount() > 0) {
            List<PlayMusicTable> musicTables = adapter.getItems();
            MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao().rx().updateInTx(musicTables).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent());
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void setupToolbar() {
        if (playList != null) {
            binding.toolbar.setTitle(playList.getDisPlayName(getAppContext()));
        }
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }

        // Without a playlist the screen closes, and the toolbar and list setup skip the parts that
        // need one.
        if (playList == null) {
            pop();
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DraggableMusicAdapter(this);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);
        DragSwipeCallback dragSwipeCallback = new DragSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        if (playList != null) {
            // Sorted by order ascending, with the higher id first among equal orders; for example,
            // orders 0, 0, 1 with ids 5, 7, 3 come out as ids 7, 5, 3.
            MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao().queryBuilder().where(
                    PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId).rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<PlayMusicTable>>() {
                @Override
                public void onNext(List<PlayMusicTable> playMusicTables) {
                    super.onNext(playMusicTables);
                    adapter.setItems(playMusicTables);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_playlist_manager);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }
}
