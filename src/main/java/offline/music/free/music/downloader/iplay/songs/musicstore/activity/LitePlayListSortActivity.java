/*
 * Shows the user's playlists in a list they can drag to reorder, tick one by one or all at once,
 * and delete after a confirmation. Playlists come from the presenter's loadPlayLists stream into
 * the inherited selectedList, and setupToolbar copies that list into the adapter when the stream
 * completes. Deleting passes the ticked items to presenter.savePlayLists, then removes them from
 * selectedList and rebinds. When the fragment stops with a changed order, the adapter's items go
 * to presenter.showPlayLists. setupContent must run before any drag, click or stop, because all of
 * these use the adapter or touchHelper it creates.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragStartListener;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.DragSwipeCallback;
import offline.music.free.music.downloader.iplay.songs.binding.SelectSongsBinding;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.DraggablePlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.PlayListContract;
import offline.music.free.music.downloader.iplay.songs.musicstore.presenter.PlayListPresenterImpl;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LitePlayListSortActivity extends LiteBaseSelectedMusicActivity<IPlayList>
        implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener, DragStartListener {
    /**
     * Flag read from the arguments and passed unchanged to PlayListPresenterImpl. It stays false
     * when no arguments were set.
     */
    private boolean playListData;
    private PlayListContract.PlayListPresenter<IPlayList> presenter;
    private DraggablePlayListAdapter adapter;
    /**
     * Created in setupContent and kept so onStartDrag can start drags on the same RecyclerView it
     * is attached to.
     */
    private ItemTouchHelper touchHelper;

    public static LitePlayListSortActivity newInstance(boolean playListData) {
        LitePlayListSortActivity instance = new LitePlayListSortActivity();
        Bundle args = new Bundle();
        // Uses the same PLAY_LIST_DATA key that onViewCreated reads back.
        args.putBoolean("PLAY_LIST_DATA", playListData);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playListData = arguments.getBoolean("PLAY_LIST_DATA", false);
        }
        // The presenter is created before the superclass call. Keep this order so setupAdapter,
        // which uses the presenter, never sees null if that call reaches it.
        presenter = new PlayListPresenterImpl(playListData);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a changed order is handed to the presenter, and an empty list is skipped. The
        // adapter is used without a null check, so this assumes setupContent has run.
        if (adapter.isOrderChanged()) {
            List<IPlayList> data = adapter.getItems();
            if (data == null || data.size() <= 0) return;
            this.presenter.showPlayLists(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // playAll is the checkbox state before this click, and the loop sets the opposite.
                // With 5 items and the box unchecked, all 5 become ticked, the title shows 5 and
                // the box is checked. A second click clears them all and the title shows 0.
                boolean playAll = ((SelectSongsBinding) binding).selectAllCheckBox.isChecked();
                List<IPlayList> data = adapter.getItems();
                if (data != null && data.size() > 0) {

                    for (IPlayList iPlayList : data) {
                        iPlayList.setSelected(!playAll);
                    }

                    adapter.notifyDataSetChanged();

                    setToolbarTitle(getString(R.string.play_list_selected_lite, playAll ? 0 : data.size()));

                    // 更新全选按钮
                    ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(!playAll);
                }

                break;
            case R.id.delete_selected:
                confirmDelete();
                break;
        }
    }

    @Override
    protected void setupAdapter() {

        // Each non-empty batch is appended to selectedList. Only when the stream completes with at
        // least one item does setupToolbar push that list into the adapter, so an empty result
        // leaves the adapter as it was.
        presenter.loadPlayLists()
                .subscribe(new SimpleSubscriber<List<IPlayList>>() {
                    @Override
                    public void onNext(List<IPlayList> iPlayLists) {
                        super.onNext(iPlayLists);

                        if (iPlayLists != null && iPlayLists.size() > 0) {
                            selectedList.addAll(iPlayLists);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if (selectedList.size() > 0) {

                            setupToolbar();

                        }
                    }
                });
    }

    @Override
    public void setupContent() {
        adapter = new DraggablePlayListAdapter(this);
        adapter.setOnItemClickListener(this);
        ((SelectSongsBinding) binding).addMusicList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        ((SelectSongsBinding) binding).addMusicList.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        ((SelectSongsBinding) binding).addMusicList.setAdapter(adapter);

        // 插入拖动排序方法
        DragSwipeCallback callback = new DragSwipeCallback(adapter);
        // The callback wraps the adapter. Attaching the helper here gives the list its drag
        // handling.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(((SelectSongsBinding) binding).addMusicList);

        // Nothing is ticked yet, so the title starts at zero.
        setToolbarTitle(getString(R.string.play_list_selected_lite, 0));

        ((SelectSongsBinding) binding).selectAllLayout.setOnClickListener(this);
        ((SelectSongsBinding) binding).deleteSelectedButton.setOnClickListener(this);
    }

    /**
     * 回调开始拖转
     *
     * @param viewHolder ViewHolder
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Depends on touchHelper, which setupContent assigns.
        touchHelper.startDrag(viewHolder);
    }


    @Override
    public void onItemClick(View view, int position) {
        ((IPlayList) adapter.getItem(position)).setSelected(!((IPlayList) adapter.getItem(position)).isSelected());
        adapter.notifyItemChanged(position);

        // 重新设置已选择数量
        int length = 0;
        // The count is rebuilt over every item rather than adjusted by one, so it is correct
        // whatever the earlier state was. With 3 of 4 ticked the select-all box is unchecked; with
        // 4 of 4 it is checked.
        List<IPlayList> data = adapter.getItems();
        for (IPlayList iPlayList : data) {
            if (iPlayList.isSelected()) {
                length ++;
            }
        }
        adapter.notifyDataSetChanged();

        setToolbarTitle(getString(R.string.play_list_selected_lite, length));

        // 更新全选按钮
        ((SelectSongsBinding) binding).selectAllCheckBox.setChecked(length == adapter.getItemCount());
    }


    private void confirmDelete() {
        // Returns early if the host activity is gone or the adapter was never created. The dialog
        // opens only when at least one item is ticked, so an empty list or one with nothing ticked
        // does nothing.
        if (!DialogHelper.isActivityAlive((Context) getActivity())) return;
        if (adapter == null) return;
        List<IPlayList> data = adapter.getItems();
        if (data != null && data.size() > 0) {
            int length = 0;
            for (IPlayList iPlayList : data) {
                if (iPlayList.isSelected()) {
                    length ++;
                }
            }

            if (length <= 0) return;

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.play_list_delete_title_lite)
                    .setMessage(R.string.playlist_delete_content_lite)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button starts deletion; the negative button just
                            // dismisses the dialog.
                            deleteSelected();
                        }
                    })
                    .show();
        }
    }

    /**
     * The ticked items are gathered before the asynchronous call so the same instances can be
     * removed from selectedList when savePlayLists completes. setupToolbar then rebinds the
     * adapter to the shorter list.
     */
    private void deleteSelected() {
        final List<IPlayList> selected = new ArrayList<>();
        List<IPlayList> data = adapter.getItems();
        if (data != null && data.size() > 0) {
            for (IPlayList iPlayList : data) {
                if (iPlayList.isSelected()) {
                    selected.add(iPlayList);
                }
            }
        }
        presenter.savePlayLists(selected)
                .subscribe(new DbChangedEvent<Void>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        selectedList.removeAll(selected);

                        setupToolbar();

                    }
                });

    }

    /**
     * Replaces the adapter's items with selectedList, refreshes the list and resets the ticked
     * count in the title to 0. It runs both after loading and after a deletion.
     */
    public void setupToolbar() {

        adapter.setItems(selectedList);
        adapter.notifyDataSetChanged();

        setToolbarTitle(getString(R.string.play_list_selected_lite, 0));

    }
}
