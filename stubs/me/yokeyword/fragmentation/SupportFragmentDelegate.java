package me.yokeyword.fragmentation;

import android.view.animation.AnimationUtils;

/**
 * Stand-in for Fragmentation's SupportFragmentDelegate, not served here: only the length of the
 * fragment's exit animation, which ActionQueue waits for after a pop.
 */
public class SupportFragmentDelegate {
    private final SupportFragment fragment;

    SupportFragmentDelegate(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public long getExitAnimDuration() {
        int exit = fragment.onCreateFragmentAnimator().getExit();
        return exit == 0 || fragment.getContext() == null ? 0 : AnimationUtils.loadAnimation(fragment.getContext(), exit).getDuration();
    }
}
