/*
 * A plain holder of public fields that callers set directly; WheelView reads only the two text
 * colours, through its adapter.
 */
package com.free.music.lite.uikit.widget.pickerview.options;

/**
 * Display options shared by the wheels of a picker.
 */
public class WheelOptions {
    /**
     * Whether the wheels wrap around from the last item to the first.
     */
    public boolean cyclic;
    public boolean linkage;
    /** The colour of the rows around the selected one (the timer dialog passes #7f000000). */
    public int outerTextColor = 0x7f000000;
    /** The colour of the selected row (the timer dialog passes colorPrimary). */
    public int selectedTextColor = 0xff000000;
    public int gravity;
    public String hourLabel;
    public String minuteLabel;
}
