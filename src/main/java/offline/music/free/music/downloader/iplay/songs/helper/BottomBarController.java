/*
 * Slides a bottom bar view out of view and back by translating it vertically, and keeps a bottom
 * sheet's peek height in step with the bar while it animates. hide and show both go through
 * slideTo, which either jumps at once or runs one reused 500 ms animator.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Interpolator;

public class BottomBarController {

    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();
    private View view;
    private BottomSheetBehavior behavior;
    private int duration = 500;
    private boolean hidden = false;
    private ViewPropertyAnimatorCompat animator;

    public BottomBarController(View view, BottomSheetBehavior behavior) {
        this.view = view;
        this.behavior = behavior;
    }

    public void hide(boolean animate) {
        hidden = true;
        slideTo(view.getHeight(), animate);
    }

    public void show(boolean animate) {
        hidden = false;
        slideTo(0, animate);
    }

    private void slideTo(int y, boolean animate) {
        if (animate) {
            animateTo(y);
        } else {
            // Cancelling first stops a running slide from overwriting the instant position on its
            // next frame.
            if (animator != null) {
                animator.cancel();
            }
            view.setTranslationY(y);
        }
    }

    private void animateTo(int y) {
        // The animator is created on the first animated slide and then reused; cancelling it
        // before each new target keeps two slides from competing.
        if (animator == null) {
            animator = ViewCompat.animate(view);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
        } else {
            animator.cancel();
        }

        animator
                .translationY(y)
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        // Runs every frame, so the peek height follows the bar: for example, 66dp
                        // at 3x density is 198px, and with a 1920px screen and the bar's top at
                        // 1800 the peek is 198 + 1920 - 1800 = 318.
                        behavior.setPeekHeight(ScreenUtils.dpToPx(66.0F) + ScreenUtils.getScreenHeight() - (int) view.getY());
                    }
                })
                .start();
    }
}
