/*
 * Shows a playlist card whose look follows the shared PlayerManager state. A full bind wires the
 * click listeners, reads the playlist title and track count from the section's last content entry,
 * then sets the controls. A payload bind only rewires listeners and re-reads the player state, so
 * state changes can be pushed without touching the title or count. Clicks open the playlist page,
 * toggle playback or ask PlayerManager to load the remembered playlist again.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.view.View;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.PlayerManager;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;

public class PlaylistCardHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, DailyMusicItemBinding> implements View.OnClickListener {
    /**
     * First playlist of the last content entry, set by showPlaylistInfo and reused by the retry
     * click.
     */
    private PlayListData playList;

    public PlaylistCardHolder(DailyMusicItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(OnlineMusicBean.OnlineTypeData data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            bindListeners();
            updateControls();
        }
    }

    /**
     * Three exclusive states, checked in order: loading shows the spinner over a hidden card, a
     * ready queue shows the card, and anything else shows the retry button. The loading flag wins
     * even if a queue is ready.
     */
    private void updateControls() {
        if (PlayerManager.getInstance().isLoading()) {
            binding.refreshProgress.setVisibility(View.VISIBLE);
            binding.refreshImage.setVisibility(View.INVISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.INVISIBLE);
        } else if (PlayerManager.getInstance().isQueueReady()) {
            binding.content.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.INVISIBLE);

            Music music = PlayerManager.getInstance().getCurrentMusic();
            if (music != null) {
                // The button's selected state reflects whether the player is playing this list,
                // not whether anything at all is playing.
                binding.playPauseButton.setSelected(PlayerManager.getInstance().isPlayingThisList());
                // The cover comes from the current track; the default cover fills in while loading
                // and on failure.
                GlideProvider.with(binding.coverImage).load(CoverUrlHelper.getCoverImage(music)).placeholder(R.mipmap.ic_default_cover_lite).error(R.mipmap.ic_default_cover_lite).into(binding.coverImage);
            }
        } else {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.INVISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindData(OnlineMusicBean.OnlineTypeData data) {
        super.bindData(data);
        bindListeners();
        showPlaylistInfo();
        updateControls();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                if (data!=null && data.getContents()!=null && data.getContents().size()>0) {
                    PlayListNavigator.openYoutubePlaylist(binding.getRoot().getContext(), data.getContents().get(data.getContents().size()-1), 0, 1);
                }
                break;
            case R.id.playlist_play_pause:
                PlayerManager.getInstance().togglePlayback();
                break;
            case R.id.refresh_img:
                // The spinner replaces the retry button right away; the next updateControls call,
                // such as the one in a payload bind, shows the outcome.
                PlayerManager.getInstance().loadPlayList(playList);
                binding.refreshImage.setVisibility(View.GONE);
                binding.refreshProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showPlaylistInfo() {
        if (this.data!=null) {
            List<OnlineSecondType> list = this.data.getContents();
            if (list!=null && list.size()>0) {
                // Only the last content entry is read, and only its first playlist; if it has
                // none, the title and count keep what they showed before.
                OnlineSecondType s = list.get(list.size()-1);
                if (s!=null && s.getPlayListData() != null && s.getPlayListData().size() > 0) {
                    playList = s.getPlayListData().get(0);

                    if (s.getTitle()!=null) {
                        binding.musicTypeText.setText(s.getTitle());
                    }

                    // The count is the number of video ids in the playlist: 25 ids format the
                    // count string with 25.
                    binding.countText.setText(context.getString(R.string.play_list_count_lite,playList.getVideoId().size()));
                }
            }
        }
    }

    private void bindListeners() {
        // Set again on every payload bind as well.
        binding.content.setOnClickListener(this);
        binding.refreshImage.setOnClickListener(this);
        binding.playPauseButton.setOnClickListener(this);
    }
}
