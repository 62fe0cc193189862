/*
 * RecyclerView adapter built on BaseQuickAdapter that lists VideoResolution2 choices. Each row is
 * inflated from StreamQualityHolderBinding and filled by handing the item to the holder's setData.
 * The adapter also keeps one selected quality that callers can set and read.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.video.VideoResolution2;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityHolderBinding;
import offline.music.free.music.downloader.iplay.songs.ui.settings.holder.LikeQualityViewHolder;

public class LikeQualityAdapter extends BaseQuickAdapter<VideoResolution2,LikeQualityViewHolder> {
    /**
     * Starts as STANDARD until setQuality is called; here it is only stored and returned.
     */
    private VideoResolution2 quality=VideoResolution2.STANDARD;


    public LikeQualityAdapter(List<VideoResolution2> qualities){
        super(qualities);
    }

    @Override
    protected LikeQualityViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType){
        return createQualityHolder(parent,viewType);
    }


    @Override
    protected void convert(LikeQualityViewHolder holder, VideoResolution2 item) {
        bindQuality(holder, item);
    }

    protected LikeQualityViewHolder createQualityHolder(ViewGroup parent, int viewType) {
        // Inflated with attach set to false, because RecyclerView adds the row to its parent
        // itself.
        final StreamQualityHolderBinding binding=StreamQualityHolderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeQualityViewHolder(binding);
    }

    /**
     * Binding is delegated to the holder, so the row layout decides how a quality is shown.
     */
    protected void bindQuality(LikeQualityViewHolder holder,VideoResolution2 item) {
        holder.setData(item);
    }

    public void setQuality(VideoResolution2 quality){
        this.quality=quality;
    }

    public VideoResolution2 getQuality(){
        return quality;
    }


}
