/*
 * Binds a quick-survey card whose only content is a fixed background image, loaded through Glide
 * with the application instance as context, center-cropped and rounded to 4dp corners. setData
 * adds nothing from the entity beyond what the base class does with it.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.binding.QuickSurveyBinding;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class QuickSurveyHolder extends BasePlayingHolder<MultiItemEntity, QuickSurveyBinding> {

    public QuickSurveyHolder(QuickSurveyBinding binding, PlayListEntryProvider playListEntryProvider) {
        super(binding, playListEntryProvider);
        // The close button is registered once per holder in the constructor rather than on each
        // bind, so taps are routed by the base holder's click handling to whoever consumes those
        // events.
        this.addOnClickListener(R.id.quick_survey_close);
    }

    @Override
    public void setData(MultiItemEntity multiItemEntity) {
        super.setData(multiItemEntity);

        GlideProvider.with(LiteMusicApplication.getInstance())
                .load(Integer.valueOf(R.mipmap.img_quick_survey_bg_lite))
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))))
                .into(binding.backgroundImage);
    }
}
