package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's SupportFragment, not served here; written from the app's calls and
 * built on the support FragmentManager. start() adds the new fragment to this fragment's container
 * and FragmentManager, hides this one and puts the step on the back stack (tag = class name);
 * pop() takes it back. A fragment started for a result hands its result to the fragment that
 * started it (its target) when it is removed.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    /** Animations used when this fragment is started and popped. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fixed at no animation in this stub, while Fragmentation's default hands back the
        // animator set on the host activity.
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void start(ISupportFragment to) {
        start(to, 0);
    }

    public void start(ISupportFragment to, int launchMode) {
        ISupportFragment top = getTopFragment();
        // Every mode but SINGLETOP, SINGLETASK included, adds a new instance here; Fragmentation's
        // SINGLETASK pops back to an instance already on the stack and passes it the new
        // arguments.
        if (launchMode == SINGLETOP && top != null && top.getClass() == to.getClass()) {
            ((SupportFragment) top).onNewBundle(((Fragment) to).getArguments());
            return;
        }
        FragmentAnimator animator = ((SupportFragment) to).onCreateFragmentAnimator();
        String tag = to.getClass().getName();
        // Committed at once here, where Fragmentation queues each start as an action.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(getId(), (Fragment) to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void startForResult(ISupportFragment to, int requestCode) {
        ((Fragment) to).setTargetFragment(this, requestCode);
        start(to);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Receives the arguments of a fragment that was started over this one with SINGLETOP. */
    public void onNewBundle(Bundle args) {
    }

    public void pop() {
        // Pops at once here, outside the action queue Fragmentation runs pops through.
        getFragmentManager().popBackStack();
    }

    /** Back press offered to this fragment; true when it handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment root) {
        SupportHelper.loadRootFragment(getChildFragmentManager(), containerId, root);
    }

    /** Adds all to the container, showing only the one at showPosition; none goes on the back stack. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, (Fragment) fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide((Fragment) fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    protected void hideSoftInput() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRemoving() && getTargetFragment() instanceof SupportFragment) {
            ((SupportFragment) getTargetFragment()).onFragmentResult(getTargetRequestCode(), resultCode, resultData);
        }
    }
}
