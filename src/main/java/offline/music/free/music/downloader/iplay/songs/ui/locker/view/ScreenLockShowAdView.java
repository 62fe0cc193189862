/*
 * RelativeLayout that, once inflated, finds its rotation image, animal layout and finish layout by
 * id. When clicked while its clickable flag is set, it reports a close through AdClosedListener.
 * The setters only store the memory percent, click flag and click count, and each instance creates
 * its own FigureEightAnimator.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.locker.util.FigureEightAnimator;

public class ScreenLockShowAdView extends RelativeLayout implements View.OnClickListener {

    private ImageView rotationImage;
    private RelativeLayout animalLayout;
    private LinearLayout finishLayout;
    private FigureEightAnimator animator = new FigureEightAnimator();
    private AdClosedListener listener;
    private boolean clickable;
    private int memoryPercent;
    private boolean clickRamView;
    private int clickRamTimes;
    private Context context;

    public interface AdClosedListener {
        /**
         * LockService implements this and removes the ad view when it is called.
         */
        void onAdClosed();
    }

    public ScreenLockShowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ScreenLockShowAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLockShowAdView(Context context) {
        this(context, null);
    }

    public void setOnScreenLockShowAdListener(AdClosedListener listener) {
        this.listener = listener;
    }

    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so the three fields stay null until this
        // runs.
        super.onFinishInflate();
        rotationImage = (ImageView) findViewById(R.id.screenlock_rotation_img);
        animalLayout = (RelativeLayout) findViewById(R.id.screenlock_animal_rlyt);
        finishLayout = (LinearLayout) findViewById(R.id.screenlock_finish_llyt);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before a click arrives while clickable is true, because it is
        // called without a null check.
        if (clickable) {
            listener.onAdClosed();
        }
    }

    public void setClickRamView(boolean b) {
        this.clickRamView = b;
    }

    public void setMemoryPercent(int percent) {
        this.memoryPercent = percent;
    }

    public void setClickRamTimes(int times) {
        this.clickRamTimes = times;
    }
}
