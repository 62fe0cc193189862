package me.yokeyword.fragmentation;

/** Stand-in for Fragmentation's ISupportFragment, not served here; SupportFragment is the only implementation. */
public interface ISupportFragment {
    /** Launch mode of start(ISupportFragment, int): reuse the top fragment if it is of the same class. */
    int SINGLETOP = 1;

    SupportFragmentDelegate getSupportDelegate();
}
