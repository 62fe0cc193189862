/*
 * Lists VideoResolution2 options in StreamQualityHolder rows built from
 * StreamQualityHolderBinding, and keeps one chosen quality alongside the data.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.video.VideoResolution2;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityHolderBinding;
import offline.music.free.music.downloader.iplay.songs.like.holder.StreamQualityHolder;

public class StreamQualityAdapter extends BaseQuickAdapter<VideoResolution2, StreamQualityHolder> {
    /**
     * Starts at STANDARD until setQuality replaces it. convert never reads it, so changing it does
     * not alter the rows by itself.
     */
    private VideoResolution2 quality = VideoResolution2.STANDARD;

    public StreamQualityAdapter(List<VideoResolution2> data) {
        super(data);
    }

    @Override
    protected void convert(StreamQualityHolder holder, VideoResolution2 data) {
        holder.setData(data);
    }

    @Override
    protected StreamQualityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new StreamQualityHolder(StreamQualityHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Accepts any value, including null, and triggers no redraw.
     */
    public void setQuality(VideoResolution2 quality) {
        this.quality = quality;
    }

    public VideoResolution2 getQuality() {
        return quality;
    }
}
