/*
 * A draggable floating like button that starts at the position stored in preferences. ACTION_DOWN
 * records where the finger grabbed the view, and ACTION_MOVE moves the view under the finger,
 * clamped to the screen, while showing the close area. ACTION_UP treats a small movement as a
 * click and, if the finger moved at all, calls snapToEdge. snapToEdge either hides the button when
 * it is dropped near the bottom, or animates it to the left or right edge and schedules a fade.
 * setCloseLayout must be called before any touch, because onTouchEvent uses closeLayout without a
 * null check.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.helper.AnimatorUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

public class FloatLikeView extends FrameLayout {

    /**
     * These limits are computed once, when the class loads, from the screen size at that moment.
     */
    private static final int buttonSize = ScreenUtils.dpToPx(40);
    private static final int buttonHeight = buttonSize;
    /**
     * rightLimit is the x value that leaves a 16dp margin on the right.
     */
    private static final int rightLimit = ScreenUtils.getScreenWidth() - buttonSize - ScreenUtils.dpToPx(16);
    /**
     * bottomLimit keeps the button above a 122dp band (56*2+10) plus a 16dp margin.
     */
    private static final int bottomLimit = ScreenUtils.getScreenHeight() - buttonHeight - ScreenUtils.dpToPx(56 * 2 + 10) - ScreenUtils.dpToPx(16);

    private View likeButton;

    /**
     * The finger's offset inside the view, subtracted from raw coordinates so the grab point stays
     * under the finger.
     */
    private float touchOffsetX, touchOffsetY;
    private float rawX, rawY;
    private float downRawX, downRawY;
    private OnClickListener clickListener;
    /**
     * Close area, shown while the button is being dragged
     */
    private View closeLayout;

    private IntEvaluator evaluator = new IntEvaluator();

    private ValueAnimator snapAnimator;
    /**
     * Target position of the last snap, which savePosition writes to preferences.
     */
    private int savedX;
    private int savedY;
    /**
     * Semi-transparent
     */
    private ValueAnimator fadeAnimator;
    /**
     * True once a fade has been scheduled, and cleared again when dragging starts.
     */
    private boolean fadedOut;

    public FloatLikeView(Context context) {
        this(context, null);
    }

    public FloatLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.float_like_view, this);
        likeButton = findViewById(R.id.like_float_btn);

        // When nothing has been stored, the button starts at the right and bottom limits.
        savedX = PreferenceStore.getInt("PREFS_KEY_LIKE_FLOAT_X", rightLimit);
        savedY = PreferenceStore.getInt("PREFS_KEY_LIKE_FLOAT_Y", bottomLimit);
        setX(savedX);
        setY(savedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            // A disabled view falls back to default handling, so it cannot be dragged.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = event.getRawX();
                rawY = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                // A click needs both axes within 15 raw pixels of the down point. For example, a
                // movement of 10 px in x and 5 px in y fires the click and, because the position
                // changed, also snaps.
                if (Math.abs(downRawX - rawX) <= 15 && Math.abs(downRawY - rawY) <= 15) {
                    if (clickListener != null) {
                        clickListener.onClick(likeButton);
                    }
                }
                if (downRawX != rawX || downRawY != rawY) {
                    snapToEdge();
                }
                // closeLayout must already be set; it is hidden at the end of every gesture.
                closeLayout.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Each move cancels any fade and restores full opacity.
                resetPosition();
                closeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Consuming every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Attachment processing
     */
    private void snapToEdge() {
        // getPx and getPy use the last ACTION_MOVE coordinates; the position in the ACTION_UP
        // event is not read.
        final int x = getPx();
        final int y = getPy();

        // A drop in the bottom 56dp hides the button and stores the hidden flag.
        if (hideIfAtBottom(y)) {
            return;
        }

        setY(y);
        setX(x);

        // The screen's middle decides the side. On a 1080 px screen, x=700 (>=540) goes to
        // rightLimit and x=300 goes to the 16dp left margin.
        final int evalX = x >= ScreenUtils.getScreenWidth() / 2 ? rightLimit : ScreenUtils.dpToPx(16);
        // Only a position below bottomLimit is moved up; otherwise the vertical position is kept.
        final int evalY = (y > bottomLimit ? bottomLimit : y);

        savedX = evalX;
        savedY = evalY;

        // Ending the previous snap stops two animators from moving the view at once.
        AnimatorUtils.endAnimator(snapAnimator);
        snapAnimator = ValueAnimator.ofFloat(0, 1);
        // Duration scales with horizontal travel over half the screen width. On a 1080 px screen,
        // moving 270 px gives 150*270/540 = 75 ms, and no horizontal travel gives 0 ms.
        snapAnimator.setDuration((long) (150f * (Math.abs(evalX - x) * 1f / (ScreenUtils.getScreenWidth() / 2))));
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int nx = evaluator.evaluate(fraction, x, evalX);
                int ny = evaluator.evaluate(fraction, y, evalY);
                setX(nx);
                setY(ny);
            }
        });
        snapAnimator.start();
        fadeOutLater();
    }

    public void setCloseLayout(View closeLayout) {
        this.closeLayout = closeLayout;
    }

    private boolean hideIfAtBottom(int y) {
        if (isAtBottom(y)) {
            hideFloat();
            closeLayout.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Delay 3 seconds to fade out
     */
    public void fadeOutLater() {
        // Returning early avoids restarting the 3-second delay on repeated calls.
        if (fadedOut) {
            return;
        }
        AnimatorUtils.endAnimator(fadeAnimator);
        // Alpha goes from 1 to 0.56; fadedOut is set as soon as the fade is scheduled, not when it
        // finishes.
        fadeAnimator = ValueAnimator.ofFloat(1, 0.56f);
        fadeAnimator.setStartDelay(3000);
        fadeAnimator.setDuration(300);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                likeButton.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        fadeAnimator.start();
        fadedOut = true;
    }

    private void resetPosition() {
        AnimatorUtils.endAnimator(fadeAnimator);
        fadedOut = false;
        // Alpha is set after the animator is ended, so the button is fully opaque whatever value
        // the animator left.
        likeButton.setAlpha(1);
        setX(getPx());
        setY(getPy());
    }

    private int getPx() {
        int px = (int) (rawX - touchOffsetX);
        // px is clamped to the range 0 to screenWidth-buttonSize.
        px = px > 0 ? px : 0;
        return px < (ScreenUtils.getScreenWidth() - buttonSize) ? px : ScreenUtils.getScreenWidth() - buttonSize;
    }

    private int getPy() {
        int py = (int) (rawY - touchOffsetY);
        // py is clamped between the status bar height and screenHeight-buttonHeight.
        py = py > ScreenUtils.getStatusBarHeight() ? py : ScreenUtils.getStatusBarHeight();
        return py < (ScreenUtils.getScreenHeight() - buttonHeight) ? py : ScreenUtils.getScreenHeight() - buttonHeight;
    }

    private boolean isAtBottom(int y) {
        // The hide zone is the bottom 56dp of the screen.
        return y >= ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(56);
    }

    /**
     * Stores the last snapped target, not the live drag position.
     */
    public void savePosition() {
        PreferenceStore.putInt("PREFS_KEY_LIKE_FLOAT_X", savedX);
        PreferenceStore.putInt("PREFS_KEY_LIKE_FLOAT_Y", savedY);
        AnimatorUtils.endAnimator(fadeAnimator);
    }

    public void setOnBtnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isFloatVisible() {
        // Reads as visible until hideFloat has stored false; nothing in this class sets the flag
        // back to true.
        return PreferenceStore.getBoolean("PREFS_KEY_LIKE_FLOAT_SHOW", true);
    }

    public void hideFloat() {
        setVisibility(View.GONE);
        PreferenceStore.putBoolean("PREFS_KEY_LIKE_FLOAT_SHOW", false);
    }

    public boolean isFaded() {
        return fadedOut;
    }
}
