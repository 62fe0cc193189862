/*
 * Draws one line of slide-to-unlock text centred in the view, with a highlight band that sweeps
 * across it without end. A ValueAnimator produces an x position, and the update listener rebuilds
 * a 300-pixel LinearGradient ending at that x and requests a redraw. onDraw then applies the
 * newest gradient to the paint. onMeasure sizes the view from the measured text and starts the
 * sweep, and detaching from the window stops it.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Random;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.StyleableRes;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

public class HorizontalSlideUnlockView extends BaseLockView {
    /**
     * Static, so the sweep range is shared by every instance; the attribute constructor raises
     * slideEnd to 1680 for all of them.
     */
    private static int slideEnd = 900;
    private static int slideStart = 90;
    private Paint paint;
    private int textHeight;
    int textColor;
    int highlightColor;
    private int textWidth;
    private String text;
    private float shimmerX;
    private Shader shader;
    private ValueAnimator animator;

    private int measuredWidth;
    private int measuredHeight;
    private float progress = 1f;
    private int textSize;
    private boolean animating = false;
    private int[] gradientColors = {Color.RED, Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA};
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated Float is read back through its string form.
            shimmerX = Float.parseFloat(animation.getAnimatedValue().toString());
            try {
                // The gradient runs from 300 pixels left of shimmerX to shimmerX. Its eight colors
                // are spaced evenly with the highlight in the fourth and fifth places, and CLAMP
                // paints everything outside the span in textColor. If building it throws, the
                // previous shader stays.
                shader = new LinearGradient(shimmerX - 300f, 100, shimmerX, 100,
                        new int[]{textColor, textColor, textColor, highlightColor, highlightColor, textColor, textColor, textColor},
                        null, Shader.TileMode.CLAMP);
            } catch (Exception e) {
            }
            postInvalidate();
        }
    };

    public HorizontalSlideUnlockView(Context context) {
        super(context);
        shimmerX = 0f;
    }

    public HorizontalSlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmerX = 0f;

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.TagFlowLayoutAttrs.HorizontalSlideUnlockView);
        // Attribute index 0 gives the size; without it the stored "slide_font_size" is used, 60 by
        // default.
        textSize = (int) attributes.getDimension(0,
                PreferenceStore.getFloat("slide_font_size", 60));
        attributes.recycle();
        // nextInt(8) picks only from the first eight entries, so MAGENTA at index 8 is never
        // chosen.
        highlightColor = gradientColors[new Random().nextInt(8)];
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(highlightColor);
        paint.setTextSize((float) textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // applyStyle replaces the text size and color set above, so the bounds below are measured
        // with the slide_unlock_text_size dimension; it must run before the bounds check because
        // it is what assigns text.
        applyStyle();
        if (!TextUtils.isEmpty(text)) {
            Rect textBound = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBound);
            textWidth = textBound.width();
            textHeight = textBound.height();
        }
        slideEnd = 1680;
    }

    private void applyStyle() {
        textColor = PreferenceStore.getInt("slide_color", getContext().getResources().getColor(android.R.color.white));
        text = getContext().getString(R.string.screenlock_slide_to_unlock_lite);
        paint.setTextSize(getContext().getResources().getDimension(R.dimen.slide_unlock_text_size));
        paint.setColor(textColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getSuggestedMinimumWidth();
        int h = getSuggestedMinimumWidth();
        measuredWidth = measureDimension(widthMeasureSpec, w);
        measuredHeight = measureDimension(heightMeasureSpec, h);
        // The spec-based sizes above are overwritten: width is 1.5 times the text width and height
        // is twice the text height, so text 400 by 40 pixels measures 600 by 80.
        measuredWidth = (int) (textWidth * 1.5f);
        measuredHeight = textHeight * 2;
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Called on every measure; the animating flag inside keeps a second animator from
        // starting.
        startShimmer(progress);
    }

    private int measureDimension(int measureSpec, int desired) {
        int specSize = MeasureSpec.getSize(measureSpec);
        // Raw MeasureSpec mode values: 0 is UNSPECIFIED, Integer.MIN_VALUE is AT_MOST and
        // 1073741824 is EXACTLY.
        switch (MeasureSpec.getMode(measureSpec)) {
            case 0:
                return desired;
            case Integer.MIN_VALUE:
                return Math.min(specSize, desired);
            case 1073741824:
                return specSize;
            default:
                return desired;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shader != null) {
            paint.setShader(shader);
        }
        // Centre alignment puts the text in the middle horizontally, and the baseline sits at
        // (measuredHeight + textHeight) / 2 in integer division, so 80 and 40 give 60.
        canvas.drawText(text, (float) (measuredWidth / 2), (float) ((measuredHeight + textHeight) / 2), paint);
    }

    public synchronized void startShimmer(float progress) {
        this.progress = progress;
        // Starts nothing while a sweep is running or before the view has a positive measured
        // width.
        if (!(animating || measuredWidth <= 0)) {
            boolean isLTR;
            animating = true;
            // Layout direction 0 is left-to-right; a right-to-left layout runs the sweep from
            // slideEnd back to slideStart.
            if (getLayoutDirection() == 0) {
                isLTR = true;
            } else {
                isLTR = false;
            }
            animator = ValueAnimator.ofFloat(new float[]{(float) (isLTR ? slideStart : slideEnd), (float) (isLTR ? slideEnd : slideStart)});
            // Each pass lasts 2800 ms and repeats until stopShimmer cancels it.
            animator.setDuration(2800);
            animator.addUpdateListener(updateListener);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            setFocusable(true);
        }
    }

    public synchronized void stopShimmer() {
        if (animating) {
            // Clearing the flag lets the next measure start a fresh sweep, and removing the
            // listener stops the cancelled animator from rebuilding the shader.
            animating = false;
            if (animator != null) {
                animator.removeUpdateListener(updateListener);
                animator.cancel();
            }
        }
    }
}
