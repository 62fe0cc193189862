/*
 * RelativeLayout that, between showGuide and hideGuide, loops a ValueAnimator from 0 to 1 and uses
 * the fraction in dispatchDraw to draw a widening, fading circle centred on the layout. The
 * animator field doubles as the on flag: both drawing and showGuide test it.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container that can draw a repeating ripple from its centre over its children, as a guide that
 * draws the eye to the button inside.
 */
public class LiteRippleView extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator guideAnimator;
    private float fraction;

    public LiteRippleView(Context context) {
        this(context, null);
    }

    public LiteRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    public void showGuide() {
        // A second call while the ripple runs is ignored, so only one animator exists.
        if (guideAnimator != null) {
            return;
        }
        guideAnimator = ValueAnimator.ofFloat(0f, 1f);
        guideAnimator.setDuration(1200);
        // Each 1200 ms ripple repeats until hideGuide cancels it.
        guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        guideAnimator.start();
    }

    public void hideGuide() {
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator = null;
        }
        // The redraw after the field is cleared removes the last ripple from the screen.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator when the view leaves the window, so it no longer redraws a
        // detached view.
        hideGuide();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the ripple lies over them.
        super.dispatchDraw(canvas);
        if (guideAnimator != null) {
            // Example: at fraction 0.5 the alpha is 48 of 255 and the radius a quarter of the
            // shorter side; it grows to half that side while fading to 0.
            paint.setAlpha((int) (96 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * fraction, paint);
        }
    }
}
