package me.yokeyword.fragmentation.queue;

import android.support.v4.app.FragmentManager;

/**
 * Stand-in for Fragmentation's queue Action, not served here (the tree keeps only ActionQueue):
 * one queued fragment operation. action: 1 = pop, 3 = back, 4 = load; duration is how long
 * ActionQueue waits before the next one.
 */
public abstract class Action {
    public FragmentManager fragmentManager;
    public int action;
    public long duration;

    public abstract void run();
}
