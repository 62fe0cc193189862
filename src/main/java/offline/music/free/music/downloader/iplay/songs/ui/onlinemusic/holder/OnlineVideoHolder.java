/*
 * Shows one playlist section as a vertical list of videos fetched when the holder is bound. Each
 * full bind creates a fresh presenter and capped adapter. Then, only if no videos have been loaded
 * yet, it picks the first playlist of the section's last content entry and asks the presenter to
 * load it. The presenter reports back through the ContractView callbacks: showVideoList fills the
 * shared video list and hides the retry area, while onLoadFailed shows a retry button whose click
 * repeats the same load. The click listener must be passed through setAdapter before binding,
 * because it is handed to the adapter only while the adapter is built.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.CappedItemsAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.ContractView;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.PlaylistContract.PlaylistPresenter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListPresenter;

public class OnlineVideoHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, DailyMusicLayoutBinding> implements View.OnClickListener, ContractView {
    private CappedItemsAdapter adapter2;

    /**
     * The same list object is given to every new adapter and refilled in place, so loaded videos
     * survive rebinds and prevent a reload.
     */
    private List<YouTubeVideo> videos = new ArrayList<>();
    private PlaylistPresenter presenter;
    private int spanCount;
    private VideoClickListener listener;
    private PlayListData playList;

    public OnlineVideoHolder(DailyMusicLayoutBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineMusicBean.OnlineTypeData data) {
        super.bindData(data);

        // Passed to CappedItemsAdapter as its cap.
        this.spanCount = 5;
        PlayListModel model = new PlayListModel(context);
        // A new presenter each bind; whichever presenter answers, it reports to this same holder.
        this.presenter = new PlayListPresenter(this, model, false);
        setupRecycler();
        loadPlaylist();
    }

    @Override
    public void showVideoList(List<YouTubeVideo> videos2) {
        // Clearing and refilling in place keeps the adapter, which holds this same list, in step.
        if (this.videos == null) {
            this.videos = new ArrayList<>();
        } else {
            this.videos.clear();
        }
        this.videos.addAll(videos2);
        if (adapter2 != null) {
            adapter2.setItems(this.videos);
            adapter2.notifyDataSetChanged();
        }

        // Hiding the retry area and removing its listener ends the failure state once videos
        // arrive.
        binding.refreshLayout.setVisibility(View.GONE);
        binding.refreshImg.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.GONE);
        binding.refreshImg.setOnClickListener(null);
    }

    /**
     * The music-list callbacks of the contract do nothing in this holder, which only displays
     * videos.
     */
    @Override
    public void playMusicList(int page, List<Music> musics) {

    }

    @Override
    public void onMusicAction(Music music, int position) {

    }

    @Override
    public void showMusicCount(int position) {

    }

    @Override
    public void onLoadFailed() {
        binding.refreshLayout.setVisibility(View.VISIBLE);

        // If a reload is still spinning, keep it visible for a moment before offering retry again
        if (binding.refreshProgress.getVisibility() == View.VISIBLE) {
            // A visible spinner means this failure answers a retry; waiting 1000 ms keeps the
            // spinner on screen briefly before the retry button returns.
            binding.refreshImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.refreshImg.setVisibility(View.VISIBLE);
                    binding.refreshProgress.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            binding.refreshImg.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_type_tv:
                if (data!=null && data.getContents()!=null && data.getContents().size()>0) {
                    // Opens the section's last content entry, the same one loadPlaylist takes its
                    // playlist from.
                    PlayListNavigator.openYoutubePlaylist(binding.getRoot().getContext(), data.getContents().get(data.getContents().size()-1), 0, 1);
                }

                break;
            case R.id.refresh_img:
                // Retries with the playlist chosen by the last loadPlaylist; the spinner replaces
                // the retry button until showVideoList or onLoadFailed answers.
                if (presenter != null) {
                    presenter.loadPlayList(playList);
                }
                binding.refreshImg.setVisibility(View.GONE);
                binding.refreshProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stores the click listener that setupRecycler passes on to the adapter.
     */
    public void setAdapter(VideoClickListener listener) {
        this.listener = listener;
    }

    private void loadPlaylist() {
        // Skips the request when videos are already present, for example when a section that
        // loaded before is bound again.
        if (this.data != null && videos.size() <= 0) {
            List<OnlineSecondType> list = this.data.getContents();
            if (list!=null && list.size()>0) {
                // Only the last content entry and its first playlist are used; if that entry has
                // no playlist data, nothing is loaded.
                OnlineSecondType s = list.get(list.size()-1);
                if (s!=null && s.getPlayListData() != null && s.getPlayListData().size() > 0) {
                    playList = s.getPlayListData().get(0);

                    if (s.getTitle()!=null) {
                        binding.musicTypeTv.setText(s.getTitle());
                    }

                    presenter.loadPlayList(playList);
                }
            }
        }
    }

    private void setupRecycler() {
        // spanCount must be set before this runs, which bindData does.
        adapter2 = new CappedItemsAdapter(spanCount);
        adapter2.setListener(listener);
        adapter2.setItems(videos);

        // Auto-measure lets the list take the height of its items.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        llm.setAutoMeasureEnabled(true);
        binding.musicItemRecyclerView.setLayoutManager(llm);
        binding.musicItemRecyclerView.setAdapter(adapter2);

        binding.musicTypeTv.setOnClickListener(this);
        binding.refreshImg.setOnClickListener(this);
    }

    /**
     * Callbacks for a tap on a single video or on a video within a list, with the tapped view and
     * its position.
     */
    public interface VideoClickListener {
        void onVideoClick(YouTubeVideo video, View imageView, int position);

        void onVideoListClick(List<YouTubeVideo> videos, View imageView, int position);
    }
}
