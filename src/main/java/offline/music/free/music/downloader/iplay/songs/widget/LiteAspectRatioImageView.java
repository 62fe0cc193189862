/*
 * An ImageView whose height comes from its measured width and a width:height ratio read from XML
 * attributes, with 3:2 as the fallback. The incoming height spec is ignored, so the view always
 * measures at that ratio.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class LiteAspectRatioImageView extends AppCompatImageView
{
    private int defaultWidthRatio = 3;
    private int defaultHeightRatio = 2;
    private int heightRatio, widthRatio;

    public LiteAspectRatioImageView(Context ctx)
    {
        this(ctx, null);
    }

    public LiteAspectRatioImageView(Context ctx, AttributeSet attrs)
    {
        this(ctx, attrs, 0);
    }

    public LiteAspectRatioImageView(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);

        TypedArray array = ctx.obtainStyledAttributes(attrs,
                music.apps.downloader.songs.freemusic.iplay.R.styleable.LiteAspectRatioImageView);

        try
        {
            // Attributes are read by position in the styleable array: index 1 for width and index
            // 0 for height.
            widthRatio = array.getInteger(1, 0);
            heightRatio = array.getInteger(0, 0);

            // If either value is missing or zero, both fall back to 3:2, so a single value that
            // was set is discarded.
            if (widthRatio == 0 || heightRatio == 0)
            {
                widthRatio = defaultWidthRatio;
                heightRatio = defaultHeightRatio;
            }
        }
        finally
        {
            // Recycling in finally releases the TypedArray even if reading it throws.
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int wms, int hms)
    {
        // For a 300 px width at 3:2, the height is 300*2/3 = 200 px, exact. Integer division
        // truncates any remainder.
        super.onMeasure(wms, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(wms) * heightRatio / widthRatio, MeasureSpec.EXACTLY));
    }

    /**
     * widthRatio must be non-zero, because onMeasure divides by it. Neither setter requests a
     * layout, so a new ratio applies only at the next measure pass.
     */
    public void setWidthRatio(int ratio) {
        this.widthRatio = ratio;
    }

    public void setHeightRatio(int ratio) {
        this.heightRatio = ratio;
    }
}
