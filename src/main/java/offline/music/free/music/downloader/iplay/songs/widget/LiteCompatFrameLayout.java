/*
 * FrameLayout subclass with no behaviour of its own; both constructors pass straight through, so
 * it works from code and from XML.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around an equalizer knob.
 */
public class LiteCompatFrameLayout extends FrameLayout {

    public LiteCompatFrameLayout(Context context) {
        super(context);
    }

    public LiteCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
