/*
 * Button whose constructor sets a rounded gradient background, replacing any background the XML
 * attributes gave through the superclass constructor.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Call-to-action button of a native ad, on a rounded left-to-right gradient.
 */
public class LiteGradientButton extends AppCompatButton {

    public LiteGradientButton(Context context) {
        this(context, null);
    }

    public LiteGradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFF6A88, 0xFFFF8E53});
        // A 4dp radius turned into pixels with the screen density, e.g. 12 px at density 3.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
