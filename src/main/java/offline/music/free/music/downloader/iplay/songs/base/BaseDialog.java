/*
 * Wraps a platform Dialog. The constructor picks a themed or default dialog, sets the content from
 * createContentView at 80 percent of the display width, and registers itself as the dismiss
 * listener. Subclasses override onDismiss and report results through ResultListener.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;

public abstract class BaseDialog implements DialogInterface.OnDismissListener {

	protected Dialog dialog;
	protected Context context;
	protected LayoutInflater inflater;
	protected Display display;
	protected ResultListener resultListener;

	public BaseDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

		// A style id of 0 means the default dialog theme. createContentView runs inside this
		// constructor, before a subclass's own field initializers, so it can rely only on context,
		// inflater and display.
		if (getStyleResId() == 0) {
			dialog = new Dialog(context);
		} else {
			dialog = new Dialog(context, getStyleResId());
		}

		// Example: a display 1080 px wide gives content 864 px wide; the height wraps the content.
		dialog.setContentView(createContentView(), new FrameLayout.LayoutParams((int) (display.getWidth() * .8), ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setOnDismissListener(this);
	}

	protected abstract int getStyleResId();

	protected abstract View createContentView();

	public BaseDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {

	}

	public void show(Activity activity) {
		// Shows only while DialogHelper reports the activity alive; otherwise the call does
		// nothing.
		if (DialogHelper.isActivityAlive(activity)) {
			dialog.show();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public BaseDialog setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
		return this;
	}

	public interface ResultListener {
		void onResult(Object value);
	}
}
