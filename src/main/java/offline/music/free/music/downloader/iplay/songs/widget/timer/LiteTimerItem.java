/*
 * One row of the sleep-timer menu, inflated with a minutes label, a check image, a countdown text
 * and a divider line. The owning layout sets the label, marks the row checked and fills in the
 * countdown. setState shows the check and the countdown for the checked row. When the SleepTimer
 * is set to stop at the end of the track, it also writes the end tip into the countdown text.
 */
package offline.music.free.music.downloader.iplay.songs.widget.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.timer.SleepTimer;

public class LiteTimerItem extends FrameLayout {

  private TextView minutesText;
  private ImageView checkedImage;
  private TextView countdownText;
  private View line;

  public LiteTimerItem(Context context) {
    // Each shorter constructor passes defaults down, so the inflation below runs however the view
    // is created.
    this(context, null);
  }

  public LiteTimerItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiteTimerItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflates into this frame, so the child lookups that follow find the row's views.
    inflate(context, R.layout.timer_item, this);

    minutesText = (TextView) findViewById(R.id.timer_item_minutes_txt);
    checkedImage = (ImageView) findViewById(R.id.timer_item_checked_img);
    countdownText = (TextView) findViewById(R.id.timer_item_countdown_txt);
    line = findViewById(R.id.timer_item_line);
  }

  public void setState(boolean checked, boolean ignoreCountdown) {
    checkedImage.setVisibility(checked ? VISIBLE : GONE);
    minutesText.setSelected(checked);
    // The countdown is visible only when the row is checked and the countdown is not ignored. For
    // example, checked true and ignoreCountdown true hides it, as for the off row.
    countdownText.setVisibility(checked && !ignoreCountdown ? VISIBLE : GONE);

    // This also runs for unchecked rows, writing the tip into their hidden countdown text, so it
    // shows if they are checked later.
    if (SleepTimer.getInstance().isStopAtTrackEnd() && !ignoreCountdown) {
      showEndTips();
    }
  }

  public void setMinutes(int minutes) {
    // For example, 15 is formatted into the minutes string resource as its argument.
    minutesText.setText(getContext().getString(R.string.timer_item_minutes_lite, minutes));
  }

  public void setText(String text) {
    // Null keeps the current label, while an empty string clears it.
    if (text != null) {
      minutesText.setText(text);
    }
  }

  public void showEndTips() {
    countdownText.setText(R.string.timer_end_close_tips_lite);
  }

  public void hideLine() {
    line.setVisibility(GONE);
  }

  public void setCountdownText(String text) {
    // Null keeps the current countdown, while an empty string clears it.
    if (text != null) {
      countdownText.setText(text);
    }
  }
}
