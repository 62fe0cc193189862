/*
 * Builds an animator that moves a view once around a circle of radius maxSize per cycle, by
 * keyframing translationX and translationY at twelve 30-degree steps. The circle starts and ends
 * at offset (0, 0), with its centre maxSize away along Y. Two random signs choose which side the
 * loop lies on and which way it turns. The animator is returned unstarted.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Util class to create a figure-eight core animation for a certain view
 */
public class FigureEightAnimator {

    /**
     * Create figure-eight core animation for a certain view
     *
     * @param view     animation target
     * @param duration animation duration
     * @param maxSize  max size while perform animation
     * @param repeat   repeat count of this animation
     * @return core animation
     */
    public static ObjectAnimator createAnimator(final View view, final int duration, final int maxSize,
                                                final int repeat) {
        final Random random = new Random();
        // With -1 the view first moves left, and with 1 it moves right.
        final float randomHorizontalOffsetSide = random.nextBoolean() ? -1.0F : 1.0F;
        // maxSize times cos 30°, used for the 30° and 60° points; for a maxSize of 100 it is about
        // 86.6.
        final float innerOffset = (float) (Math.sqrt(3.0) / 2.0 * maxSize);
        // X is maxSize times the sine of each 30° step. For maxSize 100 and sign 1 it runs 0, 50,
        // 86.6, 100, 86.6, 50, 0, then the same values negated, and back to 0.
        final PropertyValuesHolder translateXHolder =
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(1.0f / 12f, randomHorizontalOffsetSide * maxSize / 2),
                        Keyframe.ofFloat(2.0f / 12f, randomHorizontalOffsetSide * innerOffset),
                        Keyframe.ofFloat(3.0f / 12f, randomHorizontalOffsetSide * maxSize),
                        Keyframe.ofFloat(4.0f / 12f, randomHorizontalOffsetSide * innerOffset),
                        Keyframe.ofFloat(5.0f / 12f, randomHorizontalOffsetSide * maxSize / 2),
                        Keyframe.ofFloat(6.0f / 12f, 0f),
                        Keyframe.ofFloat(7.0f / 12f, -randomHorizontalOffsetSide * maxSize / 2),
                        Keyframe.ofFloat(8.0f / 12f, -randomHorizontalOffsetSide * innerOffset),
                        Keyframe.ofFloat(9.0f / 12f, -randomHorizontalOffsetSide * maxSize),
                        Keyframe.ofFloat(10.0f / 12f, -randomHorizontalOffsetSide * innerOffset),
                        Keyframe.ofFloat(11.0f / 12f, -randomHorizontalOffsetSide * maxSize / 2),
                        Keyframe.ofFloat(1.0f, 0f));
        // Decides whether the loop lies below (1) or above (-1) the start, since a positive
        // translationY moves the view down.
        final float randomVerticalOffsetSide = random.nextBoolean() ? -1.0F : 1.0F;
        // Y is maxSize times (1 − cos) of the same angles. For maxSize 100 and sign 1 it runs 0,
        // 13.4, 50, 100, 150, 186.6, 200 and back down, so together with X it traces one circle.
        final PropertyValuesHolder translateYHolder =
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(1.0f / 12f,
                                (maxSize - innerOffset) * randomVerticalOffsetSide),
                        Keyframe.ofFloat(2.0f / 12f, randomVerticalOffsetSide * maxSize / 2f),
                        Keyframe.ofFloat(3.0f / 12f, randomVerticalOffsetSide * maxSize),
                        Keyframe.ofFloat(4.0f / 12f, randomVerticalOffsetSide * 3f * maxSize / 2f),
                        Keyframe.ofFloat(5.0f / 12f,
                                randomVerticalOffsetSide * (maxSize + innerOffset)),
                        Keyframe.ofFloat(6.0f / 12f, randomVerticalOffsetSide * 2f * maxSize),
                        Keyframe.ofFloat(7.0f / 12f,
                                randomVerticalOffsetSide * (maxSize + innerOffset)),
                        Keyframe.ofFloat(8.0f / 12f, randomVerticalOffsetSide * 3f * maxSize / 2f),
                        Keyframe.ofFloat(9.0f / 12f, randomVerticalOffsetSide * maxSize),
                        Keyframe.ofFloat(10.0f / 12f, randomVerticalOffsetSide * maxSize / 2f),
                        Keyframe.ofFloat(11.0f / 12f,
                                (maxSize - innerOffset) * randomVerticalOffsetSide),
                        Keyframe.ofFloat(1.0f, 0f));
        // Both holders drive the one view, and the duration covers the whole circle, so each 30°
        // step takes duration/12.
        final ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(view, translateYHolder, translateXHolder)
                .setDuration(duration);
        // The loop runs repeat + 1 times; ValueAnimator.INFINITE makes it loop without end.
        objectAnimator.setRepeatCount(repeat);
        // Linear interpolation gives every keyframe step equal time.
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }
}
