package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity, not served here; written from the app's calls.
 * A back press goes first to the active fragment (see SupportHelper), then to
 * onBackPressedSupport(), which pops while more than the root is on the back stack and otherwise
 * finishes the activity.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** Starts the fragment over the top fragment, in its container. */
    public void start(ISupportFragment to) {
        ISupportFragment top = getTopFragment();
        if (top != null) {
            ((SupportFragment) top).start(to);
        }
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment root) {
        SupportHelper.loadRootFragment(getSupportFragmentManager(), containerId, root);
    }
}
