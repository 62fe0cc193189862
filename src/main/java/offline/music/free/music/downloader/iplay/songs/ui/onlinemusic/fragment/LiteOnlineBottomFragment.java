/*
 * Shows the shared MusicQueue as a scrollable list inside a bottom dialog and keeps the adapter
 * and the queue in step. initViews copies the current queue into the adapter. Row clicks, row
 * removals and the clear button each change the adapter and then the queue in the same way. Paging
 * asks the queue for more songs and appends them. refreshList is called after each change to
 * re-mark the queue's current position and update the song count text.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.business.observer.SimpleSubscriber;
import offline.music.free.music.downloader.iplay.songs.binding.PlayingQueueBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseBottomDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.LoadMoreView;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.play.adapter.PlayingAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.MusicQueue;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class LiteOnlineBottomFragment extends BaseBottomDialog<PlayingQueueBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds a copy of the queue's entries, so its indices must stay aligned with MusicQueue
     * positions for setPosition and removeAt to hit the same song.
     */
    private PlayingAdapter<MusicEntity> playingAdapter;
    /**
     * Set from outside; when it is null, row clicks do nothing, not even a queue position change.
     */
    private PlayItemListener playItemListener;

    public static LiteOnlineBottomFragment newInstance() {
        return new LiteOnlineBottomFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                playingAdapter.getData().clear();
                playingAdapter.notifyDataSetChanged();
                // Resets the shared queue to position 0 with no interactor, so the queue matches
                // the now empty adapter.
                MusicQueue.getInstance().reset(0, (PlayListInteractor) null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_bottom;
    }

    @Override
    public void initViews() {
        binding.clearImage.setOnClickListener(this);
        // panel height is a fixed fraction of the screen height
        binding.contentLayout.getLayoutParams().height = ScreenUtils.getScreenHeight() * 257 / 640;
        playingAdapter = new PlayingAdapter<>(R.layout.holder_playing, null);
        playingAdapter.bindToRecyclerView(binding.recyclerView);
        playingAdapter.disableLoadMoreIfNotFullPage();
        playingAdapter.setLoadMoreView(new LoadMoreView());
        playingAdapter.setOnItemClickListener(this);
        playingAdapter.setOnItemChildClickListener(this);
        // A view can have only one parent, so the empty view and toolbar are detached from the
        // layout before the adapter takes them as empty view and header.
        binding.contentLayout.removeView(binding.emptyView);
        binding.contentLayout.removeView(binding.toolbarLayout);
        playingAdapter.setEmptyView(binding.emptyView);
        playingAdapter.addHeaderView(binding.toolbarLayout);
        playingAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(playingAdapter);

        // A null or empty queue leaves the adapter without data, so the empty view shows.
        List<MusicEntity> queue = MusicQueue.getInstance().getQueue();
        if (queue != null && queue.size() > 0) {
            playingAdapter.replaceData(queue);
            playingAdapter.notifyDataSetChanged();
            refreshList();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicEntity musicEntity = playingAdapter.getItem(position);
        if (musicEntity == null) return;
        // Only Music and YouTubeVideo entries are playable; their path is used as the video id in
        // a watch URL passed to the listener.
        if (musicEntity instanceof Music || musicEntity instanceof YouTubeVideo) {
            if (playItemListener != null) {
                String vid = "https://m.youtube.com/watch?v=" + musicEntity.getPath();
                playItemListener.onPlayUrl(vid);
                MusicQueue.getInstance().setPosition(position);
                refreshList();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_remove:
                // Removes from the adapter first, then the same index from the queue, so both
                // lists shrink together before the playing mark is recomputed.
                playingAdapter.remove(position);
                MusicQueue.getInstance().removeAt(position);
                refreshList();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (MusicQueue.getInstance().hasMore()) {
            loadMoreSongs();
        } else {
            // With nothing left in the queue, paging is switched off so the footer stops
            // requesting pages.
            playingAdapter.setEnableLoadMore(false);
            playingAdapter.loadMoreEnd(true);
        }
    }

    private void loadMoreSongs() {
        MusicQueue.getInstance().loadMore(new SimpleSubscriber<List<MusicEntity>>() {
            @Override
            public void onNext(List<MusicEntity> musicEntities) {
                super.onNext(musicEntities);
                // A null or empty page adds nothing; onCompleted still clears the loading footer.
                if (musicEntities != null && musicEntities.size() > 0) {
                    playingAdapter.addData(musicEntities);
                    playingAdapter.notifyDataSetChanged();
                    refreshList();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Reports failure only while a load is in progress, so a late error cannot change
                // a footer that has already settled.
                if (playingAdapter.isLoading()) {
                    playingAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // On completion the loading state is cleared only if it is still
                // loading. An empty page still ends the spinner.
                if (playingAdapter.isLoading()) {
                    playingAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void refreshList() {
        // Marks the row at the queue's current position, then refreshes every row and shows the
        // total count of loaded entries.
        playingAdapter.setPlaying(MusicQueue.getInstance().getPosition(), false);
        playingAdapter.notifyDataSetChanged();
        binding.playingText.setText(getString(R.string.play_list_count_lite, playingAdapter.getData().size()));
    }

    public void setPlayItemListener(PlayItemListener playItemListener) {
        this.playItemListener = playItemListener;
    }

    public interface PlayItemListener {
        void onPlayUrl(String url);
    }
}
