/*
 * Builds an hour wheel and a minute wheel inside a given view and reports the picked time. The
 * constructor fills the shared WheelOptions and sets the hour range: 0 to 23, or 0 to 12 when not
 * in 24-hour mode. It sets the minute range to 0 or 1 through 59, and only then calls initView,
 * because the adapters read these ranges when they are created. initView finds both wheels and
 * gives each a two-digit NumericWheelAdapter. Each wheel's selection callback stores its index and
 * passes the current hour and minute to the OnTimeChangedListener.
 */
package offline.music.free.music.downloader.iplay.songs.widget.timer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.free.music.lite.uikit.widget.pickerview.adapter.NumericWheelAdapter;
import com.free.music.lite.uikit.widget.pickerview.options.WheelOptions;
import com.free.music.lite.uikit.widget.pickerview.wheel.WheelView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class TimerPickerView {
  private WheelView hourWheel;
  private WheelView minuteWheel;

  /**
   * These bounds are read once, when the hour adapter is created.
   */
  private int minHour = 0;
  private int maxHour = 23;

  private int minMinute = 0;
  private int maxMinute = 59;

  /**
   * Each holds the wheel index last selected, and both start at 0 until a wheel reports a
   * selection.
   */
  private int selectedHour;
  private int selectedMinute;

  private OnTimeChangedListener timeChangedListener;

  private NumericWheelAdapter hourAdapter;
  private NumericWheelAdapter minuteAdapter;

  private boolean is24Hour = true;

  /**
   * Shared by both adapters, so the colors, gravity and cyclic setting match across the two
   * wheels.
   */
  private WheelOptions wheelOptions = new WheelOptions();

  private Context context;

  public TimerPickerView(View view, int outerTextColor, int selectedTextColor, boolean cyclic,
                         boolean is24Hour, boolean showZero) {
    wheelOptions.cyclic = cyclic;
    wheelOptions.linkage = false;
    wheelOptions.outerTextColor = outerTextColor;
    wheelOptions.selectedTextColor = selectedTextColor;
    wheelOptions.gravity = Gravity.CENTER_VERTICAL;
    // A single space is passed to each adapter as its wheel label.
    wheelOptions.hourLabel = " ";
    wheelOptions.minuteLabel = " ";
    context = view.getContext();
    setIs24Hour(is24Hour);
    setMinuteRange(showZero);
    initView(view);
  }

  private void createMinuteWheel() {
    minuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", wheelOptions.minuteLabel);
    minuteAdapter.setWheelOptions(wheelOptions);
    minuteWheel.setViewAdapter(minuteAdapter);

    minuteWheel.setSelectedCallback(new WheelView.OnWheelSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        // Stores the minute wheel's index and reports it along with the last stored hour index.
        selectedMinute = index;
        if (timeChangedListener != null) {
          timeChangedListener.onTimeChanged(selectedHour, selectedMinute);
        }
      }
    });
  }

  private void createHourWheel() {
    hourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", wheelOptions.hourLabel);
    hourAdapter.setWheelOptions(wheelOptions);
    hourWheel.setViewAdapter(hourAdapter);

    hourWheel.setSelectedCallback(new WheelView.OnWheelSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        // Stores the hour wheel's index and reports it along with the last stored minute index.
        selectedHour = index;
        if (timeChangedListener != null) {
          timeChangedListener.onTimeChanged(selectedHour, selectedMinute);
        }
      }
    });
  }

  private void findWheels(View view) {
    hourWheel = (WheelView) view.findViewById(R.id.hour);
    minuteWheel = (WheelView) view.findViewById(R.id.minute);
  }

  private void setupHourColumn() {
    createHourWheel();
    hourWheel.setCyclic(wheelOptions.cyclic);
  }

  private void setupMinuteColumn() {
    createMinuteWheel();
    minuteWheel.setCyclic(wheelOptions.cyclic);
  }

  public void setOnTimeChangedListener(OnTimeChangedListener timeChangedListener) {
    this.timeChangedListener = timeChangedListener;
  }

  /**
   * Positions are wheel indexes, and the wheels exist only after the constructor's initView has
   * run.
   */
  public void setCurrentTime(int hour, int minute) {
    hourWheel.setCurrentItem(hour);
    minuteWheel.setCurrentItem(minute);
  }

  /**
   * Calling this after construction changes only the stored bounds, because the hour adapter has
   * already been built with the old range.
   */
  public void setIs24Hour(boolean is24Hour) {
    this.is24Hour = is24Hour;
    if (is24Hour) {
      minHour = 0;
      maxHour = 23;
    } else {
      minHour = 0;
      maxHour = 12;
    }
  }

  private void setMinuteRange(boolean showZero) {
    // With showZero false, minutes start at 1, so 00 is not offered.
    minMinute = showZero ? 0 : 1;
    maxMinute = 59;
  }


  /**
   * The wheels must be found before the columns build adapters on them, or the setup calls would
   * run on null wheels.
   */
  private void initView(View v) {
    findWheels(v);
    setupHourColumn();
    setupMinuteColumn();
  }

  public interface OnTimeChangedListener {
    void onTimeChanged(int hour, int minute);
  }


}
