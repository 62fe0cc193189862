/*
 * Shows one video resolution choice in a quality picker list. setAdapter keeps the owning
 * StreamQualityAdapter, and setData ticks the check box when that adapter's current quality is
 * this item. For that reason setAdapter must run before setData.
 */
package offline.music.free.music.downloader.iplay.songs.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.video.VideoResolution2;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.like.adapter.StreamQualityAdapter;

public class StreamQualityHolder extends BaseQuickHolder<VideoResolution2, StreamQualityHolderBinding> {

    private StreamQualityAdapter adapter;

    public StreamQualityHolder(StreamQualityHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(VideoResolution2 item) {
        super.setData(item);

        // Only STANDARD gets " *" plus the recommend label appended and colored with the accent
        // color. For example, an 8-character title with a 9-character label gives a span from
        // index 8 to 8 + 11 = 19, starting at the space.
        if (item == VideoResolution2.STANDARD) {
            String recommendStr = " " + '*' + context.getResources().getString(R.string.recommend);
            String videoQuality = context.getResources().getString(item.title) + recommendStr;
            SpannableString spannableString = new SpannableString(videoQuality);
            int startIndex = videoQuality.indexOf(recommendStr);
            int endIndex = startIndex + recommendStr.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(spannableString);
        } else {
            binding.titleText.setText(item.title);
        }
        binding.smoothCheckBox.setChecked(adapter.getQuality() == item);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The cast throws ClassCastException if this holder is attached to any other adapter type.
        this.adapter = (StreamQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }
}
