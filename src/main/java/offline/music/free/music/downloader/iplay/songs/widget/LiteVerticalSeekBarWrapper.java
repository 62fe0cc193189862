/*
 * Hosts one LiteVerticalSeekBar as its first child, sizes and positions it, and paints a vertical
 * guide line with tick marks behind it. onMeasure measures the child with width and height specs
 * swapped when the child reports rotation applied, so the wrapper's size reflects the rotated
 * footprint. onSizeChanged then takes one of two layout paths. For a rotated child it re-measures
 * with swapped specs and sets rotation, pivot and translation. Otherwise it centers the upright
 * child through its left margin. Both paths end in FrameLayout's onSizeChanged.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LiteVerticalSeekBarWrapper extends FrameLayout {

  /**
   * Ticks per side; the step divides by tickCount - 1, so the first and last ticks land exactly on
   * the top and bottom margins.
   */
  private final int tickCount = 7;
  /**
   * Evaluated after the FrameLayout constructor has set the context; 8dp becomes 16px at density
   * 2.0.
   */
  private float tickLength =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
          getContext().getResources().getDisplayMetrics());
  private float tickGap =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
          getContext().getResources().getDisplayMetrics());
  private Paint paint;
  /**
   * Vertical inset in pixels between the view edges and the first and last ticks.
   */
  private float margin;

  public LiteVerticalSeekBarWrapper(Context context) {
    this(context, null);
  }

  public LiteVerticalSeekBarWrapper(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiteVerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    margin = getResources().getDimension(R.dimen.common_size_8dp);
  }

  /**
   * Upright path: finds the child's natural width, then re-measures it with the exact padded
   * height and centers it by leftMargin. Gravity LEFT|TOP makes the margin alone decide the
   * horizontal position. Example: w=100, no padding, child width 30 gives leftMargin (100-30)/2 =
   * 35.
   */
  private void layoutChildHorizontal(int w, int h, int oldw, int oldh) {

    LiteVerticalSeekBar seekBar = getChildSeekBar();
    if (seekBar != null) {
      int paddingHorizontal = getPaddingLeft() + getPaddingRight();
      int paddingVertical = getPaddingTop() + getPaddingBottom();
      LayoutParams childLayoutParams = (LayoutParams) seekBar.getLayoutParams();
      int childWidth;
      childLayoutParams.width = LayoutParams.WRAP_CONTENT;

      childLayoutParams.height = Math.max(0, h - paddingVertical);
      seekBar.setLayoutParams(childLayoutParams);
      // The raw UNSPECIFIED constant is a spec of size 0 with unspecified mode, so the measured
      // width is the child's preferred width.
      seekBar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
      childWidth = seekBar.getMeasuredWidth();
      seekBar.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - paddingHorizontal), MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(Math.max(0, h - paddingVertical), MeasureSpec.EXACTLY));
      childLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
      childLayoutParams.leftMargin = ((Math.max(0, w - paddingHorizontal)) - childWidth) / 2;

      seekBar.setLayoutParams(childLayoutParams);
    }

    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    if (isChildRotated()) {
      layoutChildRotated(w, h, oldw, oldh);
    } else {
      layoutChildHorizontal(w, h, oldw, oldh);
    }

    // ViewGroups skip onDraw by default when they have no background; clearing the flag lets the
    // ticks below be painted.
    setWillNotDraw(false);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    LiteVerticalSeekBar seekBar = getChildSeekBar();
    int childMeasuredWidth = 0;
    int childMeasuredHeight = 0;
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // Custom measurement runs only when the width is not EXACTLY; otherwise FrameLayout measures
    // normally. Padding is subtracted and clamped at 0.
    if (seekBar != null && widthMode != MeasureSpec.EXACTLY) {
      int paddingHorizontal = getPaddingLeft() + getPaddingRight();
      int paddingVertical = getPaddingTop() + getPaddingBottom();
      int itemWidthMeasureSpec =
          MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - paddingHorizontal), widthMode);
      int itemHeightMeasureSpec =
          MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - paddingVertical), heightMode);
      if (isChildRotated()) {
        // If rotation was applied, change width measure spec with
        // height measure spec.
        seekBar.measure(itemHeightMeasureSpec, itemWidthMeasureSpec);
        // Swap back so the wrapper sees the rotated footprint: a child measured 200 wide and 40
        // tall counts as 40 wide and 200 tall.
        childMeasuredWidth = seekBar.getMeasuredHeight();
        childMeasuredHeight = seekBar.getMeasuredWidth();
      } else {
        // Otherwise just measure seekbar.
        seekBar.measure(itemWidthMeasureSpec, itemHeightMeasureSpec);
        childMeasuredWidth = seekBar.getMeasuredWidth();
        childMeasuredHeight = seekBar.getMeasuredHeight();
      }

      // resolveSizeAndState fits padding plus child size to the spec, e.g. AT_MOST 30 with 40
      // wanted yields 30.
      setMeasuredDimension(
          ViewCompat.resolveSizeAndState(paddingHorizontal + childMeasuredWidth, widthMeasureSpec, 0),
          ViewCompat.resolveSizeAndState(paddingVertical + childMeasuredHeight, heightMeasureSpec, 0));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * Rotated path: the child's width becomes the padded height, exactly, and its height at most the
   * padded width, since after a 90 or 270 degree turn its length runs vertically.
   */
  private void layoutChildRotated(int w, int h, int oldw, int oldh) {

    LiteVerticalSeekBar seekBar = getChildSeekBar();
    if (seekBar != null) {

      int paddingHorizontal = getPaddingLeft() + getPaddingRight();
      int paddingVertical = getPaddingTop() + getPaddingBottom();
      seekBar.measure(MeasureSpec.makeMeasureSpec(Math.max(0, h - paddingVertical), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(Math.max(0, w - paddingHorizontal), MeasureSpec.AT_MOST));
    }

    // Positioning uses the measured sizes just produced, so it must follow the measure call.
    layoutRotatedChild(w, h);
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * Built once on first call; onDraw calls this before the loop reads this.paint directly.
   */
  public Paint getPaint() {
    if (paint == null) {
      paint = new Paint();
      paint.setColor(getResources().getColor(R.color.white_20p_color));
      paint.setStrokeWidth(2);
      paint.setStyle(Paint.Style.FILL);
    }
    return paint;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int measuredHeight = getMeasuredHeight();
    int measuredWidth = getMeasuredWidth();
    Paint tickPaint = getPaint();

    // Vertical center line with evenly spaced tick marks on both sides.
    canvas.drawLine(measuredWidth / 2, margin - 2, measuredWidth / 2, measuredHeight - margin + 2, tickPaint);

    // Example: height 216, margin 16 gives step (216-32)/6 ≈ 30.67, so ticks sit at y 16, 46.67 …
    // 200. Each tick starts tickGap from the center line and extends tickLength outward on both
    // sides.
    for (int i = 0; i < tickCount; i++) {
      float step = (measuredHeight - (margin * 2)) / (float)(tickCount - 1);
      canvas.drawLine(measuredWidth / 2 - tickGap, 0 + step * i + margin,
          measuredWidth / 2 - tickGap - tickLength, (float) 0.5 + step * i + margin, this.paint);
      canvas.drawLine(measuredWidth / 2 + tickGap, 0 + step * i + margin,
          measuredWidth / 2 + tickGap + tickLength, (float) 0.5 + step * i + margin, this.paint);
    }

  }

  /**
   * Reapplies rotation and translation for the current size without re-measuring the child.
   */
  void relayout() {
    layoutRotatedChild(getWidth(), getHeight());
  }

  /**
   * The child is rotated about its top edge, then translated so its thickness (measured height) is
   * centered across the padded width. Example: w=100, no padding, childHeight 40 gives offset 30.
   * At 90 degrees in LTR the bar swings to x -40..0, and translating by 40+30 puts it at 30..70.
   * At 270 it lies at x 0..40, y -W..0, so offset 30 and translationY W fix it. Any other angle
   * leaves the transform unchanged.
   */
  private void layoutRotatedChild(int w, int h) {

    LiteVerticalSeekBar seekBar = getChildSeekBar();

    if (seekBar != null) {

      boolean horizontallyMirrored = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR;

      int rotationAngle = seekBar.getRotationAngle();

      int childWidth = seekBar.getMeasuredWidth();
      int childHeight = seekBar.getMeasuredHeight();

      int paddingHorizontal = getPaddingLeft() + getPaddingRight();
      int paddingVertical = getPaddingTop() + getPaddingBottom();

      float childOffsetLeft = (Math.max(0, w - paddingHorizontal) - childHeight) * 0.5F;

      ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();

      layoutParams.width = Math.max(0, h - paddingVertical);
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      seekBar.setLayoutParams(layoutParams);

      // In RTL the pivot is the child's right end, which equals its layout width set just above.
      ViewCompat.setPivotX(seekBar, horizontallyMirrored ? 0.0F : Math.max(0, h - paddingVertical));
      ViewCompat.setPivotY(seekBar, 0.0F);
      switch (rotationAngle) {
        case 90:
          ViewCompat.setRotation(seekBar, 90);
          if (horizontallyMirrored) {
            ViewCompat.setTranslationX(seekBar, childHeight + childOffsetLeft);
            ViewCompat.setTranslationY(seekBar, 0);
          } else {
            ViewCompat.setTranslationX(seekBar, -childOffsetLeft);
            ViewCompat.setTranslationY(seekBar, childWidth);
          }
          break;

        case 270:
          ViewCompat.setRotation(seekBar, 270);
          if (horizontallyMirrored) {
            ViewCompat.setTranslationX(seekBar, childOffsetLeft);
            ViewCompat.setTranslationY(seekBar, childWidth);
          } else {
            ViewCompat.setTranslationX(seekBar, -(childHeight + childOffsetLeft));
            ViewCompat.setTranslationY(seekBar, 0);
          }
          break;
      }

    }
  }

  /**
   * @return LiteVerticalSeekBar children view.
   */
  private LiteVerticalSeekBar getChildSeekBar() {

    // Only the first child counts; any other type yields null, and every layout step then skips
    // the child.
    View child = (getChildCount() > 0) ? getChildAt(0) : null;
    if (child instanceof LiteVerticalSeekBar) {
      return (LiteVerticalSeekBar) child;
    } else {
      return null;
    }
  }

  /**
   * @return has rotation been applied to this view or not.
   */
  private boolean isChildRotated() {

    LiteVerticalSeekBar seekBar = getChildSeekBar();
    // With no seek bar the wrapper counts as unrotated, so onSizeChanged takes the upright path,
    // which then only calls super.
    return seekBar != null ? seekBar.isRotationApplied() : false;
  }
}
