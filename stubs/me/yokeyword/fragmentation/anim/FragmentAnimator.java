package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for Fragmentation's FragmentAnimator, not served here: the four animation resources of
 * a fragment transaction (0 = none), handed to FragmentTransaction.setCustomAnimations.
 */
public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    /**
     * Values are fixed here; Fragmentation's FragmentAnimator also offers setters.
     */
    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
