/*
 * Base for data-bound bottom sheets. onCreateView inflates getLayoutId() into binding and then
 * calls initViews, so subclasses can use binding there. onCreateDialog supplies a sheet that opens
 * at the content's full height and can't be swiped away. show adds the fragment with a commit that
 * tolerates state loss.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBottomDialog<T extends ViewDataBinding> extends BottomSheetDialogFragment {

	protected T binding;

	protected abstract void initViews();

	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
		initViews();
		return binding.getRoot();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new PeekBottomSheetDialog(getContext(), getTheme());
	}

	public void show(FragmentManager fm) {
		try {
			// Running pending transactions first lets isAdded see an add that was only queued, so
			// a quick second call does not add the fragment twice. An IllegalStateException is
			// swallowed, and the call then does nothing.
			fm.executePendingTransactions();
			if (!isAdded()) {
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.add(this, getClass().getName());
				transaction.commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
		}
	}

	private static class PeekBottomSheetDialog extends BottomSheetDialog {
		public PeekBottomSheetDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		public void setContentView(View view) {
			super.setContentView(view);
			// After super.setContentView the view sits inside the sheet container. measure(0, 0)
			// uses unspecified specs, so the peek height equals the content's full natural height.
			View parent = (View) view.getParent();
			BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
			behavior.setHideable(false);
			view.measure(0, 0);
			behavior.setPeekHeight(view.getMeasuredHeight());

			CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			parent.setLayoutParams(params);
		}
	}
}
