/*
 * A vertical list of six timer rows: off, 15, 30, 45 and 60 minutes, and custom. Minute codes use
 * -1 for off and -2 for custom, and setChecked, setItemText and setItemCheckedWithTips map these
 * codes to rows. A click on the off row or a fixed row checks only that row and clears the custom
 * row's countdown. Every click, including on the custom row, is then reported to the
 * TimerLayoutListener as the number parsed from the clicked row's tag.
 */
package offline.music.free.music.downloader.iplay.songs.widget.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LiteTimerLayout extends LinearLayout implements View.OnClickListener {

  private LiteTimerItem offItem;
  private LiteTimerItem fifteenItem;
  private LiteTimerItem thirtyItem;
  private LiteTimerItem fortyFiveItem;
  private LiteTimerItem sixtyItem;
  private LiteTimerItem customizeItem;

  private TimerLayoutListener itemClickListener;
  
  public LiteTimerLayout(Context context) {
    this(context, null);
  }

  public LiteTimerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiteTimerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, R.layout.timer_layout, this);

    // The casts require the views with these ids in the inflated layout to be LiteTimerItem
    // instances.
    offItem = (LiteTimerItem) findViewById(R.id.timer_item_off);
    fifteenItem = (LiteTimerItem) findViewById(R.id.timer_item_fifteen);
    thirtyItem = (LiteTimerItem) findViewById(R.id.timer_item_thirty);
    fortyFiveItem = (LiteTimerItem) findViewById(R.id.timer_item_forty_five);
    sixtyItem = (LiteTimerItem) findViewById(R.id.timer_item_sixty);
    customizeItem = (LiteTimerItem) findViewById(R.id.timer_item_customize);

    // The off and custom rows get text labels, while the fixed rows get their minute count
    // formatted into a string.
    offItem.setText(context.getString(R.string.timer_off_lite));
    fifteenItem.setMinutes(15);
    thirtyItem.setMinutes(30);
    fortyFiveItem.setMinutes(45);
    sixtyItem.setMinutes(60);
    customizeItem.setText(context.getString(R.string.timer_custom_lite));

    offItem.setOnClickListener(this);
    fifteenItem.setOnClickListener(this);
    thirtyItem.setOnClickListener(this);
    fortyFiveItem.setOnClickListener(this);
    sixtyItem.setOnClickListener(this);
    customizeItem.setOnClickListener(this);

    customizeItem.hideLine();
    setOrientation(VERTICAL);
  }

  /**
   * For example, 30 checks the thirty row and unchecks the rest. Values other than -2, -1, 15, 30,
   * 45 or 60 leave every row unchanged.
   */
  public void setChecked(int checkedMinutes) {
    switch (checkedMinutes) {
      case -2:
        setItemChecked(customizeItem);
        break;
      case -1:
        setItemChecked(offItem);
        break;
      case 15:
        setItemChecked(fifteenItem);
        break;
      case 30:
        setItemChecked(thirtyItem);
        break;
      case 45:
        setItemChecked(fortyFiveItem);
        break;
      case 60:
        setItemChecked(sixtyItem);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // The custom row's id is not listed, so a click on it skips this reset and leaves the row
    // states as they were. Only the listener call below runs for that click.
    switch (v.getId()) {
      case R.id.timer_item_off:
      case R.id.timer_item_fifteen:
      case R.id.timer_item_thirty:
      case R.id.timer_item_forty_five:
      case R.id.timer_item_sixty:
        // The off row passes ignoreCountdown true, so it never shows a countdown. For example,
        // clicking the thirty row checks only thirtyItem.
        offItem.setState(offItem.getId() == v.getId(), true);
        fifteenItem.setState(fifteenItem.getId() == v.getId(), false);
        thirtyItem.setState(thirtyItem.getId() == v.getId(), false);
        fortyFiveItem.setState(fortyFiveItem.getId() == v.getId(), false);
        sixtyItem.setState(sixtyItem.getId() == v.getId(), false);
        customizeItem.setState(false, false);
        // setState only hides the custom row's countdown, so its old text is cleared here as well.
        customizeItem.setCountdownText("");
        break;
    }

    if (itemClickListener != null) {
      // Each clicked row's tag must be a String holding an integer, or the cast or parseInt
      // throws. For example, a tag of "45" reports 45.
      itemClickListener.onTimerSelected(Integer.parseInt((String) v.getTag()));
    }
  }

  /**
   * Writes the countdown into the row for the code. -1 and unknown codes are ignored, and the off
   * row has no countdown anyway.
   */
  public void setItemText(String text, int checkedMinutes) {
    switch (checkedMinutes) {
      case -2:
        customizeItem.setCountdownText(text);
        break;
      case 15:
        fifteenItem.setCountdownText(text);
        break;
      case 30:
        thirtyItem.setCountdownText(text);
        break;
      case 45:
        fortyFiveItem.setCountdownText(text);
        break;
      case 60:
        sixtyItem.setCountdownText(text);
        break;
    }
  }

  /**
   * Compares each row with the given view, so only a matching row is checked. Passing a view that
   * is not one of these rows unchecks all six.
   */
  public void setItemChecked(View item) {
    customizeItem.setState(customizeItem.equals(item), false);
    offItem.setState(offItem.equals(item), true);
    fifteenItem.setState(fifteenItem.equals(item), false);
    thirtyItem.setState(thirtyItem.equals(item), false);
    fortyFiveItem.setState(fortyFiveItem.equals(item), false);
    sixtyItem.setState(sixtyItem.equals(item), false);
  }

  /**
   * Checks the row for the code and puts the end tip in its countdown, without unchecking the
   * other rows. -1 and unknown codes do nothing.
   */
  public void setItemCheckedWithTips(int checkedMinutes) {
    switch (checkedMinutes) {
      case -2:
        customizeItem.setState(true, false);
        customizeItem.showEndTips();
        break;
      case 15:
        fifteenItem.setState(true, false);
        fifteenItem.showEndTips();
        break;
      case 30:
        thirtyItem.setState(true, false);
        thirtyItem.showEndTips();
        break;
      case 45:
        fortyFiveItem.setState(true, false);
        fortyFiveItem.showEndTips();
        break;
      case 60:
        sixtyItem.setState(true, false);
        sixtyItem.showEndTips();
        break;
    }
  }

  public void setOnItemClick(TimerLayoutListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface TimerLayoutListener {
    void onTimerSelected(int minutes);
  }
}
