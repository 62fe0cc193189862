/*
 * Binds a recommendation item's title and icon into a list row, and shakes the icon when the row
 * is at layout position 0. The shake is a keyframe animation on the icon's horizontal translation.
 * It swings the icon left and right by an offset derived from 2 dp and returns it to rest.
 */
package offline.music.free.music.downloader.iplay.songs.viewholder;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.RecommendHolderBinding;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.quit.QuitRecommendItem;

public class HintViewHolder extends BaseViewHolder2<QuitRecommendItem, RecommendHolderBinding> {

    public HintViewHolder(RecommendHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(QuitRecommendItem rec) {
        super.bindData(rec);
        binding.recommendText.setText(rec.titleRes);
        binding.recommendIcon.setImageResource(rec.iconRes);
        // Only the first row animates, and it starts again each time that row is bound.
        if (getLayoutPosition() == 0) {
            ObjectAnimator animator = createShakeAnimator(binding.recommendIcon);
            // Three repeats play the 500 ms shake four times in all, about two seconds.
            animator.setRepeatCount(3);
            animator.start();
        }
    }

    // Horizontal shake of the given view by a few pixels
    private ObjectAnimator createShakeAnimator(View target) {
        // The 2 dp offset goes through ScreenUtils.dpToPx, so the swing scales with screen density
        // instead of being a fixed pixel count.
        final int offset = ScreenUtils.dpToPx(2f);
        Property<View, Float> property = View.TRANSLATION_X;
        return ObjectAnimator
                .ofPropertyValuesHolder(
                        target,
                        PropertyValuesHolder.ofKeyframe(
                                property,
                                Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.10f, -offset),
                                Keyframe.ofFloat(0.26f, offset),
                                Keyframe.ofFloat(0.42f, -offset),
                                Keyframe.ofFloat(0.58f, offset),
                                Keyframe.ofFloat(0.74f, -offset),
                                Keyframe.ofFloat(0.90f, offset),
                                Keyframe.ofFloat(1.0f, 0f))
                ).setDuration(500L);
    }
}
