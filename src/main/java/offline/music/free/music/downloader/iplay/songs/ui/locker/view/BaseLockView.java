/*
 * Abstract View base for lock-screen views; the one- and two-argument constructors chain into the
 * three-argument one, passing null attributes and a default style of 0.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseLockView extends View {

    public BaseLockView(Context context) {
        this(context, null);
    }

    public BaseLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
