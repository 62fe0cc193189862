/*
 * Produces the wheel's row texts for an inclusive integer range, formatting each number on demand
 * instead of storing a list.
 */
package com.free.music.lite.uikit.widget.pickerview.adapter;

import android.content.Context;

import com.free.music.lite.uikit.widget.pickerview.options.WheelOptions;

/**
 * The numbers min..max, each written with format followed by label.
 */
public class NumericWheelAdapter {

    private final int min;
    private final int max;
    private final String format;
    private final String label;
    private WheelOptions wheelOptions = new WheelOptions();

    public NumericWheelAdapter(Context context, int min, int max, String format, String label) {
        this.min = min;
        this.max = max;
        this.format = format;
        this.label = label;
    }

    public void setWheelOptions(WheelOptions wheelOptions) {
        this.wheelOptions = wheelOptions;
    }

    public WheelOptions getWheelOptions() {
        return wheelOptions;
    }

    public int getItemsCount() {
        // Inclusive: min 0 and max 59 give 60 items.
        return max - min + 1;
    }

    public String getItemText(int index) {
        // Row index 0 is min; with format "%02d" and min 0, index 5 gives "05" followed by the
        // label, or nothing more when label is null.
        return String.format(format, min + index) + (label == null ? "" : label);
    }
}
