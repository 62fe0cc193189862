/*
 * Binds one video row whose holder data is the whole video list, showing the entry at the holder's
 * adapter position: cover, title, optional artist and a download button marked when the video is
 * already downloaded. Taps on the row, the download button and the menu go to a VideoClickListener
 * set through setListener.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicBinding;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;

public class PlayListVideoHolder extends BaseViewHolder2<List<YouTubeVideo>, DailyMusicBinding> {

    private OnlineVideoHolder.VideoClickListener listener;

    public PlayListVideoHolder( DailyMusicBinding binding) {
        super(binding);
    }


    @Override
    public void bindDataWithPayloads( List<YouTubeVideo> data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
    }

    @Override
    public void bindData( List<YouTubeVideo> data) {
        super.bindData(data);
        // The position is captured at bind time and used for the shown fields and for the video
        // that the button callbacks pass, while each callback reports the position read again at
        // click time. It must be a valid index into the list.
        final int position = getAdapterPosition();
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (listener != null) {
                    // A row tap passes the whole list together with the current position, not the
                    // single video.
                    listener.onVideoListClick(PlayListVideoHolder.this.data, v, getAdapterPosition());
                }
            }
        });

        GlideProvider.with(binding.ivCover).load(data.get(position).getCoverPath())
                .transform(new CenterCrop())
                .placeholder(R.mipmap.ic_default_cover_lite)
                .error(R.mipmap.ic_default_cover_lite)
                .into(binding.ivCover);

        // The button's visibility follows AppConfig, and its selected state marks a video that has
        // already been downloaded.
        binding.downItemBtn.setVisibility(AppConfig.isDownloadEnabled() ? View.VISIBLE : View.GONE);

        binding.downItemBtn.setSelected(DownloadStates.isVideoDownloaded(data.get(position)));

        binding.musicName.setText(data.get(position).getShowTitle());

        String artist = data.get(position).getArtistName();
        // The artist view is shown when this video has an artist, and hidden when it has none.
        if (!TextUtils.isEmpty(artist)) {
            binding.tvArtist.setVisibility(View.VISIBLE);
            binding.tvArtist.setText(artist);
        } else {
            // The text is cleared as well as hidden, so a recycled row never shows a previous
            // artist if it is made visible.
            binding.tvArtist.setText("");
            binding.tvArtist.setVisibility(View.GONE);
        }


        // The download button and the menu make the same onVideoClick call; the listener can tell
        // them apart only by the view it receives.
        binding.downItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (listener != null) {
                    listener.onVideoClick(PlayListVideoHolder.this.data.get(position), v, getAdapterPosition());
                }
            }
        });
        binding.ytItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (listener != null) {
                    listener.onVideoClick(PlayListVideoHolder.this.data.get(position), v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * Until a listener is set, or after it is set to null, every tap is ignored.
     */
    public void setListener( OnlineVideoHolder.VideoClickListener listener) {
        this.listener = listener;
    }

}
