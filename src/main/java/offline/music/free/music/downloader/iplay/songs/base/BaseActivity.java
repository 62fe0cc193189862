/*
 * Base for data-bound activities. onCreate registers on the event bus, inflates getLayoutId() into
 * binding and makes the status bar transparent, then loads a theme background if themeEnabled is
 * set. onDestroy unregisters from the bus. The started flag follows onStart and onStop and gates
 * the share dialog, which shows at most once per 24 hours and keeps its show count in preferences.
 * String events on the bus either recreate the activity for a language change or reload the
 * background for a theme change. attachBaseContext wraps the base context through LanguageManager
 * so the chosen locale applies.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.yokeyword.fragmentation.SupportActivity;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;

import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity {

	static {
		// Lets vector drawables be used from resources on older platform versions; this runs once
		// when the class loads, before any activity is created.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	protected T binding;
	protected boolean started;
	/**
	 * Subclasses must set this before calling super.onCreate for the first background load to
	 * happen there; it also decides whether THEME_CHANGED_EVENT reloads the background.
	 */
	protected boolean themeEnabled = false;
	protected boolean dialogEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers first so onEvent can receive events; the matching unregister is in onDestroy.
		EventBusManager.getInstance().register(this);
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		setupStatusBar();
		Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onCreate");
		if (themeEnabled) {
			updateTheme(binding.getRoot());
		}
	}

	/**
	 * On KitKat the status bar is made translucent. On Lollipop and later that flag is cleared
	 * again and the layout is drawn under a fully transparent status bar with a black navigation
	 * bar, so content starts at the very top of the screen.
	 */
	protected void setupStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.TRANSPARENT);
			w.setNavigationBarColor(Color.BLACK);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onRestart");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set true in onStart and false in onStop; showShareDialog does nothing while it is false.
		started = true;
		Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onPause");
    }

    @Override
	protected void onStop() {
		super.onStop();
		started = false;
		Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.getInstance().unregister(this);
		Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onDestroy");
	}

	protected abstract int getLayoutId();

	protected boolean isStarted() {
		return started;
	}

	public void checkShareDialog() {
		showShareDialog();
	}

	private void showShareDialog() {
		if (!isStarted()) {
			return;
		}

		// A stored never-show flag turns the dialog off for good.
		if (PreferenceStore.getBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false)) {
			return;
		}

		// Show at most once a day
		long lastTime = PreferenceStore.getLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - lastTime;
		// 86400000 ms is 24 hours. On first run lastTime is 0, so the interval is the whole clock
		// value and the dialog shows. If the clock is set back before lastTime, the interval is
		// negative and the dialog stays hidden.
		if (interval < 86400000L) {
			return;
		}

		// The dialog receives the 1-based count of this showing, so the first call passes 1; the
		// count and the time are stored only after the dialog is shown.
		int times = PreferenceStore.getInt("PREFS_KEY_SHARE_DIALOG_SHOW_TIMES", 0);
		DialogHelper.showShareDialog(this, times + 1);

		PreferenceStore.putInt("PREFS_KEY_SHARE_DIALOG_SHOW_TIMES", times + 1);
		PreferenceStore.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", System.currentTimeMillis());
	}


	public void setDialogEnabled(boolean dialogEnabled) {
		this.dialogEnabled = dialogEnabled;
	}

	@Subscribe
	public void onEvent(String event) {
		// Recreating rebuilds the activity, so attachBaseContext wraps it with the new locale. The
		// window animation style is set first, and any exception from recreate is swallowed.
		if ("REFRESH_LANGUAGE_EVENT".equals(event)) {
			try {
				getWindow().setWindowAnimations(R.style.RecreatePendingAnimation);
				recreate();
			} catch (Exception ignored) {
			}
		} else if ("THEME_CHANGED_EVENT".equals(event)) {
			if (themeEnabled) {
				updateTheme(binding.getRoot());
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LanguageManager.wrapContext(base));
	}

	/**
	 * Loads the theme background through ThemeUtils and sets it on view; if loading fails, the
	 * bundled wallpaper drawable is used instead. Both callbacks return false, so Glide's own
	 * handling of the target still runs. This call passes 2 where BaseFragment passes 1.
	 */
	public void updateTheme(final View view) {
		ThemeUtils.loadThemeBackground(getApplicationContext(), new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				view.setBackgroundResource(R.drawable.wallpaper);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
							  DataSource dataSource, boolean isFirstResource) {
				view.setBackground(resource);
				return false;
			}
		}, 2);
	}

	public String getSimpleClassName() {
		return getClass().getSimpleName();
	}

}
