/*
 * A banner view that inflates a layout, sizes it to full width and 88 dp high, and forwards taps
 * to a RemoveListener. Taps on the close button call onCloseClick, and taps elsewhere on the
 * banner call onFloatClick. While the Scroller is running, computeScroll copies its current x into
 * the view's horizontal scroll position.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Scroller;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class FloatTipView extends FrameLayout {

  private Scroller scroller;

  private RemoveListener removeListener;

  public void setRemoveListener(RemoveListener removeListener) {
    this.removeListener = removeListener;
  }

  public FloatTipView(Context context) {
    super(context);
    scroller = new Scroller(context);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        ScreenUtils.dpToPx(88.0F));

    // Inflated with attachToRoot false so that the layout params built above apply when the view
    // is added at the end of the constructor.
    ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.noisy_float_layout, this, false);

    // On KitKat and later, a top margin the height of the status bar places the banner below it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    ImageButton close = (ImageButton) root.findViewById(R.id.noisy_close_btn);
    close.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored until setRemoveListener has been given a non-null listener.
        if (removeListener != null) {
          removeListener.onCloseClick();
        }
      }
    });
    root.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (removeListener != null) {
          removeListener.onFloatClick();
        }
      }
    });
    addView(root, layoutParams);
  }

  @Override
  public void computeScroll() {
    super.computeScroll();
    if (scroller.computeScrollOffset()) {
      setScrollX(scroller.getCurrX());
      // Invalidating schedules another draw, which calls computeScroll again until the Scroller
      // reports it has finished.
      invalidate();
    }
  }

  public interface RemoveListener {
    void onCloseClick();
    void onFloatClick();
  }
}
