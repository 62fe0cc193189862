/*
 * Clips image drawing to a rounded rectangle whose corner radii come from styled attributes. The
 * constructor fills a uniform radius, then lets nonzero per-corner values override it. onDraw
 * rebuilds the path from the current size on every draw.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import offline.music.free.music.downloader.iplay.songs.TagFlowLayoutAttrs;

public class RoundImageView extends AppCompatImageView {
  /**
   * Four x/y radius pairs in the order Path.addRoundRect reads them; zeros give square corners.
   */
  private float radii[] = new float[8];
  private Path path;
  private RectF bounds;

  public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initShapes();
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, TagFlowLayoutAttrs.RoundImageView);
    try
    {
      // An unset attribute gives 0, leaving the radii untouched.
      float round = typedArray.getDimensionPixelOffset(2, 0);
      if (round != 0) {
        for (int i = 0; i < radii.length; i++) {
          radii[i] = round;
        }
      }
      // Per-corner radius attribute indices, in the order of the radii pairs.
      int[] locations = new int[]{1, 4, 3, 0};
      for (int i = 0; i < locations.length; i++) {
        float corner = typedArray.getDimensionPixelOffset(locations[i], 0);
        // A nonzero corner replaces the uniform radius: uniform 8 with this corner at 16 gives 16
        // on both axes.
        if (corner != 0) {
          radii[i * 2] = corner;
          radii[i * 2 + 1] = corner;
        }
      }
    } finally {
      typedArray.recycle();
    }
  }

  public RoundImageView(Context context) {
    this(context, null);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initShapes() {
    path = new Path();
    bounds = new RectF();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    bounds.set(0, 0, width, height);
    path.reset();
    path.addRoundRect(bounds, radii, Path.Direction.CW);
    // Clipping must precede super.onDraw so the image is drawn inside the rounded path.
    canvas.clipPath(path);
    super.onDraw(canvas);
  }
}
