package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Stand-in for Fragmentation's SupportHelper, not served here: look-ups in a FragmentManager. */
public class SupportHelper {

    /** The last added ISupportFragment. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The ISupportFragment of the newest back stack entry that has one (entries are named by tag). */
    public static ISupportFragment getBackStackTopFragment(FragmentManager fm) {
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            Fragment fragment = fm.findFragmentByTag(fm.getBackStackEntryAt(i).getName());
            if (fragment instanceof ISupportFragment) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The last added fragment of exactly this class. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).getClass() == fragmentClass) {
                return (T) fragments.get(i);
            }
        }
        return null;
    }

    /** Puts the fragment into the container as its root, on the back stack under its class name. */
    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment root) {
        String tag = root.getClass().getName();
        // Committed at once here, where Fragmentation queues a root load as an action.
        fm.beginTransaction().replace(containerId, (Fragment) root, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Offers a back press to the active fragment (resumed, shown, user-visible), its own active
     * children first. True when one of them took it.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return dispatchBackPressed(f.getChildFragmentManager()) || ((SupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
