/*
 * Binds one VideoResolution2 option into a row of the quality list. The description is always
 * shown, and only STANDARD gets an accent-coloured recommend suffix on its title. The check box is
 * ticked when the owning LikeQualityAdapter holds this option. setAdapter stores the adapter that
 * setData reads, so it must run before any row is bound.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.holder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.video.VideoResolution2;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.ui.settings.adapter.LikeQualityAdapter;

@SuppressWarnings("unchecked")
public class LikeQualityViewHolder extends BaseQuickHolder<VideoResolution2, StreamQualityHolderBinding> {

    private LikeQualityAdapter adapter;

    public LikeQualityViewHolder(StreamQualityHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(VideoResolution2 data) {
        super.setData(data);
        int padding = ScreenUtils.dpToPx(16.0f);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        // This is a reference comparison, recomputed on every bind, so a recycled row never keeps
        // a stale tick.
        binding.smoothCheckBox.setChecked(adapter.getQuality() == data);

        binding.descText.setVisibility(View.VISIBLE);
        binding.descText.setText(data.des);

        if (data == VideoResolution2.STANDARD) {
            String star = " *" + context.getResources().getString(R.string.recommend);
            String fullTitle = context.getResources().getString(data.title) + star;
            Spannable titleFull = new SpannableString(fullTitle);
            // For example, with title "Standard" and recommend text "Recommend", star is "
            // *Recommend" (11 chars) and starts at index 8, so only indices 8 to 19 are coloured.
            int start = fullTitle.indexOf(star);
            int end = start + star.length();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
            titleFull.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(titleFull);
        } else {
            // Setting the plain title here clears a coloured suffix left behind by a recycled
            // STANDARD row.
            binding.titleText.setText(data.title);
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Throws ClassCastException if the holder is attached to any other adapter type.
        this.adapter = (LikeQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }
}
