/*
 * ProgressBar that always passes the platform's horizontal progress bar style as its default style
 * attribute, so it draws a flat bar, not a spinner.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal progress bar of the mini player (play position and buffered part).
 */
public class LiteBGAProgressBar extends ProgressBar {

    public LiteBGAProgressBar(Context context) {
        this(context, null);
    }

    public LiteBGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
